package com.dorronor.common.utils

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dorronor.waimai.R

/** Asks before dialling [phone]; yes opens the dialler with the number. */
fun getCallPhoneDialog(context: Context, phone: String): Dialog {
    return AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.call_phone_ask, phone))
        .setPositiveButton(R.string.call_phone) { _, _ ->
            Utils.platformPhone(context, phone)
        }
        .setNegativeButton(R.string.取消, null)
        .create()
}
