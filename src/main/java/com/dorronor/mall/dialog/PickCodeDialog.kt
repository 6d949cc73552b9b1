/*
 * Fills a pickup dialog from a PickCodeInfo: the shop, the goods and their count, the pickup
 * deadline, and the code both as text and as a 400-by-400 QR bitmap. A label marks orders that are
 * already picked up.
 */
package com.dorronor.mall.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.waimai.R
import com.uuzuche.lib_zxing.activity.CodeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows a mall order's pickup code, as text and as a QR code for the shop to scan; a picked-up order says so. */
class PickCodeDialog(context: Context, info: PickCodeInfo) : Dialog(context) {
    init {
        setContentView(R.layout.mall_dialog_pick_code)
        findViewById<TextView>(R.id.tv_pick_shop).text = info.shopTitle
        findViewById<TextView>(R.id.tv_pick_goods).text =
            context.getString(R.string.mall_pick_goods, info.stockName, info.number)
        findViewById<TextView>(R.id.tv_pick_end_time).text = context.getString(
            R.string.mall_pick_end_time,
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(info.pickEndTime))
        )
        findViewById<TextView>(R.id.tv_pick_code).text = info.pickCode
        // Only the label depends on isPicked; the code and the QR image still show for picked-up
        // orders.
        findViewById<TextView>(R.id.tv_picked).visibility = if (info.isPicked) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_pick_code)
            .setImageBitmap(CodeUtils.createImage(info.pickCode ?: "", 400, 400, null))
        findViewById<View>(R.id.tv_pick_close).setOnClickListener { dismiss() }
    }
}
