/*
 * Shows the amount formatted through NumberFormatUtils. When pay is tapped, it turns the checked
 * radio button into a code, takes that button's own label as the pay type, closes the dialog and
 * calls the listener given to the constructor. setCanUseBalance hides the balance option and moves
 * the choice off it.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.waimai.R;

/**
 * Paying an amount (e.g. the fee of an address change): the user picks balance, Alipay or WeChat
 * and the listener gets the method's name and code ("money", "alipay", "wx").
 */
public class PaymentDialog extends Dialog {
    public interface OnPayListener {
        void onPay(String payType, String code);
    }

    private final RadioGroup rgPayWay;
    private final RadioButton rbMoney;

    public PaymentDialog(Context context, String changeId, double amount, double score, OnPayListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment);
        ((TextView) findViewById(R.id.tv_payment_amount)).setText(context.getString(R.string.order_pay_amount,
                NumberFormatUtils.getInstance().format(amount)));
        rgPayWay = findViewById(R.id.rg_pay_way);
        rbMoney = findViewById(R.id.rb_pay_money);
        findViewById(R.id.tv_payment_pay).setOnClickListener(v -> {
            int checked = rgPayWay.getCheckedRadioButtonId();
            // Any checked id other than the balance or WeChat buttons maps to "alipay". For
            // example, rb_pay_wx gives "wx" and rb_pay_money gives "money".
            String code = checked == R.id.rb_pay_money ? "money" : checked == R.id.rb_pay_wx ? "wx" : "alipay";
            // The pay type is the text shown on the checked button, so it follows the layout's
            // labels, not the code.
            String payType = ((RadioButton) findViewById(checked)).getText().toString();
            dismiss();
            // The listener is called without a null check, so the constructor needs a non-null
            // one.
            listener.onPay(payType, code);
        });
    }

    /** Whether the balance is offered. */
    public void setCanUseBalance(boolean canUseBalance) {
        rbMoney.setVisibility(canUseBalance ? View.VISIBLE : View.GONE);
        // Hiding the balance button does not uncheck it, so the group is moved to Alipay. Without
        // this, a pay tap could still report "money".
        if (!canUseBalance && rbMoney.isChecked()) {
            rgPayWay.check(R.id.rb_pay_alipay);
        }
    }
}
