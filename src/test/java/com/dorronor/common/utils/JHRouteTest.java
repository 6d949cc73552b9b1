/*
 * Routes links through JHRoute from the application context and checks which activity was started
 * next and with what extra. next takes the next started intent from the application's shadow and
 * checks its class and flag. The sign-in case depends on Api.TOKEN, which signOut clears after
 * every test so each test starts signed out.
 */
package com.dorronor.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorronor.mall.activity.BargainGoodsDetailsActivity;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.activity.LoginActivity;
import com.dorronor.waimai.activity.MessageActivity;
import com.dorronor.waimai.activity.ShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links routed from the application context: native screens, sign-in first, mall screens, the web page. */
@RunWith(RobolectricTestRunner.class)
public class JHRouteTest {

    @After
    public void signOut() {
        Api.TOKEN = null;
    }

    private static Intent next(Class<?> screen) {
        // Each call consumes one started intent, so calls must follow the order routes start
        // activities. If nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The AND is nonzero only if NEW_TASK is set. Starting an activity from an application
        // context needs that flag.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Test
    public void nativeLinkOpensItsScreenWithItsParameter() {
        String link = Api.ROUTE_URL + "waimai/shop/detail-25.html";
        assertTrue(JHRoute.isNativeLink(link));
        // route is expected to return true and pass the path's trailing number, 25, as
        // ShopActivity.SHOP_ID.
        assertTrue(JHRoute.route(link));
        assertEquals("25", next(ShopActivity.class).getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void messagesAskASignedOutUserToSignInFirst() {
        String link = Api.ROUTE_URL + "waimai/ucenter/msg/index.html";
        assertTrue(JHRoute.route(link));
        next(LoginActivity.class);

        // With a token set, the same link is expected to open MessageActivity instead of the
        // sign-in screen.
        Api.TOKEN = "token-user-1";
        assertTrue(JHRoute.route(link));
        next(MessageActivity.class);
    }

    @Test
    public void mallProductLinkOpensItsDetail() {
        String link = Api.ROUTE_URL + "willing/bProduct?id=12";
        // The link is not native, yet route still returns true and is expected to open a mall
        // screen with the query id 12 as product_id.
        assertFalse(JHRoute.isNativeLink(link));
        assertTrue(JHRoute.route(link));
        assertEquals("12", next(BargainGoodsDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void anyOtherLinkOpensTheWebPage() {
        String link = "https://example.com/news/1.html";
        // route returns false for this link, yet a WebActivity is still expected to start with the
        // full link as its url extra.
        assertFalse(JHRoute.route(link));
        assertEquals(link, next(WebActivity.class).getStringExtra("url"));
    }
}
