/*
 * Opened through buildIntent, the screen reads the order id and shop phone back from the same
 * extras and offers the phone as a tap-to-dial line. On submit it returns the order id with the
 * trimmed reason under RESULT_OK, then closes.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

/**
 * Asking for an order's refund: the user writes the reason (or calls the shop first) and submits;
 * the screen returns "reason" (null when none was written) and "orderId".
 */
public class ApplyForRefundActivity extends BaseActivity {
    private static final String SHOP_PHONE = "shopPhone";

    public static Intent buildIntent(Context context, String orderId, String shopPhone) {
        // The extra keys here must match those read in initData, or the screen shows a null phone
        // and returns a null order id.
        return new Intent(context, ApplyForRefundActivity.class).putExtra("orderId", orderId).putExtra(SHOP_PHONE, shopPhone);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_for_refund);
    }

    @Override
    protected void initData() {
        String orderId = getIntent().getStringExtra("orderId");
        String shopPhone = getIntent().getStringExtra(SHOP_PHONE);
        TextView tvShopPhone = findViewById(R.id.tv_refund_shop_phone);
        tvShopPhone.setText(getString(R.string.order_shop_phone, shopPhone));
        tvShopPhone.setOnClickListener(v -> Utils.dialPhone(this, shopPhone));
        EditText etReason = findViewById(R.id.et_refund_reason);
        findViewById(R.id.tv_refund_submit).setOnClickListener(v -> {
            String reason = etReason.getText().toString().trim();
            // Trimming first means a reason of only spaces also comes back as null.
            setResult(RESULT_OK, new Intent().putExtra("reason", TextUtils.isEmpty(reason) ? null : reason).putExtra("orderId", orderId));
            finish();
        });
    }
}
