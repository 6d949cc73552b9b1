package com.dorronor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.waimai.R;

/** A question with a positive and a negative answer; either closes the dialog and tells the listener. */
public class TipDialog extends Dialog {
    public interface setTipDialogCilck {
        void setPositiveListener();

        void setNegativeListener();
    }

    /** Lets the caller set the texts and colours of the two answers. */
    public interface TipPositiveAndtipNegativecolor {
        void settingAllcolor(TextView mTextViewPositive, TextView mTextViewNegative);
    }

    private final TextView mTextViewMessage;
    private final TextView mTextViewPositive;
    private final TextView mTextViewNegative;

    public TipDialog(Context context, setTipDialogCilck click) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        mTextViewMessage = findViewById(R.id.tv_tip_message);
        mTextViewPositive = findViewById(R.id.tv_tip_positive);
        mTextViewNegative = findViewById(R.id.tv_tip_negative);
        mTextViewPositive.setOnClickListener(v -> {
            dismiss();
            click.setPositiveListener();
        });
        mTextViewNegative.setOnClickListener(v -> {
            dismiss();
            click.setNegativeListener();
        });
    }

    public TipDialog setMessage(String message) {
        mTextViewMessage.setText(message);
        return this;
    }

    public void setSettextcolor(TipPositiveAndtipNegativecolor color) {
        color.settingAllcolor(mTextViewPositive, mTextViewNegative);
    }
}
