/*
 * Robolectric tests of the "mine" page's function list, run against the local AppServer.
 * openMinePage starts the server, builds MainActivity, selects the mine tab and waits for the
 * function list's adapter. It then lays out the whole window so the RecyclerView holds row views.
 * tap finds a row by its title and returns the Intent the click started. signOut clears the static
 * Api.TOKEN, so a signed-in test does not leave the next test signed in.
 */
package com.dorronor.waimai.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.dorronor.waimai.activity.DiancanTipActivity;
import com.dorronor.waimai.activity.LiveActivity;
import com.dorronor.waimai.activity.LoginActivity;
import com.dorronor.waimai.activity.MainActivity;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The "mine" functions: MainActivity's mine page lists them from the server; a tap dials, opens or routes, or asks to sign in. */
@RunWith(RobolectricTestRunner.class)
public class MineFunctionsTest {
    private RecyclerView functions;

    @Before
    public void openMinePage() throws Exception {
        // start() does nothing after its first call in this JVM, so each test reuses one server
        // and whatever its tables hold.
        AppServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(activity.findViewById(R.id.tv_tab_mine).isSelected());
        functions = activity.findViewById(R.id.rvMineFunctions);
        // The rows are checked only after this condition holds, because every test reads
        // functions.getAdapter() and its children.
        Wait.until(() -> functions.getAdapter() != null);
        View root = activity.getWindow().getDecorView();
        // A RecyclerView creates its child rows only while it is laid out, so without this measure
        // and layout getChildCount() would be 0 and tap would find nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @After
    public void signOut() {
        Wait.settle();
        Api.TOKEN = null;
    }

    /** Taps the function of this title; the screen or dialler it starts. */
    private Intent tap(String title) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Only rows inside the 1080x1920 window exist as children, so a function listed below that
        // height throws the AssertionError below.
        for (int i = 0; i < functions.getChildCount(); i++) {
            View row = functions.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                row.performClick();
                // Gives the oldest started Intent not yet taken and removes it, so two taps in one
                // test each get their own Intent; it is null if the click started nothing.
                return app.getNextStartedActivity();
            }
        }
        throw new AssertionError("no function " + title);
    }

    @Test
    public void listsTheServersFunctionsAndAPhoneDialsSignedInOrNot() {
        // The count must equal the mine_functions table's row count, so every row the server sends
        // is listed.
        assertEquals(AppServer.get().table("mine_functions").size(), functions.getAdapter().getItemCount());
        View first = functions.getChildAt(0);
        assertEquals("客服电话", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("每天 9:00-21:00", ((TextView) first.findViewById(R.id.tvSubTitle)).getText().toString());
        // The icon is checked with Wait.until rather than read at once, unlike the two texts
        // above.
        Wait.until(() -> ((ImageView) first.findViewById(R.id.ivIcon)).getDrawable() != null);

        // No token is set in this test, so dialling has to work while signed out.
        Intent dial = tap("客服电话");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void signedInALinkRoutesAndTheOrderReminderOpens() {
        // Sets the static token directly instead of signing in; signOut sets it back to null.
        Api.TOKEN = "token-of-a-user";
        assertEquals(LiveActivity.class.getName(), tap("看直播").getComponent().getClassName());
        assertEquals(DiancanTipActivity.class.getName(), tap("点餐提醒").getComponent().getClassName());
    }

    @Test
    public void signedOutTheLinkAndTheReminderAskToSignIn() {
        // Signed out, both rows start LoginActivity instead of their own screens.
        assertEquals(LoginActivity.class.getName(), tap("看直播").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap("点餐提醒").getComponent().getClassName());
    }
}
