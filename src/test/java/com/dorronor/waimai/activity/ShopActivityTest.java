/*
 * Opens ShopActivity for shop 101 against the local AppServer and exercises the product menu, the
 * cart bar, and the shop's details and map link. open, tap and layout force a full measure and
 * layout of the window at 1080 by 1920, because RecyclerView only creates view holders for rows
 * that have been laid out. These helpers are package-visible so other tests can reuse them. The
 * last test edits the server's shop record in place and restores it in a finally block.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The shop page against the server stand-in: its menu and cart bar, and its details page. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    /**
     * The RecyclerView may not exist yet, hence the null check. More than one adapter item is
     * taken as proof that products arrived along with their category row.
     */
    static ShopActivity open(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId);
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        Wait.until(() -> {
            RecyclerView products = activity.findViewById(R.id.rv_shop_products);
            return products != null && products.getAdapter().getItemCount() > 1;
        });
        layout(activity);
        return activity;
    }

    static void layout(ShopActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Marking every view dirty first makes measure and layout run through the whole tree,
        // rather than skipping views that count themselves as up to date.
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Recurses depth-first through every descendant of view.
     */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Taps a button of the menu's row at the position (category headers count as rows). */
    static void tap(ShopActivity activity, int position, int buttonId) {
        RecyclerView products = activity.findViewById(R.id.rv_shop_products);
        // Scrolling and then laying out brings the row on screen, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        products.scrollToPosition(position);
        layout(activity);
        products.findViewHolderForAdapterPosition(position).itemView.findViewById(buttonId).performClick();
        // Idling the main looper runs what the click posted. The second layout then rebinds the
        // rows and the cart bar before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
    }

    private static String text(ShopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void addingTwoProductsAndTakingOneOffShowInTheCartBar() {
        // Row 0 is the category header, so the first two products sit at positions 1 and 2.
        ShopActivity activity = open("101");
        // rows: 盖饭, 红烧肉饭 ¥15, 番茄鸡蛋饭 ¥12, ...; each with a package fee of ¥1
        tap(activity, 1, R.id.tv_add);
        tap(activity, 2, R.id.tv_add);
        assertEquals("2", text(activity, R.id.tvCount));
        // Each product adds its price plus the ¥1 package fee: (15 + 1) + (12 + 1) = 29.00.
        assertEquals("¥29.00", text(activity, R.id.tvCost));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSubmit).getVisibility());

        tap(activity, 2, R.id.tv_minus);
        assertEquals("1", text(activity, R.id.tvCount));
        // Removing the ¥12 product leaves 15 + 1 = 16.00. That row's count view is hidden once its
        // quantity is back to zero.
        assertEquals("¥16.00", text(activity, R.id.tvCost));
        RecyclerView products = activity.findViewById(R.id.rv_shop_products);
        assertEquals(View.GONE, products.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void detailsShowPhoneAndAddressAndTheAddressOpensTheMap() {
        ShopActivity activity = open("101");
        Wait.until(() -> text(activity, R.id.tv_shop_address).length() > 0);
        assertEquals("0571-88880001,0571-88880002", text(activity, R.id.tv_shop_phone));
        assertEquals("文三路88号", text(activity, R.id.tv_shop_address));

        // Lets one second of posted main-thread work and timers run before the address row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.ll_shop_address).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), map.getComponent().getClassName());
        ShopMapActivity mapActivity = Robolectric.buildActivity(ShopMapActivity.class, map).setup().get();
        // The map screen shows the coordinates carried by the intent, latitude first.
        assertEquals("纬度 30.2790，经度 120.1290", ((TextView) mapActivity.findViewById(R.id.tv_map_location)).getText().toString());
    }

    @Test
    public void aShopWithoutAMainPhoneOrAPlaceStillShowsItsDetails() throws Exception {
        // The record is changed in place, so the old phone is saved and both fields are put back
        // in finally even if an assertion fails.
        JsonObject shop = AppServer.get().find("shops", "shop_id", "101");
        JsonElement phone = shop.get("phone");
        shop.add("phone", JsonNull.INSTANCE);
        shop.addProperty("lat", "");
        try {
            ShopActivity activity = open("101");
            Wait.until(() -> text(activity, R.id.tv_shop_address).length() > 0);
            // With the main phone null, only the second number is shown, with no leading comma.
            assertEquals("0571-88880002", text(activity, R.id.tv_shop_phone));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.ll_shop_address).performClick();
            // An empty latitude means tapping the address opens no map.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            shop.add("phone", phone);
            shop.addProperty("lat", "30.2790");
        }

        // details that come after the shop page is closed are dropped
        ActivityController<ShopActivity> closed = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra(ShopActivity.SHOP_ID, "101")).setup();
        // This page is destroyed right after setup, while its details request may still be
        // pending. Wait.settle then gives that reply time to arrive, and the test expects nothing
        // to throw.
        closed.pause().stop().destroy();
        Wait.settle();
    }
}
