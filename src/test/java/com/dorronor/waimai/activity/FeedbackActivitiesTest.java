/*
 * Tests the complaint, evaluation and evaluation-viewing flows under Robolectric, with AppServer
 * started before each test and pending work settled after it. open builds any activity from a copy
 * of an intent retargeted to the class and lays it out at 1080×1920, so lists bind their rows.
 * follow takes the intent the last click started, checks its target and opens it the same way.
 * takePhoto answers the camera request with an 8×8 bitmap, and last reads a table's newest row.
 * openOrder and click are package-visible; ConfirmOrderActivityTest reuses openOrder.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Complaining about an order, evaluating it and looking at the evaluation, from its details, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivitiesTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Copying the intent before setClass leaves the captured intent unchanged; setClass lets
        // intents that carry only extras still target the activity.
        T activity = Robolectric.buildActivity(type, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        layOut(activity);
        return activity;
    }

    /**
     * Without a measure and layout pass a RecyclerView creates no view holders, so
     * findViewHolderForAdapterPosition would return null.
     */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * A click through ButterKnife's debouncing, which lets the next click through once the looper
     * ran (its flag is shared, so the looper runs after the click too, before a test ends).
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera intent the last click started with a photo. */
    private static void takePhoto(Activity activity) {
        // getNextStartedActivityForResult consumes the request, so each call answers only the one
        // that the latest click started.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The bitmap travels in the "data" extra, the way a camera thumbnail result does; passing
        // the request's own intent lets the activity match the result to its request.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // A new layout pass binds the newly added photo item.
        layOut(activity);
    }

    private static JsonObject last(String table) {
        JsonArray rows = AppServer.get().table(table);
        // The newest row is the last one; an empty table makes this index -1 and throws.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Order details for the order, loaded. */
    static ActivityController<OrderDetailsGMSActivity> openOrder(String orderId) {
        // setup runs create, start and resume; returning the controller lets a test pause and
        // resume the screen later.
        ActivityController<OrderDetailsGMSActivity> controller = Robolectric.buildActivity(OrderDetailsGMSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsGMSActivity.class).putExtra("ORDER_ID", orderId)).setup();
        TextView status = controller.get().findViewById(R.id.tv_order_status);
        // Status text appearing marks the order details as loaded.
        Wait.until(() -> status.getText().length() > 0);
        return controller;
    }

    /** Opens the activity the last click started, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The target class is checked before open retargets the intent, so a click that started a
        // different screen fails here.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void complaintAboutTheShopIsStoredWithItsPhotoAndShownOnTheOrder() throws Exception {
        ActivityController<OrderDetailsGMSActivity> order = openOrder("12001");
        click(order.get().findViewById(R.id.iv_complain));
        // The dialog offers a complaint about the shop or the rider; this picks the shop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complain_shop).performClick();
        ComplainActivity activity = follow(order.get(), ComplainActivity.class);
        assertEquals("投诉商家", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("商家电话：0571-88880001", ((TextView) activity.findViewById(R.id.phone)).getText().toString());
        RecyclerView photos = activity.findViewById(R.id.rv_photo);
        // Position 0 of the photo list is the add-photo slot; after one photo is taken the adapter
        // holds 2 items.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        takePhoto(activity);
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.content)).setText("送错了餐");
        activity.findViewById(R.id.submit_bt).performClick();
        // The activity finishes only after the server accepted the complaint.
        Wait.until(activity::isFinishing);

        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
        JsonObject complaint = last("complaints");
        assertEquals("12001", complaint.get("order_id").getAsString());
        assertEquals("101", complaint.get("shop_id").getAsString());
        // A complaint about the shop is stored with an empty staff_id.
        assertEquals("", complaint.get("staff_id").getAsString());
        assertEquals("送错了餐", complaint.get("content").getAsString());
        // Photos are sent as JPEG data URIs.
        assertTrue(complaint.getAsJsonArray("photos").get(0).getAsString().startsWith("data:image/jpeg;base64,"));
        // Storing the complaint also sets the order's complaint flag to "1".
        assertEquals("1", AppServer.get().find("orders", "order_id", "12001").get("complaint").getAsString());

        TextView status = order.get().findViewById(R.id.tv_order_status);
        // Clearing the status before pause and resume lets the wait below detect that the details
        // reloaded on resume.
        status.setText("");
        order.pause().resume();
        Wait.until(() -> status.getText().length() > 0);
        click(order.get().findViewById(R.id.iv_complain));
        // With the complaint flag set, the complain icon only shows a toast instead of opening the
        // dialog.
        assertEquals("已投诉", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrRepeatedComplaintIsNotStored() throws Exception {
        // The extras use lowercase keys; a staffid makes this a complaint about the rider, as the
        // title checks.
        Intent intent = new Intent().putExtra("orderid", "12002").putExtra("phone", "1").putExtra("staffid", "7");
        ComplainActivity activity = open(ComplainActivity.class, intent);
        assertEquals("投诉骑手", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        int before = AppServer.get().table("complaints").size();
        // Empty content is rejected with a toast before anything is stored.
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());

        // Flags the stored order as complained directly in AppServer, so the second submit is
        // refused by the server.
        AppServer.get().find("orders", "order_id", "12002").addProperty("complaint", "1");
        ((EditText) activity.findViewById(R.id.content)).setText("态度不好");
        activity.findViewById(R.id.submit_bt).performClick();
        Wait.until(() -> "该订单已投诉".equals(ShadowToast.getTextOfLatestToast()));
        // A refused complaint leaves the screen open and the complaints table at its earlier size.
        assertFalse(activity.isFinishing());
        assertEquals(before, AppServer.get().table("complaints").size());
    }

    @Test
    public void publishedEvaluationIsShownByLookMerchantEvaluationActivity() throws Exception {
        OrderDetailsGMSActivity details = openOrder("12001").get();
        assertEquals("去评价", ((TextView) details.findViewById(R.id.stv_one)).getText().toString());
        click(details.findViewById(R.id.stv_one));
        MerchantEvaluationActivity activity = follow(details, MerchantEvaluationActivity.class);
        assertEquals("老王快餐", ((TextView) activity.findViewById(R.id.tv_eva_shop_name)).getText().toString());
        assertEquals("评价可获得35积分", ((TextView) activity.findViewById(R.id.tv_eva_integral)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_eva_comm)).getAdapter().getItemCount());
        ((RatingBar) activity.findViewById(R.id.rb_eva_shop)).setRating(3);
        ((RatingBar) activity.findViewById(R.id.rb_eva_staff)).setRating(4);
        ((EditText) activity.findViewById(R.id.et_eva_shop)).setText("分量足");
        // The third time entry is picked below; it is stored as pei_time 1735700000 + 3 × 600 =
        // 1735701800.
        click(activity.findViewById(R.id.ll_eva_staff_time));
        ListView times = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick passes position 2 and id 2 with a real row view from the dialog's
        // adapter.
        times.performItemClick(times.getAdapter().getView(2, null, times), 2, 2);
        click(activity.findViewById(R.id.iv_take_photo));
        takePhoto(activity);
        // Hiding the name is checked here; the viewer later shows the box checked.
        activity.findViewById(R.id.cb_hide_name).performClick();
        click(activity.findViewById(R.id.tv_eva_publish));
        // Publishing is asynchronous; the screen finishes once the server answered, and then the
        // success toast is shown.
        Wait.until(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JsonObject order = AppServer.get().find("orders", "order_id", "12001");
        // Publishing sets comment_status to "1" and links the stored comment through comment_id.
        assertEquals("1", order.get("comment_status").getAsString());
        JsonObject comment = AppServer.get().find("comments", "comment_id", order.get("comment_id").getAsString());
        assertEquals(String.valueOf(1735700000L + 3 * 600), comment.get("pei_time").getAsString());

        LookMerchantEvaluationActivity look = open(LookMerchantEvaluationActivity.class, new Intent()
                .putExtra("comment_id", order.get("comment_id").getAsString()).putExtra("peitype", "1"));
        TextView content = look.findViewById(R.id.content_text);
        Wait.until(() -> content.getText().length() > 0);
        // Laid out only after the content loads, so the lists and the photo grid bind their items.
        layOut(look);
        assertEquals("分量足", content.getText().toString());
        assertEquals("老王快餐", ((TextView) look.findViewById(R.id.tv_eva_shop_name)).getText().toString());
        assertEquals(3f, ((RatingBar) look.findViewById(R.id.rb_eva_shop)).getRating(), 0);
        assertEquals(4f, ((RatingBar) look.findViewById(R.id.rb_eva_staff)).getRating(), 0);
        assertEquals(View.VISIBLE, look.findViewById(R.id.songdaImage).getVisibility());
        assertTrue(((android.widget.CheckBox) look.findViewById(R.id.cb_hide_name)).isChecked());
        assertEquals(2, ((RecyclerView) look.findViewById(R.id.rv_eva_comm)).getAdapter().getItemCount());
        // The one photo taken appears once in the grid.
        assertEquals(1, ((android.widget.GridView) look.findViewById(R.id.PhonoGrild)).getAdapter().getCount());
        assertEquals(View.GONE, look.findViewById(R.id.shop_reply).getVisibility());
    }

    @Test
    public void evaluationWithTheShopsReplyForAPickedUpOrder() {
        LookMerchantEvaluationActivity look = open(LookMerchantEvaluationActivity.class, new Intent()
                .putExtra("comment_id", "1").putExtra("peitype", "3"));
        TextView reply = look.findViewById(R.id.shop_reply);
        // The reply becomes visible only once the comment has loaded, so visibility is the wait
        // condition.
        Wait.until(() -> reply.getVisibility() == View.VISIBLE);
        assertEquals("商家回复：感谢您的支持，欢迎再次光临", reply.getText().toString());
        assertEquals(View.GONE, look.findViewById(R.id.Staff).getVisibility());
        assertEquals(View.GONE, look.findViewById(R.id.photoLayout).getVisibility());
        // In this viewer the publish button only closes the screen.
        click(look.findViewById(R.id.tv_eva_publish));
        assertTrue(look.isFinishing());
    }
}
