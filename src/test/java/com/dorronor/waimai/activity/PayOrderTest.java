/*
 * Drives the payment screens against the local AppServer. Api.TOKEN chooses which user the
 * requests act for, and balances and payment state are read straight from the server through
 * HttpUtils. Each test builds ToPayNewActivity or ToPayActivity with an order id and an amount,
 * waits for the screen to load its payment options, and clicks confirm. It then checks which
 * screen was opened next and what the server now holds. The paid check works by trying another
 * Alipay payment and reading the server's answer. tearDown clears the token so that one test's
 * user does not carry over into the next.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying an order (ToPayNewActivity, ToPayActivity) against the server stand-in; Alipay and WeChat answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Before
    public void setUp() throws Exception {
        AppServer.start();
    }

    @After
    public void tearDown() {
        // Api.TOKEN is static. Without this reset, the next test would start out acting as the
        // previous test's user.
        Api.TOKEN = null;
        // Also lets ButterKnife's debounced clicks take clicks again before the next test.
        Wait.settle();
    }

    /**
     * Blocks on the observable's first emission, so the request runs synchronously on the test
     * thread and its reply comes back parsed as a JSON object.
     */
    private static JsonObject post(String api, String json) {
        return JsonParser.parseString(HttpUtils.postWithObserver(api, json).blockingFirst()).getAsJsonObject();
    }

    private static double balance() {
        // Posts a null body. The member info reply nests the balance under data.money.
        return post("client/member/info", null).getAsJsonObject("data").get("money").getAsDouble();
    }

    /** Whether the server holds the order paid (it then refuses to take another payment). */
    private static boolean paid(String orderId) {
        // A fresh Alipay request serves as a probe. Only the already-paid message counts as paid,
        // and any other message, including an error, is read as unpaid.
        JsonObject answer = post("client/payment/order", "{\"order_id\":\"" + orderId + "\",\"code\":\"alipay\"}");
        return "订单已支付".equals(answer.get("message").getAsString());
    }

    /**
     * Builds the screen for a takeaway order. setup() runs the activity through create, start and
     * resume, so the screen has begun loading before it is returned.
     */
    private static ToPayNewActivity payScreen(String orderId, double money, long deadline) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayNewActivity.class)
                .putExtra(ToPayNewActivity.ORDER_ID, orderId)
                .putExtra(ToPayNewActivity.MONEY, money)
                .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI);
        // Only a positive deadline is put on the intent. Tests pass 0 to leave the countdown extra
        // out.
        if (deadline > 0) {
            intent.putExtra(ToPayNewActivity.INTENT_PARAM_COUNTDOWN_TIME, deadline);
        }
        return Robolectric.buildActivity(ToPayNewActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payingByBalanceLowersItMarksTheOrderPaidAndGoesBackToTheOrder() {
        Api.TOKEN = "token-user-1";
        double before = balance();
        ToPayNewActivity activity = payScreen("1101", 30.5, 0);
        ImageView ivMoney = activity.findViewById(R.id.iv_money);
        // The balance option turns selected once the member info has arrived, so confirm is not
        // clicked before the screen knows the balance.
        Wait.until(ivMoney::isSelected);

        activity.findViewById(R.id.bt_confirm).performClick();
        // Payment is asynchronous. The screen opens the order details and finishes itself once the
        // payment succeeds.
        Wait.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1101", next.getStringExtra("ORDER_ID"));
        // The balance must drop by exactly the 30.5 paid. It is compared with a 0.001 tolerance
        // because the balance is a double.
        assertEquals(before - 30.5, balance(), 0.001);
        assertTrue(paid("1101"));
    }

    @Test
    public void anAlipayPaymentTheStandInLeavesUnpaidLeavesTheOrderUnpaid() {
        Api.TOKEN = "token-user-1";
        double before = balance();
        ToPayNewActivity activity = payScreen("1102", 25, 0);
        ImageView ivAli = activity.findViewById(R.id.iv_ali);
        // Waits for the default balance selection first. Otherwise the screen's late setup could
        // overwrite the cl_ali click below.
        Wait.until(() -> ((ImageView) activity.findViewById(R.id.iv_money)).isSelected());
        activity.findViewById(R.id.cl_ali).performClick();
        assertTrue(ivAli.isSelected());
        // With Alipay alone chosen, the tip shows the full amount, 25 formatted with two decimals.
        assertEquals("支付 ¥25.00", text(activity, R.id.tv_ali_tip));

        activity.findViewById(R.id.bt_confirm).performClick();
        // The loading dialog that confirm shows is taken at once. Its closing marks the end of the
        // payment attempt.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> !loading.isShowing());

        // An unpaid Alipay answer leaves the user on the screen with no toast, and the balance
        // stays untouched.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(paid("1102"));
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void aBalanceBelowTheAmountOffersItWithAThirdPartyForTheRest() {
        // token-user-2 holds 5.00, which is less than the 18 owed. The screen therefore keeps the
        // balance selected and adds Alipay for the rest: 18 - 5.00 = 13.00.
        Api.TOKEN = "token-user-2";
        ToPayNewActivity activity = payScreen("1103", 18, 0);
        ImageView ivMoney = activity.findViewById(R.id.iv_money);
        Wait.until(ivMoney::isSelected);

        assertTrue(((ImageView) activity.findViewById(R.id.iv_ali)).isSelected());
        assertEquals("(5.00)", text(activity, R.id.tv_money_tip));
        assertEquals("还需支付 ¥13.00", text(activity, R.id.tv_ali_tip));
        activity.findViewById(R.id.cl_money).performClick();
        // Deselecting the balance puts the whole 18.00 back on the third-party payment.
        assertFalse(ivMoney.isSelected());
        assertEquals("还需支付 ¥18.00", text(activity, R.id.tv_ali_tip));

        // an address-change fee is not paid from the balance, so the whole fee is left to pay
        Intent fee = new Intent(RuntimeEnvironment.getApplication(), ToPayNewActivity.class)
                .putExtra(ToPayNewActivity.ORDER_ID, "1103").putExtra(ToPayNewActivity.MONEY, 18.0)
                .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI).putExtra(ToPayNewActivity.CHANGE_ADDRESS_ID, "1");
        // A second screen for the same order, this time with CHANGE_ADDRESS_ID set. The wait on
        // the tip text covers the asynchronous balance lookup.
        ToPayNewActivity feeScreen = Robolectric.buildActivity(ToPayNewActivity.class, fee).setup().get();
        Wait.until(() -> text(feeScreen, R.id.tv_ali_tip).length() > 0);
        assertFalse(((ImageView) feeScreen.findViewById(R.id.iv_money)).isSelected());
        assertEquals("还需支付 ¥18.00", text(feeScreen, R.id.tv_ali_tip));
    }

    @Test
    public void whenTheCountdownEndsThePaymentStops() {
        Api.TOKEN = "token-user-1";
        // The deadline is 1.5 s ahead, and the wait below polls until the countdown has run out
        // and tv_time shows the timeout text.
        ToPayNewActivity activity = payScreen("1104", 12, System.currentTimeMillis() + 1500);
        Wait.until(() -> text(activity, R.id.tv_time).equals("支付超时"));

        activity.findViewById(R.id.bt_confirm).performClick();
        // Gives any request the click might start 300 ms to run, so a payment that should not
        // happen would have had time to reach the server.
        Wait.idle(300);

        // After the timeout, confirm only shows the timeout toast. The screen stays open and the
        // order stays unpaid.
        assertEquals("支付超时", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(paid("1104"));
    }

    @Test
    public void theOlderPayScreenPaysByBalance() {
        Api.TOKEN = "token-user-1";
        double before = balance();
        // ToPayActivity reads the same ORDER_ID and MONEY extra keys as ToPayNewActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayActivity.class)
                .putExtra(ToPayNewActivity.ORDER_ID, "1105")
                .putExtra(ToPayNewActivity.MONEY, 40.0);
        ToPayActivity activity = Robolectric.buildActivity(ToPayActivity.class, intent).setup().get();
        assertEquals("支付金额：¥40.00", text(activity, R.id.PayMoney));
        int[] rows = {R.id.layzhifubao, R.id.wechat_ll, R.id.layyue};
        String[] words = {"支付宝", "微信支付", "余额"};
        // The second child of each payment row is its label, checked in the order Alipay, WeChat,
        // balance.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(words[i], ((TextView) ((ViewGroup) activity.findViewById(rows[i])).getChildAt(1)).getText().toString());
        }

        // The balance row is picked before submit so that the payment is taken from the balance.
        activity.findViewById(R.id.layyue).performClick();
        activity.findViewById(R.id.submit_bt).performClick();
        Wait.until(activity::isFinishing);

        // Unlike the newer screen, the older one reports success to its caller with RESULT_OK
        // rather than opening the order details.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(before - 40, balance(), 0.001);
        assertTrue(paid("1105"));
    }
}
