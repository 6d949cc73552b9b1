/*
 * Robolectric tests of the push banner. push hands a title and text to JPushInterface.deliver,
 * then idles the main looper so the banner is shown before the test checks it. The first test
 * checks the toast's two texts, top gravity and long duration. The second test checks that an
 * empty title or a null text shows no toast.
 */
package com.dorronor.waimai.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The push banner: a message JPush delivers while the app runs shows as the banner toast. */
@RunWith(RobolectricTestRunner.class)
public class JPushMsgUtilTest {

    private static void push(String title, String message) {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(app, title, message);
        // Running the main looper's queued tasks makes a toast posted by the delivery visible to
        // ShadowToast before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receivedMessageShowsTheBannerWithItsTitleAndText() {
        // The activity is built first, because the banner is for messages that arrive while the
        // app runs.
        Robolectric.buildActivity(MainActivity.class).setup();
        push("订单已送达", "您的外卖已送达，祝您用餐愉快");

        // Robolectric resets the toast count between tests, so exactly 1 here means this one
        // message made a single toast.
        assertEquals(1, ShadowToast.shownToastCount());
        Toast toast = ShadowToast.getLatestToast();
        View banner = toast.getView();
        assertEquals("订单已送达", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的外卖已送达，祝您用餐愉快", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void emptyTitleOrTextShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        push("", "您的外卖已送达");
        push("订单已送达", null);
        // Both pushes ran before this check, so a count of 0 means neither the empty title nor the
        // null text made a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
