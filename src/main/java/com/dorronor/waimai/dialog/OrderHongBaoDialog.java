/*
 * A titleless dialog whose count line is a string resource formatted with hongbaoNum as its
 * argument. Its share button calls the listener set afterwards. Tapping share does not close the
 * dialog.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.waimai.R;

/** The red packets an order gives, with a button to share them. */
public class OrderHongBaoDialog extends Dialog {
    public interface OnShareListener {
        void onShare();
    }

    private OnShareListener listener;

    public OrderHongBaoDialog(Context context, String hongbaoNum) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_hongbao);
        ((TextView) findViewById(R.id.tv_hongbao_num)).setText(context.getString(R.string.order_hongbao_num, hongbaoNum));
        findViewById(R.id.tv_hongbao_share).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShare();
            }
        });
    }

    /**
     * Stores the share callback. Until this is called, tapping share does nothing.
     */
    public void setOnClickListener(OnShareListener listener) {
        this.listener = listener;
    }
}
