/*
 * Drives ConfirmOrderActivity under Robolectric against the local AppServer. Before each test the
 * server is started and Api.TOKEN is set to user 1's token; after each test pending work settles
 * and the token is cleared. open builds the activity from an intent and waits until the amount to
 * pay is filled in. payScreen taps pay, waits for the activity to finish and checks the started
 * ToPayNewActivity intent against the order AppServer now stores; pay returns that stored order.
 * The first test carries a ShopActivity cart through confirmation, payment and both order-details
 * screens, and the second confirms one product built by intent.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Confirming an order against the server stand-in: it is placed there and its payment opens. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * The server is started before the token is set, so each request the test makes reaches a
     * running server as user 1.
     */
    @Before
    public void signIn() throws Exception {
        AppServer.start();
        Api.TOKEN = "token-user-1";
    }

    @After
    public void signOut() {
        // Pending work is settled before the token is cleared, so no late request from this test
        // runs with Api.TOKEN null.
        Wait.settle();
        Api.TOKEN = null;
    }

    private static ConfirmOrderActivity open(Intent intent) {
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // A non-empty tv_tobePaid is the sign that the confirmation data has loaded; later reads
        // of amounts depend on it.
        Wait.until(() -> ((TextView) activity.findViewById(R.id.tv_tobePaid)).length() > 0);
        return activity;
    }

    /** Pays: the pay screen opens for an order the server holds unpaid, at the amount the screen showed. */
    private static JsonObject pay(ConfirmOrderActivity activity) throws Exception {
        // All checks on the order and the intent happen in payScreen; this only looks the order up
        // by the ORDER_ID extra.
        return AppServer.get().find("orders", "order_id", payScreen(activity).getStringExtra("ORDER_ID"));
    }

    private static Intent payScreen(ConfirmOrderActivity activity) throws Exception {
        // The shown amount is read before the click, because the activity finishes once the order
        // is placed.
        String shown = ((TextView) activity.findViewById(R.id.tv_tobePaid)).getText().toString();
        activity.findViewById(R.id.tv_toPay).performClick();
        // Placing the order is asynchronous; the activity finishing marks that the pay screen
        // intent has been started.
        Wait.until(activity::isFinishing);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dorronor.waimai.activity.ToPayNewActivity", pay.getComponent().getClassName());
        // The order is looked up by the intent's ORDER_ID extra, so a pay screen for an order the
        // server does not hold fails here.
        JsonObject order = AppServer.get().find("orders", "order_id", pay.getStringExtra("ORDER_ID"));
        double money = pay.getDoubleExtra("MONEY", 0);
        // MONEY is formatted with Locale.US to two decimals, e.g. 26.0 becomes "26.00", so a
        // device locale with a comma decimal cannot break the comparison with the stored amount
        // string.
        assertEquals(String.format(Locale.US, "%.2f", money), order.get("amount").getAsString());
        // The screen's amount must be the stored amount with a ¥ prefix, e.g. "¥26.00".
        assertEquals("¥" + order.get("amount").getAsString(), shown);
        assertEquals("0", order.get("pay_status").getAsString());
        // uid "1" ties the order to the user whose token was set in signIn.
        assertEquals("1", order.get("uid").getAsString());
        return pay;
    }

    private static JsonArray products(JsonObject order) {
        // Reads only the first shop group's product list, which holds for these orders because
        // each has one shop.
        return order.getAsJsonArray("products").get(0).getAsJsonObject().getAsJsonArray("product");
    }

    @Test
    public void confirmingTheCartPlacesItsOrderWhichOpensInItsDetailsBeforeAndAfterPaying() throws Exception {
        // Taps add on rows 1, 5 (twice) and 7 of shop 101: four items of three distinct products,
        // which gives the three rows checked below.
        ShopActivity shop = ShopActivityTest.open("101");
        ShopActivityTest.tap(shop, 1, R.id.tv_add);
        ShopActivityTest.tap(shop, 5, R.id.tv_add);
        ShopActivityTest.tap(shop, 5, R.id.tv_add);
        ShopActivityTest.tap(shop, 7, R.id.tv_add);
        String cart = ((TextView) shop.findViewById(R.id.tvCost)).getText().toString();
        shop.findViewById(R.id.tvSubmit).performClick();
        // The submit click started ConfirmOrderActivity; that captured intent is replayed to build
        // it.
        ConfirmOrderActivity activity = open(shadowOf(shop).getNextStartedActivity());
        LinearLayout rows = activity.findViewById(R.id.ll_allcomm);
        assertEquals(3, rows.getChildCount());
        // the shop's quota of 2 goes to 绿豆沙 (saves 3) and one 酸梅汤 (saves 2) on both pages: 15 + 5 + 4 + 6, and ¥1 package
        double confirmed = Double.parseDouble(((TextView) activity.findViewById(R.id.tv_packing_fee)).getText().toString().substring(1));
        for (int i = 0; i < rows.getChildCount(); i++) {
            confirmed += Double.parseDouble(((TextView) rows.getChildAt(i).findViewById(R.id.tv_product_amount)).getText().toString().substring(1));
        }
        assertEquals("¥31.00", cart);
        // Formatting the sum with the cart's own pattern checks that the cart and the confirmation
        // agree to the cent: 1 + 15 + 5 + 4 + 6 = 31.00.
        assertEquals(cart, String.format(Locale.US, "¥%.2f", confirmed));

        Intent payScreen = payScreen(activity);
        String orderId = payScreen.getStringExtra("ORDER_ID");
        JsonObject order = AppServer.get().find("orders", "order_id", orderId);
        assertEquals("101", order.get("shop_id").getAsString());
        assertEquals(3, products(order).size());
        assertEquals("红烧肉饭", products(order).get(0).getAsJsonObject().get("product_name").getAsString());
        // Confirming the order leaves no items of shop 101 in the saved cart.
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("101"));

        OrderDetailsActivity unpaid = OrderDetailsActivityTest.open(orderId);
        assertEquals("待支付", OrderDetailsActivityTest.text(unpaid, R.id.tv_order_status));
        assertEquals(3, ((LinearLayout) unpaid.findViewById(R.id.ll_allcomm)).getChildCount());
        assertEquals("去支付", OrderDetailsActivityTest.buttons(unpaid).get(1));

        // The pay intent captured by payScreen is reused to build ToPayNewActivity directly.
        ToPayNewActivity toPay = Robolectric.buildActivity(ToPayNewActivity.class, payScreen).setup().get();
        // Confirm is only clicked once iv_money is selected on the pay screen.
        Wait.until(((ImageView) toPay.findViewById(R.id.iv_money))::isSelected);
        toPay.findViewById(R.id.bt_confirm).performClick();
        Wait.until(toPay::isFinishing);
        // After paying, the pay screen starts order details; its ORDER_ID extra is used to open
        // them.
        OrderDetailsActivity paid = OrderDetailsActivityTest.open(shadowOf(toPay).getNextStartedActivity().getStringExtra("ORDER_ID"));
        assertEquals("等待商家接单", OrderDetailsActivityTest.text(paid, R.id.tv_order_status));
        // After payment the details show the same total_price and amount the order was stored with
        // at confirmation.
        assertEquals(order.get("total_price").getAsString(), OrderDetailsActivityTest.text(paid, R.id.tv_total));
        assertEquals(order.get("amount").getAsString(), OrderDetailsActivityTest.text(paid, R.id.tv_total_price));
        assertEquals("取消订单", OrderDetailsActivityTest.buttons(paid).get(0));
        // The same order on OrderDetailsGMSActivity, opened through
        // FeedbackActivitiesTest.openOrder.
        OrderDetailsGMSActivity onGoogleMaps = FeedbackActivitiesTest.openOrder(orderId).get();
        assertEquals("等待商家接单", OrderDetailsActivityTest.text(onGoogleMaps, R.id.tv_order_status));
        assertEquals(3, ((LinearLayout) onGoogleMaps.findViewById(R.id.ll_allcomm)).getChildCount());
    }

    @Test
    public void oneProductIsConfirmedWithItsDiscountUpToTheShopsQuota() throws Exception {
        // Product 10121 of shop 101 at quantity 5, built through the activity's own intent
        // factory.
        ConfirmOrderActivity activity = open(ConfirmOrderActivity.buildIntentForProduct(
                RuntimeEnvironment.getApplication(), "101", "10121", "0", 5, ""));
        LinearLayout rows = activity.findViewById(R.id.ll_allcomm);
        assertEquals(1, rows.getChildCount());
        assertEquals("x5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_number)).getText().toString());
        // two at the discounted ¥4, three at ¥6
        assertEquals("¥26.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_amount)).getText().toString());

        JsonObject order = pay(activity);
        // The stored product line keeps the quantity and the discounted price of the row: 2 × 4 +
        // 3 × 6 = 26.00.
        assertEquals("5", products(order).get(0).getAsJsonObject().get("product_number").getAsString());
        assertEquals("26.00", products(order).get(0).getAsJsonObject().get("product_prices").getAsString());
    }
}
