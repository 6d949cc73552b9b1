/*
 * Tests ChatReportActivity, which each test opens with an order id and message ids. The test waits
 * until the report types load, then lays the screen out so type rows can be tapped. A test picks a
 * type, enters a description, submits, and reads the order's reports array from AppServer to see
 * whether one entry was added. Checks compare counts before and after, since the order may already
 * carry reports.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Reporting chat messages: ChatReportActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatReportActivityTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    /**
     * Opens for an order with message ids m1 and m2, which the first test expects to be stored as
     * "m1,m2".
     */
    private ChatReportActivity open(String orderId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ChatReportActivity.class)
                .putExtra("ORDER_ID", orderId)
                .putStringArrayListExtra("MESSAGE_IDS", new ArrayList<>(Arrays.asList("m1", "m2"))));
    }

    /**
     * The types come from the server, so the adapter is awaited; the decor view is then laid out
     * at 1080 × 1920 so the RecyclerView creates the view holders typeRow needs.
     */
    private ChatReportActivity open(Intent intent) {
        ChatReportActivity activity = Robolectric.buildActivity(ChatReportActivity.class, intent).setup().get();
        RecyclerView types = activity.findViewById(R.id.rvReportType);
        Wait.until(() -> types.getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Relies on the layout done in open; a position with no laid-out holder makes this throw.
     */
    private static View typeRow(ChatReportActivity activity, int position) {
        RecyclerView types = activity.findViewById(R.id.rvReportType);
        return types.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void submit(ChatReportActivity activity, String content) {
        ((EditText) activity.findViewById(R.id.etContent)).setText(content);
        activity.findViewById(R.id.tvReportSubmit).performClick();
    }

    /**
     * An order without a reports field yields an empty array, so a first report compares against
     * 0.
     */
    private static JsonArray reports(String orderId) throws Exception {
        JsonObject order = AppServer.get().find("orders", "order_id", orderId);
        return order.has("reports") ? order.getAsJsonArray("reports") : new JsonArray();
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void reportIsStoredWithTheOrderAndTheScreenCloses() throws Exception {
        ChatReportActivity activity = open("1001");
        JsonArray reasons = AppServer.get().table("report_reasons");
        // The report_reasons table drives the type list: same size, and row 1 shows reason 1.
        assertEquals(reasons.size(), ((RecyclerView) activity.findViewById(R.id.rvReportType)).getAdapter().getItemCount());
        assertEquals(reasons.get(1).getAsString(), ((TextView) typeRow(activity, 1).findViewById(R.id.tv_type)).getText().toString());
        int before = reports("1001").size();

        typeRow(activity, 1).performClick();
        // The spaces around the description are trimmed before it is stored.
        submit(activity, "  骚扰信息  ");
        // The screen finishing is the sign that the server accepted the report.
        Wait.until(activity::isFinishing);

        assertEquals("提交成功，等待客服处理", ShadowToast.getTextOfLatestToast());
        JsonArray after = reports("1001");
        assertEquals(before + 1, after.size());
        JsonObject report = after.get(after.size() - 1).getAsJsonObject();
        assertEquals(reasons.get(1).getAsString(), report.get("title").getAsString());
        assertEquals("骚扰信息", report.get("content").getAsString());
        assertEquals("m1,m2", report.get("msg_ids").getAsString());
    }

    @Test
    public void theOrdersChatReportsToThatOrder() throws Exception {
        // Reaches the report screen the way a user does, through the order details and then its
        // chat, each screen built from the previous one's recorded intent.
        OrderDetailsGMSActivity details = FeedbackActivitiesTest.openOrder("12003").get();
        details.findViewById(R.id.stv_four).performClick();
        ContactDialogueActivity chat = Robolectric.buildActivity(ContactDialogueActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        TextView report = chat.findViewById(R.id.tv_dialogue_report);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        ChatReportActivity activity = open(shadowOf(chat).getNextStartedActivity());
        int before = reports("12003").size();

        // A description without a chosen type is refused with a toast, and nothing is sent.
        submit(activity, "辱骂");
        assertEquals("请选择违规类型", ShadowToast.getTextOfLatestToast());
        typeRow(activity, 0).performClick();
        submit(activity, "辱骂");
        Wait.until(activity::isFinishing);

        JsonArray after = reports("12003");
        assertEquals(before + 1, after.size());
        assertEquals("辱骂", after.get(after.size() - 1).getAsJsonObject().get("content").getAsString());
        // No message ids are stored for a report started from the order's chat.
        assertEquals("", after.get(after.size() - 1).getAsJsonObject().get("msg_ids").getAsString());
    }

    @Test
    public void emptyDescriptionThenMissingTypeStopTheSubmit() throws Exception {
        ChatReportActivity activity = open("1001");
        int before = reports("1001").size();

        typeRow(activity, 0).performClick();
        // A chosen type with a blank description is refused.
        submit(activity, "   ");
        assertEquals("请选择要举报的消息", ShadowToast.getTextOfLatestToast());

        // A second screen, with no type tapped, is refused for the missing type.
        ChatReportActivity untyped = open("1001");
        submit(untyped, "骚扰信息");
        assertEquals("请选择违规类型", ShadowToast.getTextOfLatestToast());

        // Waits long enough for any stray request to reach the server before checking that nothing
        // was stored.
        Wait.idle(300);
        assertEquals(before, reports("1001").size());
        assertFalse(activity.isFinishing() || untyped.isFinishing());
    }

    @Test
    public void serverErrorAnswerReachesOnFailureAsAToast() {
        // The server does not know this order id and answers with an error; its message is shown
        // as a toast while the screen stays open.
        ChatReportActivity activity = open("no-such-order");
        typeRow(activity, 0).performClick();
        submit(activity, "骚扰信息");
        Wait.until(() -> "no orders with order_id no-such-order".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
