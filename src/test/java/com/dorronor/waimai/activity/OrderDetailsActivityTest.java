/*
 * Tests OrderDetailsActivity under Robolectric against AppServer, started before each test and
 * settled after it. Each test opens its own fixture order. open waits for the status text; text,
 * buttons and button read the screen, and dialog returns the newest showing dialog of a type after
 * the looper runs. sheet, sheetItems, collect and findText walk view trees. stored asks the
 * server's detail endpoint over OkHttp for the order as held now. submitRefund and pickAddress run
 * the screens started for a result and return their result intents. open, text(Activity) and
 * buttons are package-visible for ConfirmOrderActivityTest.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.dorronor.common.dialog.TipDialog;
import com.dorronor.common.model.StaffModel;
import com.dorronor.common.model.WaimaiModel;
import com.dorronor.common.utils.Api;
import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.dorronor.waimai.dialog.CallDialog;
import com.dorronor.waimai.dialog.OrderHongBaoDialog;
import com.dorronor.waimai.dialog.ShareDialog;
import com.dorronor.waimai.dialog.PaymentDialog;
import com.dorronor.waimai.mine.activity.ReceiveAddressActivity;
import com.dorronor.waimai.utils.ContactServiceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import appserver.AppServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Order details against the server stand-in: each test uses its own order of stubs/appserver/data/orders.json. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void showsTheOrderItsProductsTotalsButtonsAndTheRiderOnTheMap() {
        OrderDetailsActivity activity = open("10001");

        assertEquals("骑手正在送餐", text(activity, R.id.tv_order_status));
        assertEquals("老街小馆", text(activity, R.id.tv_shop_name));
        ViewGroup products = activity.findViewById(R.id.ll_allcomm);
        assertEquals(2, products.getChildCount());
        assertEquals("红烧肉饭 大份", text(products.getChildAt(0), R.id.tv_name));
        assertEquals("x2", text(products.getChildAt(0), R.id.tv_count));
        assertEquals(View.GONE, products.getChildAt(0).findViewById(R.id.tv_original_price).getVisibility());
        // Only the second product shows an original price; the first hides it.
        assertEquals("6.00", text(products.getChildAt(1), R.id.tv_original_price));
        // Total 40.00 minus the 5.00 discount gives the 35.00 to pay.
        assertEquals("40.00", text(activity, R.id.tv_total));
        assertEquals("5.00", text(activity, R.id.tv_youhui));
        assertEquals("35.00", text(activity, R.id.tv_total_price));
        assertEquals(1, ((ListView) activity.findViewById(R.id.youhui)).getAdapter().getCount());
        assertEquals(List.of("申请退款", "催单", "确认送达", "在线联系", "联系客服"), buttons(activity));

        List<Marker> markers = ((MapView) activity.findViewById(R.id.map_staff)).getMap().getMapScreenMarkers();
        // The rider marker is found by its title among the map's markers, so the order of markers
        // does not matter.
        Marker rider = markers.stream().filter(m -> "骑手位置".equals(m.getTitle())).findFirst().get();
        assertEquals(30.2790, rider.getPosition().latitude, 1e-9);
        // The rider's info window is open and shows the distance, which the map tap below passes
        // on as desc.
        assertEquals("距您还有2.8km", rider.getSnippet());
        assertTrue(rider.isInfoWindowShown());
        View map = activity.findViewById(R.id.map_staff);
        // A down and an up at the same point 50 ms apart count as a tap on the map, which opens
        // ShopMapActivity.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent riderMap = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), riderMap.getComponent().getClassName());
        assertEquals("距您还有2.8km", riderMap.getStringExtra("desc"));

        // after the minute's reload a tap on the Tencent map opens the rider's map once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Settling lets the reload's requests answer before the Tencent map view is read.
        Wait.settle();
        View tencent = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map).getView();
        tencent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tencent.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(ShopMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second read is null, so the tap started exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRiderWithoutAPlaceStillShowsWithTheOrder() throws Exception {
        // Blanks rider 7's latitude in the server table; finally restores 30.2790 so the stored
        // fixture is unchanged for anything after it.
        JsonObject staff = AppServer.get().find("staff", "staff_id", "7");
        staff.addProperty("lat", "");
        try {
            OrderDetailsActivity activity = open("10001");
            assertEquals("王师傅", text(activity, R.id.tv_staff_name));
            // No toast at all means the missing latitude produced no error message.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            staff.addProperty("lat", "30.2790");
        }
    }

    @Test
    public void aPickupOrderSharesItsRedPacketsShowsItsCodeAndOpensItsNextScreens() {
        OrderDetailsActivity activity = open("10007");
        assertEquals("自提", text(activity, R.id.tv_delivery_mode));
        assertEquals("学院路88号", text(activity, R.id.tv_ziti_address));

        // The red-packet dialog shows when the order opens; its share button opens ShareDialog.
        dialog(OrderHongBaoDialog.class).findViewById(R.id.tv_hongbao_share).performClick();
        assertTrue(dialog(ShareDialog.class).isShowing());

        activity.findViewById(R.id.iv_saoma).performClick();
        // The pickup code shows in a popup window, read here from the application's latest popup.
        View code = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("8866", text(code, R.id.ZiTiMaTitle_tv));
        // The code image is an 80-pixel-wide bitmap.
        assertEquals(80, ((BitmapDrawable) ((ImageView) code.findViewById(R.id.ZiTiMaTitle_Iv)).getDrawable()).getBitmap().getWidth());

        button(activity, "再来一单").performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        // Ordering again opens shop 1 with the order's 2 products as the ORDER_AGAIN extra.
        assertEquals("1", again.getStringExtra(ShopActivity.SHOP_ID));
        assertEquals(2, ((List<?>) again.getSerializableExtra(ShopActivity.ORDER_AGAIN)).size());

        button(activity, "去评论").performClick();
        // The review screen starts asynchronously; peek waits without consuming, and get then
        // takes the intent.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MerchantEvaluationActivity.OrderInfoBean review = (MerchantEvaluationActivity.OrderInfoBean)
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("model");
        assertEquals("10007", review.order_id);
        assertEquals(2, review.products.size());

        activity.findViewById(R.id.iv_complain).performClick();
        Wait.idle(10); // ButterKnife takes clicks again once the looper runs
        Intent complain = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        // The complaint screen receives the order's shop id as shopid.
        assertEquals("1", complain.getStringExtra("shopid"));
    }

    @Test
    public void payOpensThePayScreenWithTheAmountAndTheDeadline() {
        OrderDetailsActivity activity = open("10008");

        button(activity, "去支付").performClick();

        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The pay screen gets 35.0 for order 10008, with FROM set to TO_WAIMAI.
        assertEquals(35.0, pay.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0);
        assertEquals("10008", pay.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(ToPayNewActivity.TO_WAIMAI, pay.getStringExtra(ToPayNewActivity.FROM));
        // countdownTime is in milliseconds: 15 × 60 seconds added to 1735700000 is 1735700900,
        // then × 1000 gives 1735700900000.
        assertEquals((1735700000L + 15 * 60) * 1000, pay.getLongExtra("countdownTime", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAsksFirstThenCancelsTheStoredOrder() {
        OrderDetailsActivity activity = open("10002");
        assertEquals(List.of("取消订单", "去支付", "联系客服"), buttons(activity));

        button(activity, "取消订单").performClick();
        // Cancelling first asks in a TipDialog; only its positive button sends the request.
        dialog(TipDialog.class).findViewById(R.id.tv_tip_positive).performClick();

        Wait.until(() -> "订单已取消".equals(text(activity, R.id.tv_order_status)));
        // The server stores a cancelled order with order_status "-1", leaving only the order-again
        // button.
        assertEquals("-1", stored("10002").get("order_status").getAsString());
        assertEquals(List.of("再来一单"), buttons(activity));
    }

    @Test
    public void remindIsCountedOnTheStoredOrder() {
        OrderDetailsActivity activity = open("10003");

        button(activity, "催单").performClick();

        Wait.until(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored("10003").get("remind_count").getAsInt());
    }

    @Test
    public void confirmReceiptAsksTwiceThenCompletesTheOrder() {
        OrderDetailsActivity activity = open("10004");

        button(activity, "确认送达").performClick();
        // Two confirmations are needed: an AlertDialog first, then a TipDialog.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog(TipDialog.class).findViewById(R.id.tv_tip_positive).performClick();

        Wait.until(() -> "订单已完成".equals(text(activity, R.id.tv_order_status)));
        // Completion stores order_status "8" and swaps the buttons for order again, review and
        // service.
        assertEquals("8", stored("10004").get("order_status").getAsString());
        assertEquals(List.of("再来一单", "去评论", "联系客服"), buttons(activity));
    }

    @Test
    public void refundNeedsAReasonThenIsAppliedFor() {
        OrderDetailsActivity activity = open("10005");

        button(activity, "申请退款").performClick();
        Intent refund = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The refund screen finishes even with an empty reason; the toast appears after its result
        // comes back, and the stored refund stays "-1".
        shadowOf(activity).receiveResult(refund, Activity.RESULT_OK, submitRefund(refund, ""));
        assertEquals("理由不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("-1", stored("10005").get("refund").getAsString());

        // The same request intent is answered again, now with a reason.
        shadowOf(activity).receiveResult(refund, Activity.RESULT_OK, submitRefund(refund, "送错了"));

        Wait.until(() -> "退款申请中".equals(text(activity, R.id.tv_order_status)));
        assertEquals("送错了", stored("10005").get("refund_reason").getAsString());
        assertEquals(List.of("退款进度", "联系客服"), buttons(activity));
    }

    @Test
    public void contactSheetListsTheRiderWithAMobileAndOneOrTwoShopNumbers() {
        OrderDetailsActivity activity = open("10001");
        activity.findViewById(R.id.iv_call).performClick();
        // Rider 7 with a mobile and a shop with two numbers give one rider entry and two shop
        // entries.
        assertEquals(List.of("联系骑手", "联系商家(电话一)", "联系商家(电话二)", "联系站点", "联系客服", "取消"), sheetItems());

        Gson gson = new Gson();
        StaffModel noMobile = gson.fromJson("{\"staff_id\":\"7\",\"mobile\":\"\"}", StaffModel.class);
        WaimaiModel spareOnly = gson.fromJson("{\"phone\":\"\",\"spare_phone\":\"13900000001\"}", WaimaiModel.class);
        // With the rider's mobile empty, only the spare shop phone and the two trailing strings
        // empty, only one shop entry and cancel remain.
        ContactServiceUtil.showServiceList(activity, noMobile, spareOnly, "", "");
        assertEquals(List.of("联系商家", "取消"), sheetItems());

        ContactServiceUtil.showServiceList(activity, null, spareOnly, "", "");
        ((View) findText(sheet(), "联系商家").getParent()).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void changeAddressConfirmsThenMovesTheOrderOrAsksForTheFee() {
        // Changing the address runs signed in as user 1.
        Api.TOKEN = "token-user-1";
        OrderDetailsActivity activity = open("10006");

        activity.findViewById(R.id.tv_change_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Address 1 is picked; the confirmation dialog names its street before anything changes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, pickAddress(pick, 1));
        CallDialog confirm = dialog(CallDialog.class);
        assertTrue(((TextView) confirm.findViewById(R.id.tv_call_message)).getText().toString().contains("延安路1号A座12楼"));
        confirm.findViewById(R.id.tv_call_positive).performClick();

        Wait.until(() -> text(activity, R.id.tv_delivery_address).contains("延安路1号"));
        // The move is stored with the picked address's mobile.
        assertEquals("13800000002", stored("10006").get("mobile").getAsString());

        activity.findViewById(R.id.tv_change_address).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Address 2 is picked; after confirming, the server asks for a fee, shown as a
        // PaymentDialog for ¥9.00 without the rb_pay_money option.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, pickAddress(pick, 2));
        dialog(CallDialog.class).findViewById(R.id.tv_call_positive).performClick();
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PaymentDialog && d.isShowing()));
        PaymentDialog payment = dialog(PaymentDialog.class);
        assertEquals("需支付 ¥9.00", ((TextView) payment.findViewById(R.id.tv_payment_amount)).getText().toString());
        assertEquals(View.GONE, payment.findViewById(R.id.rb_pay_money).getVisibility());
        payment.findViewById(R.id.tv_payment_pay).performClick();
        // Wait.idle(500) gives the payment and the address change time to reach the server before
        // the stored addr is read.
        Wait.idle(500);
        assertEquals("延安路1号", stored("10006").get("addr").getAsString());
    }

    static OrderDetailsActivity open(String orderId) {
        // Only the ORDER_ID extra is set; the activity loads everything else from the server.
        Intent intent = new Intent().putExtra(OrderDetailsActivity.ORDER_ID, orderId);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        Wait.until(() -> text(activity, R.id.tv_order_status).length() > 0);
        return activity;
    }

    private static Intent submitRefund(Intent started, String reason) {
        // The refund screen is built from the parent's request intent, as the system would start
        // it.
        ApplyForRefundActivity refund = Robolectric.buildActivity(ApplyForRefundActivity.class, started).setup().get();
        ((TextView) refund.findViewById(R.id.et_refund_reason)).setText(reason);
        refund.findViewById(R.id.tv_refund_submit).performClick();
        // The refund screen finishes on submit even with an empty reason; the parent checks the
        // reason after the result returns.
        assertTrue(refund.isFinishing());
        return shadowOf(refund).getResultIntent();
    }

    private static Intent pickAddress(Intent started, int position) {
        // is_mine must be false, and the default of true makes a missing extra fail too.
        assertFalse(started.getBooleanExtra("is_mine", true));
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, started).setup().get();
        ListView list = addresses.findViewById(R.id.lv_address);
        Wait.until(() -> list.getAdapter() != null);
        // performItemClick with a null view picks the address by position alone.
        list.performItemClick(null, position, position);
        assertTrue(addresses.isFinishing());
        // The picked address travels back in the result intent, which the caller hands to
        // receiveResult.
        return shadowOf(addresses).getResultIntent();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> buttons(Activity activity) {
        ViewGroup grid = activity.findViewById(R.id.ll_btn_container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static View button(Activity activity, String text) {
        return findText(activity.findViewById(R.id.ll_btn_container), text);
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Idling first lets dialogs posted to the looper show before the search.
        Wait.idle(50);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the end returns the newest showing dialog of the type; dismissed ones are
        // skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        // No match fails the test with the type's name.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static List<String> sheetItems() {
        List<String> texts = new ArrayList<>();
        collect(sheet(), texts);
        return texts;
    }

    /** The shown bottom sheet's view, laid out so its list has its rows. */
    private static View sheet() {
        View decor = dialog(QMUIBottomSheet.class).getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        return decor;
    }

    private static void collect(View view, List<String> texts) {
        // Only visible, non-empty texts count, so hidden or empty rows stay out of the list.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in order, depth-first, so the texts follow the sheet's
                // top-to-bottom order.
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        // Depth-first search returns the first view whose text equals exactly, in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; button() then hands back null and the click throws.
        return null;
    }

    /** The order as the server stand-in stores it now. */
    private static JsonObject stored(String orderId) {
        try {
            // Posts order_id to the same detail endpoint under Api.BASE_URL that the app reads,
            // and returns data.detail.
            Request request = new Request.Builder().url(Api.BASE_URL + "client/waimai/order/detail")
                    .post(RequestBody.create("{\"order_id\":\"" + orderId + "\"}", MediaType.get("application/json"))).build();
            String answer = new OkHttpClient().newCall(request).execute().body().string();
            return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("detail");
        } catch (Exception e) {
            // Any request or parse failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
