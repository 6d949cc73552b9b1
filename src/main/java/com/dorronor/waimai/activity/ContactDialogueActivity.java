package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;

import com.dorronor.waimai.R;

/** Talking online with an order's shop and rider: shows the order and who can receive messages, and reports the chat. */
public class ContactDialogueActivity extends BaseActivity {

    /**
     * Only the order id is put in. The receiver flags and the service phone that initData() reads
     * stay null unless the caller adds them.
     */
    public static Intent getIntent(Context context, String orderId) {
        return new Intent(context, ContactDialogueActivity.class).putExtra(ORDER_ID, orderId);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contact_dialogue);
    }

    @Override
    protected void initData() {
        // The info text takes four extras from this intent, in the order the string resource
        // expects them.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_dialogue_info)).setText(getString(R.string.order_dialogue_info,
                intent.getStringExtra(ORDER_ID), intent.getStringExtra("ShopIsReceiver"),
                intent.getStringExtra("StaffIsReceiver"), intent.getStringExtra("kefu_phone")));
        // reports the chat's messages: the order's, none of them shown here
        findViewById(R.id.tv_dialogue_report).setOnClickListener(v -> startActivity(new Intent(this, ChatReportActivity.class)
                .putExtra(ORDER_ID, intent.getStringExtra(ORDER_ID)).putStringArrayListExtra("MESSAGE_IDS", new ArrayList<>())));
    }
}
