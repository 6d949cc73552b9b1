package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;

/** Calling the order's shop, or its rider when staffFlag is set. */
public class CallPhoneDialog extends Dialog {
    /**
     * Fixed at construction: true selects the rider, false the shop.
     */
    private final boolean staffFlag;

    public CallPhoneDialog(Context context, boolean staffFlag) {
        super(context);
        this.staffFlag = staffFlag;
    }
}
