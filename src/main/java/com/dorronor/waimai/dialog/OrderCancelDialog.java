/*
 * A plain dialog on the given context, with no content or behaviour of its own.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;

/** Cancelling an order. */
public class OrderCancelDialog extends Dialog {
    public OrderCancelDialog(Context context) {
        super(context);
    }
}
