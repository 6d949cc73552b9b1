/*
 * A titleless choice dialog. Tapping the shop row or the rider row closes it and hands the
 * matching key to the listener. Cancel only closes it. The listener is optional and is set after
 * construction.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dorronor.waimai.R;

/** Whom to complain about: the shop ("compainshop") or the rider ("compainstaff"). */
public class ComplainDialog extends Dialog {
    public interface OnSelectListener {
        void selectListener(String string);
    }

    private OnSelectListener listener;

    public ComplainDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_complain);
        findViewById(R.id.tv_complain_shop).setOnClickListener(v -> select("compainshop"));
        findViewById(R.id.tv_complain_staff).setOnClickListener(v -> select("compainstaff"));
        findViewById(R.id.tv_complain_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnCallPhoneListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the dialog before reporting the choice. If no listener is set, the choice is dropped.
     */
    private void select(String choice) {
        dismiss();
        if (listener != null) {
            listener.selectListener(choice);
        }
    }
}
