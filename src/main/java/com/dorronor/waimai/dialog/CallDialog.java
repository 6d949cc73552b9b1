/*
 * A titleless dialog built from one layout. Its title, message and two buttons are set through
 * setters that each return the dialog, so calls can be chained before show. The four views are
 * looked up once in the constructor. setButton makes a button visible, and each button click
 * closes the dialog before the caller's listener runs.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.waimai.R;

/** A confirmation with a title, a message and up to two buttons; a button closes it, then runs its listener. */
public class CallDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvPositive;
    private final TextView tvNegative;

    public CallDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView; once content is set, asking for
        // a window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        tvTitle = findViewById(R.id.tv_call_title);
        tvMessage = findViewById(R.id.tv_call_message);
        tvPositive = findViewById(R.id.tv_call_positive);
        tvNegative = findViewById(R.id.tv_call_negative);
    }

    public CallDialog setTipTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CallDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public CallDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(tvPositive, text, listener);
    }

    public CallDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(tvNegative, text, listener);
    }

    /**
     * Shared by both button setters. It sets the label, shows the button and replaces any click
     * listener set before on that button.
     */
    private CallDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // The dialog is dismissed first, so it is already closing when the listener runs. With
            // a null listener the button only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }
}
