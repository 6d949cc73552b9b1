/*
 * Opens order 12003 through FeedbackActivitiesTest.openOrder and checks what
 * OrderDetailsGMSActivity builds from the order the local AppServer holds: the status, the shop,
 * the product rows, the fees, the action buttons and the rider line. The map check asks for the
 * camera position through getMapAsync and polls until the callback has stored it. The refund path
 * starts ApplyForRefundActivity for a result and feeds a reason back through the Robolectric
 * shadow. It then polls the server's order object until the refund is recorded. AppServer.start
 * runs before each test, and Wait.settle runs after it.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order details on Google maps against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsGMSActivityTest {

    @Before
    public void startServer() throws Exception {
        // Started before each test so that the activity's HTTP requests have a server to answer
        // them.
        AppServer.start();
    }

    /**
     * The cast fails with a ClassCastException if id names a view that is not a TextView. A
     * missing id gives a NullPointerException instead of a failed assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void settle() {
        // Runs after every test, whether its assertions passed or failed.
        Wait.settle();
    }

    @Test
    public void showsTheOrderItsButtonsAndTheRiderOnTheMap() throws Exception {
        // The status text expected on the next line requires the server to hold order 12003 in its
        // delivering state.
        OrderDetailsGMSActivity activity = FeedbackActivitiesTest.openOrder("12003").get();
        assertEquals("骑手正在送餐", text(activity.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("老王快餐", text(activity.getWindow().getDecorView(), R.id.tv_shop_name));
        LinearLayout products = activity.findViewById(R.id.ll_allcomm);
        // ll_allcomm gets one inflated row per product, and each row has its own tv_name, tv_count
        // and tv_price. That is why text() is called on a row here and not on the whole window.
        assertEquals(2, products.getChildCount());
        assertEquals("红烧肉饭", text(products.getChildAt(0), R.id.tv_name));
        assertEquals("x2", text(products.getChildAt(0), R.id.tv_count));
        assertEquals("15.00", text(products.getChildAt(0), R.id.tv_price));
        assertEquals("5.00", text(activity.getWindow().getDecorView(), R.id.tv_delivery_prices));
        assertEquals("5.00", text(activity.getWindow().getDecorView(), R.id.tv_youhui));
        assertEquals("35.00", text(activity.getWindow().getDecorView(), R.id.tv_total_price));
        // youhui is a ListView, so its entries are counted through the adapter rather than through
        // child views, which need not be laid out yet.
        assertEquals(1, ((ListView) activity.findViewById(R.id.youhui)).getAdapter().getCount());

        // show_btn cui, dialogue, payback, confirm, callkf take the first buttons in turn.
        assertEquals("催单", text(activity.getWindow().getDecorView(), R.id.stv_one));
        assertEquals("确认送达", text(activity.getWindow().getDecorView(), R.id.stv_two));
        assertEquals("申请退款", text(activity.getWindow().getDecorView(), R.id.stv_three));
        assertEquals("在线联系", text(activity.getWindow().getDecorView(), R.id.stv_four));
        assertEquals("联系客服", text(activity.getWindow().getDecorView(), R.id.Stvfive));
        // For this order only five actions are offered, so the sixth button and the reorder button
        // stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.StvSix).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.again).getVisibility());

        // The rider's name and phone are joined with a single space in one TextView.
        assertEquals("王师傅 13700000007", text(activity.getWindow().getDecorView(), R.id.tv_staff));
        assertEquals(View.VISIBLE, activity.mapStaff.getVisibility());
        // A one-element array lets the lambda store the position, because a lambda may only
        // capture effectively final locals.
        CameraPosition[] camera = new CameraPosition[1];
        activity.mapStaff.getMapAsync(map -> camera[0] = map.getCameraPosition());
        // getMapAsync calls back later, so the test polls until the callback has run before it
        // reads the target.
        Wait.until(() -> camera[0] != null);
        assertEquals(new LatLng(30.2790, 120.1600), camera[0].target);

        // a refund: its reason comes back from ApplyForRefundActivity and goes to the server
        activity.findViewById(R.id.stv_three).performClick();
        // The recorded intent is also what receiveResult needs in order to route the result back
        // to the activity that started it.
        Intent refund = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ApplyForRefundActivity.class.getName(), refund.getComponent().getClassName());
        shadowOf(activity).receiveResult(refund, Activity.RESULT_OK, new Intent().putExtra("reason", "送太慢"));
        JsonObject order = AppServer.get().find("orders", "order_id", "12003");
        // The server is updated by a background request, so the test polls the order object
        // AppServer returned until its refund field becomes "0".
        Wait.until(() -> "0".equals(order.get("refund").getAsString()));
        assertEquals("送太慢", order.get("refund_reason").getAsString());
    }
}
