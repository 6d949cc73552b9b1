package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    @Before
    public void signIn() throws Exception {
        AppServer.start();
        Api.TOKEN = "token-user-1";
    }

    @After
    public void signOut() {
        Api.TOKEN = null;
    }

    private static ConfirmOrderActivity open(Intent intent) {
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        Wait.until(() -> ((TextView) activity.findViewById(R.id.tv_tobePaid)).length() > 0);
        return activity;
    }

    /** Pays: the pay screen opens for an order the server holds unpaid, at the amount the screen showed. */
    private static JsonObject pay(ConfirmOrderActivity activity) throws Exception {
        String shown = ((TextView) activity.findViewById(R.id.tv_tobePaid)).getText().toString();
        activity.findViewById(R.id.tv_toPay).performClick();
        Wait.until(activity::isFinishing);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dorronor.waimai.activity.ToPayNewActivity", pay.getComponent().getClassName());
        JsonObject order = AppServer.get().find("orders", "order_id", pay.getStringExtra("ORDER_ID"));
        double money = pay.getDoubleExtra("MONEY", 0);
        assertEquals(String.format(Locale.US, "%.2f", money), order.get("amount").getAsString());
        assertEquals("¥" + order.get("amount").getAsString(), shown);
        assertEquals("0", order.get("pay_status").getAsString());
        assertEquals("1", order.get("uid").getAsString());
        return order;
    }

    private static JsonArray products(JsonObject order) {
        return order.getAsJsonArray("products").get(0).getAsJsonObject().getAsJsonArray("product");
    }

    @Test
    public void confirmingTheCartPlacesItsOrderAndOpensThePayScreen() throws Exception {
        ShopActivity shop = ShopActivityTest.open("101");
        ShopActivityTest.tap(shop, 1, R.id.tv_add);
        ShopActivityTest.tap(shop, 5, R.id.tv_add);
        shop.findViewById(R.id.tvSubmit).performClick();
        ConfirmOrderActivity activity = open(shadowOf(shop).getNextStartedActivity());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_allcomm)).getChildCount());

        JsonObject order = pay(activity);
        assertEquals("101", order.get("shop_id").getAsString());
        assertEquals(2, products(order).size());
        assertEquals("红烧肉饭", products(order).get(0).getAsJsonObject().get("product_name").getAsString());
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("101"));
    }

    @Test
    public void oneProductIsConfirmedWithItsDiscountUpToTheShopsQuota() throws Exception {
        ConfirmOrderActivity activity = open(ConfirmOrderActivity.buildIntentForProduct(
                RuntimeEnvironment.getApplication(), "101", "10121", "0", 5, ""));
        LinearLayout rows = activity.findViewById(R.id.ll_allcomm);
        assertEquals(1, rows.getChildCount());
        assertEquals("x5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_number)).getText().toString());
        // two at the discounted ¥4, three at ¥6
        assertEquals("¥26.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_amount)).getText().toString());

        JsonObject order = pay(activity);
        assertEquals("5", products(order).get(0).getAsJsonObject().get("product_number").getAsString());
        assertEquals("26.00", products(order).get(0).getAsJsonObject().get("product_prices").getAsString());
    }
}
