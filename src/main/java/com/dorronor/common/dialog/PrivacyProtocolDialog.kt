package com.dorronor.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.dorronor.common.utils.Utils
import com.dorronor.waimai.R
import com.orhanobut.hawk.Hawk

/**
 * The privacy policy, shown until the user agrees: its text and the links of the user agreement and
 * the privacy policy. Agreeing records it (Hawk "showPrivacyProtocol" false: later starts go on at
 * once) and calls onAgree; not agreeing closes the app's screen.
 */
class PrivacyProtocolDialog(context: Context, content: String, link: String?, privacyLink: String?,
                            onAgree: () -> Unit) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_privacy_protocol)
        setCancelable(false)
        findViewById<TextView>(R.id.tvPrivacyContent).text = content
        showLink(R.id.tvUserAgreement, link)
        showLink(R.id.tvPrivacyPolicy, privacyLink)
        findViewById<View>(R.id.tvPrivacyAgree).setOnClickListener {
            Hawk.put("showPrivacyProtocol", false)
            dismiss()
            onAgree()
        }
        findViewById<View>(R.id.tvPrivacyDisagree).setOnClickListener {
            dismiss()
            (context as? Activity)?.finish()
        }
    }

    private fun showLink(id: Int, link: String?) {
        val view = findViewById<View>(id)
        view.visibility = if (link.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.setOnClickListener { Utils.dealWithHomeLink(context, link) }
    }
}
