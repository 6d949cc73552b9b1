/*
 * Opens WebActivity on a relative page and takes the JHAPP JavaScript interface registered on its
 * WebView. It then calls the interface's appNativeMethod with JSON built the way a page sends it.
 * Every call is followed by idling the main looper, so any screen start, dialog or view change the
 * bridge posts is done before the checks. next reads the next activity the application was asked
 * to start and checks its class in one place. Other tests drive the WebViewClient and
 * WebChromeClient directly to check link routing and geolocation permission, the mall payment
 * round trip, the navigation bar buttons and location reporting.
 */
package com.dorronor.waimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.mall.activity.MallPayActivity;
import com.dorronor.mall.activity.MallShopHomeActivity;
import com.dorronor.mall.activity.PintuanGoodsDetailsActivity;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.mall.activity.YellowPageActivity;
import com.dorronor.mall.web.BasicJSInterface;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.ConfirmOrderActivity;
import com.dorronor.waimai.activity.LoginActivity;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.BusinessListActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ToPayNewActivity;
import com.dorronor.waimai.dialog.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The web page, and its JavaScript bridge called as a page calls it: JHAPP.appNativeMethod(json). */
@RunWith(RobolectricTestRunner.class)
public class NewWebFragmentTest {
    /**
     * The application serves as the context for intents and as the shadow that records started
     * activities and popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    private WebView webView;
    private BasicJSInterface bridge;

    @Before
    public void openPage() {
        // The path's leading slash is dropped when it is joined to Api.ROUTE_URL, as the first
        // test checks.
        activity = Robolectric.buildActivity(WebActivity.class,
                WebActivity.buildIntent(app, "/willing/index.html")).setup().get();
        webView = activity.findViewById(R.id.wvWeb);
        // The bridge is looked up under the same name a page uses, so calls reach the same object
        // the page would.
        bridge = (BasicJSInterface) shadowOf(webView).getJavascriptInterface("JHAPP");
    }

    /**
     * params goes in as a string field, not as nested JSON, so callers pass it already encoded. A
     * null params is added as a JSON null.
     */
    private void call(String function, String params) {
        JsonObject json = new JsonObject();
        json.addProperty("function_name", function);
        json.addProperty("params", params);
        bridge.appNativeMethod(json.toString());
        // Idling the main looper runs anything the call posted to the main thread before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRelativeLinkIsLoadedUnderTheRoutePrefix() {
        assertEquals(Api.ROUTE_URL + "willing/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void outsideSitesOpenInTheBrowserAndGetNoLocation() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A link under the route prefix is loaded into the same WebView. Returning true stops the
        // WebView from loading it a second time on its own.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(Api.ROUTE_URL + "willing/list.html")));
        assertEquals(Api.ROUTE_URL + "willing/list.html", shadowOf(webView).getLastLoadedUrl());
        // An outside link also returns true but leaves the last loaded URL unchanged. It is handed
        // to an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.com/a")));
        assertEquals(Api.ROUTE_URL + "willing/list.html", shadowOf(webView).getLastLoadedUrl());
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/a", browser.getDataString());

        // The callback records the allow flag for each origin: the route origin is granted
        // location and the outside one is refused.
        List<Boolean> allowed = new ArrayList<>();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt(Api.ROUTE_URL, (origin, allow, retain) -> allowed.add(allow));
        chrome.onGeolocationPermissionsShowPrompt("https://example.com/", (origin, allow, retain) -> allowed.add(allow));
        assertEquals(List.of(true, false), allowed);
    }

    /**
     * WebResourceRequest is an interface, so a dynamic proxy answers every method with the parsed
     * Uri. Only getUrl can use that answer; a method with a different return type would fail with
     * a ClassCastException.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void bridgeFunctionsOpenTheirScreensWithTheirValues() {
        // Each next consumes the started intent, so every assertion reads the intent of the call
        // just made.
        call("appNativePushToShopHomePage", "{\"shop_id\":\"3\"}");
        assertEquals("3", next(MallShopHomeActivity.class).getStringExtra("shopId"));
        call("appNativePushToShopYellowPage", "{\"shop_id\":\"4\"}");
        assertEquals("4", next(YellowPageActivity.class).getStringExtra("shopId"));
        // With true_type "3", the product opens PintuanGoodsDetailsActivity.
        call("appNativePushToProductDetail", "{\"product_id\":\"5\",\"true_type\":\"3\"}");
        assertEquals("5", next(PintuanGoodsDetailsActivity.class).getStringExtra("product_id"));
        call("appNativePushToShopDetail", "{\"shop_id\":\"6\",\"product_id\":\"7\"}");
        Intent shop = next(ShopActivity.class);
        assertEquals("6", shop.getStringExtra(ShopActivity.SHOP_ID));
        assertEquals("7", shop.getStringExtra("product_id"));
        // With is_spec "0", the order screen opens for one unit of the product.
        call("appNativeGoToCreateOrder", "{\"is_spec\":\"0\",\"shop_id\":\"6\",\"product_id\":\"7\"}");
        assertEquals(1, next(ConfirmOrderActivity.class).getIntExtra("number", 0));
        // products is passed through as a string, and is_ziti is turned from the string "1" into
        // an int extra.
        call("appNativeCreateOrder", "{\"shop_id\":\"6\",\"product_id\":\"7\",\"products\":\"7:2\",\"huodong_id\":\"9\",\"is_ziti\":\"1\"}");
        Intent order = next(ConfirmOrderActivity.class);
        assertEquals("7:2", order.getStringExtra("products"));
        assertEquals(1, order.getIntExtra("is_ziti", 0));
        // hongbao_id is passed on as cate_id, with the IS_HONGBAO_SHOP_LIST flag set for
        // BusinessListActivity.
        call("appNativePushToShopHongbaoList", "{\"hongbao_id\":\"11\"}");
        Intent shops = next(BusinessListActivity.class);
        assertEquals("11", shops.getStringExtra("cate_id"));
        assertTrue(shops.getBooleanExtra("IS_HONGBAO_SHOP_LIST", false));
        call("appNativePushToShopDetailHuoDon", "{\"shop_id\":\"6\"}");
        assertEquals("6", next(ShopActivity.class).getStringExtra(ShopActivity.SHOP_ID));
        // The amount string "25.5" becomes a double extra, and FROM marks the payment as started
        // from the web page.
        call("appNativePayOrderWithInfo", "{\"amount\":\"25.5\",\"order_id\":\"88\",\"rebackurl\":\"willing/done\"}");
        Intent pay = next(ToPayNewActivity.class);
        assertEquals(25.5, pay.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0);
        assertEquals(ToPayNewActivity.TO_WEBVIEW, pay.getStringExtra(ToPayNewActivity.FROM));
        call("appNativeLoginApp", null);
        next(LoginActivity.class);
        // params here is a bare JSON string, quotes included, and it becomes the title text.
        call("appNativeSetTitle", "\"订单\"");
        assertEquals("订单", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // A link loaded through the bridge does not go through the client's routing: the outside
        // URL is loaded into the WebView itself.
        call("appNativeLoadLinkUrl", "{\"url\":\"https://example.com/a\"}");
        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
        call("appNativeShareInfo", "{\"title\":\"好店\",\"desc\":\"来看看\",\"link\":\"https://example.com/s\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Going home starts MainActivity with ACTION_HOME and finishes the web screen.
        call("appNativeGoBackToHomePage", null);
        assertEquals(MainActivity.ACTION_HOME, next(MainActivity.class).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payingAMallOrderOpensItsPaymentUntilItsDeadlineAndReloadsAfterwards() {
        // order_create_time is in seconds, and order_end_time is a number of seconds added to it:
        // 1700000000 + 1800 = 1700001800 s, which is the 1700001800000 ms deadline checked below.
        call("appNativeOrderAction", "{\"order_function\":\"pay\",\"params\":{\"order_id\":\"m1001\","
                + "\"order_amount\":\"39.90\",\"order_create_time\":\"1700000000\",\"order_end_time\":\"1800\"}}");
        // MallPayActivity is started for a result from the activity, so it is read from the
        // activity's shadow rather than through next.
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MallPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("m1001", pay.intent.getStringExtra("order_id"));
        assertEquals(39.9, pay.intent.getDoubleExtra("amount", 0), 0);
        assertEquals(1700001800000L, pay.intent.getLongExtra("deadline", 0));

        // A RESULT_OK with no data makes the page reload once.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void oneRightButtonShowsItsTitleAndCallsItsFunction() {
        // A single button shows as tvRightText while ivMore stays hidden. Its params are an
        // escaped JSON string, the same shape that call sends.
        call("appConfigNativeNavigationBarButton", "[{\"title\":\"进店\",\"function_name\":\"appNativePushToShopHomePage\","
                + "\"params\":\"{\\\"shop_id\\\":\\\"3\\\"}\"}]");
        TextView right = activity.findViewById(R.id.tvRightText);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivMore).getVisibility());
        assertEquals("进店", right.getText().toString());
        // Clicking runs the button's function through the bridge with its params.
        right.performClick();
        assertEquals("3", next(MallShopHomeActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void severalRightButtonsAreListedInThePopup() {
        call("appConfigNativeNavigationBarButton", "[{\"title\":\"进店\",\"function_name\":\"appNativePushToShopHomePage\","
                + "\"params\":\"{\\\"shop_id\\\":\\\"3\\\"}\"},{\"title\":\"黄页\",\"function_name\":\"appNativePushToShopYellowPage\","
                + "\"params\":\"{\\\"shop_id\\\":\\\"4\\\"}\"}]");
        // With two buttons, the text button is hidden and both go into a popup that opens from
        // ivMore.
        assertEquals(View.GONE, activity.findViewById(R.id.tvRightText).getVisibility());
        activity.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_list);
        // The popup's list is measured and laid out by hand so the RecyclerView creates its rows.
        // The AT_MOST bounds let it size itself to its two items.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1000);
        assertEquals(2, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("黄页", second.getText().toString());
        // Clicking a row runs that button's function and closes the popup.
        second.performClick();
        assertEquals("4", next(YellowPageActivity.class).getStringExtra("shopId"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void theLocationGoesBackToThePageAsLongitudeThenLatitude() {
        // The permission is granted and a GPS fix is set on the LocationManager shadow, so the
        // bridge finds a location to report.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        call("appNativeGetLocation", null);
        // The reply is sent as a javascript: URL calling appSetJSLocation, with longitude 120.15
        // placed before latitude 30.27.
        assertEquals("javascript:appSetJSLocation(120.15,30.27)", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
