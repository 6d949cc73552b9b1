/*
 * Checks sign-in on LoginActivity against AppServer: a wrong password shows an error toast and
 * leaves the user signed out, and the right one stores the token and finishes with RESULT_OK.
 * signOut runs both before and after each test, settling pending work and clearing Api.TOKEN, so
 * the test starts signed out and leaves no token for later tests.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.Auth;
import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Running as both Before and After means a token left by an earlier test cannot make
     * Auth.hasLogin true at the start.
     */
    @Before
    @After
    public void signOut() {
        Wait.settle();
        Api.TOKEN = null;
    }

    @Test
    public void signsInOnTheServerAndKeepsTheToken() throws Exception {
        AppServer.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("654321");
        activity.findViewById(R.id.btn_login).performClick();
        // Any toast marks that the failed sign-in request has answered.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Auth.hasLogin());

        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        Wait.until(activity::isFinishing);
        assertTrue(Auth.hasLogin());
        // The stored token is the same one other tests set by hand for user 1.
        assertEquals("token-user-1", Api.TOKEN);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
