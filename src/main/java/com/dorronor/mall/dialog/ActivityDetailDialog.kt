/*
 * Shows a promotion in a dialog. The caller's factory builds the card inside the dialog's
 * container. The share button turns shareInfo into a ShareItem and opens a ShareDialog over the
 * same activity.
 */
package com.dorronor.mall.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorronor.mall.web.pojo.WebShareInfoBean
import com.dorronor.waimai.R
import com.dorronor.waimai.dialog.ShareDialog
import com.dorronor.waimai.model.ShareItem

/** A promotion's card (the view [contentView] builds in the dialog's container) with a button that shares it. */
class ActivityDetailDialog(
    private val activity: Activity,
    contentView: (ViewGroup) -> View,
    private val shareInfo: WebShareInfoBean?
) : Dialog(activity) {
    init {
        setContentView(R.layout.mall_dialog_activity_detail)
        val container = findViewById<FrameLayout>(R.id.fl_activity_content)
        // The factory receives the container, for example as the parent to inflate against, and
        // the view it returns is then added to that container.
        container.addView(contentView(container))
        findViewById<View>(R.id.tv_activity_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_activity_share).setOnClickListener {
            // Without share info, a tap on share only closes this dialog; with share info, the
            // share dialog opens first and this one is dismissed after it.
            shareInfo?.let {
                val item = ShareItem()
                item.setLogo(it.imgUrl)
                item.setREImageRocs(R.mipmap.ic_launcher)
                item.title = it.title
                item.setDescription(it.desc)
                item.setUrl(it.link)
                ShareDialog(activity).apply { setItem(item) }.show()
            }
            dismiss()
        }
    }
}
