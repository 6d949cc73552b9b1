/*
 * Builds a titleless dialog from a red packet offer. The title replaces the layout's text only
 * when it is non-empty, and one row per item is inflated and appended to the list container. Each
 * row's text is a string resource formatted with the item's amount, title and min_amount, in that
 * order. The close button only dismisses.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.common.model.HongbaoData;
import com.dorronor.waimai.R;

/** The red packets the user is offered: each one's amount, name and the order amount it needs. */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, HongbaoData.HongBao hongBao) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_red_packet);
        if (!TextUtils.isEmpty(hongBao.title)) {
            ((TextView) findViewById(R.id.tvRedPacketTitle)).setText(hongBao.title);
        }
        LinearLayout list = findViewById(R.id.llRedPackets);
        for (HongbaoData.Item item : hongBao.items) {
            // Inflating against the container with attachToRoot false gives the row the
            // container's layout params. addView then attaches it.
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_red_packet, list, false);
            row.setText(context.getString(R.string.red_packet_item, item.amount, item.title, item.min_amount));
            list.addView(row);
        }
        findViewById(R.id.tvRedPacketClose).setOnClickListener(v -> dismiss());
    }
}
