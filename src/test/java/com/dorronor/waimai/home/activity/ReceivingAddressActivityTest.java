/*
 * Drives ReceivingAddressActivity under Robolectric through its location, permission and failure
 * paths, always launched by start() with the location_by_self extra. Each test feeds the activity
 * input through shadows: a granted or denied permission, a simulated location, an activity result,
 * or a permission answer given by deny(). Replies are posted to the main looper, so each input is
 * followed by idle() before any view or result is checked. The last test also calls the
 * keyword-search helper directly and records which callback each search reaches.
 */
package com.dorronor.waimai.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.PermissionHintDialog;
import com.dorronor.waimai.utils.TencentAddressSearchHelper;
import com.orhanobut.hawk.Hawk;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressActivityTest {
    /**
     * Application context used to reach the shadowed LocationManager and PackageManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume; the idle() after it lets
     * anything posted during launch run before the test inspects the activity.
     */
    private ReceivingAddressActivity start() {
        ReceivingAddressActivity activity = Robolectric.buildActivity(ReceivingAddressActivity.class,
                new Intent().putExtra("location_by_self", true)).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the paused main looper; without it, posted callbacks such as
     * location updates and activity results would not yet have reached the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFixListsTheNearestPlacesAndASearchedPlaceGoesBackWithItsCity() {
        // Granting before start() means no permission hint stands between launch and locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ReceivingAddressActivity activity = start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.7990);
        fix.setLongitude(117.2900);
        fix.setTime(System.currentTimeMillis());
        // Delivering the simulated location through the LocationManager shadow starts the nearby
        // lookup, and the list's first row must be the nearest place.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_nearby_address);
        assertEquals("合肥南站", title(list, 0).getText().toString());

        // The search screen is opened with the city name of the located position, so a search from
        // here stays in that city.
        activity.findViewById(R.id.tv_search_address).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("合肥", search.getStringExtra("cityName"));
        // The returned place carries only address, lng and lat; the activity puts it in the list's
        // first row with exactly one highlight span.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("address", "镜湖公园").putExtra("lng", 118.377).putExtra("lat", 31.338));
        idle();
        Spanned text = (Spanned) title(list, 0).getText();
        assertEquals("镜湖公园", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);

        // The search reply above held no cityCode, so the "0553" in the result must be derived by
        // the activity for the chosen place, while the coordinates come back unchanged.
        list.getChildAt(0).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("镜湖公园", result.getStringExtra("address"));
        assertEquals("0553", result.getStringExtra("cityCode"));
        assertEquals(118.377, result.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(31.338, result.getDoubleExtra("lat", 0), 1e-9);
    }

    @Test
    public void withoutThePermissionTheHintShowsAndDenialsTakeTheirPaths() {
        // With no permission granted, launching shows the PermissionHintDialog; the shadow reports
        // no rationale by default, so a denial counts as final and leads to the settings dialog.
        ReceivingAddressActivity activity = start();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof PermissionHintDialog && hint.isShowing());
        deny(activity);
        assertFalse(hint.isShowing());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // Drains any intent started earlier, so the next getNextStartedActivity returns only what
        // the positive button starts.
        shadowOf(activity).getNextStartedActivity();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Denied but still askable: remembered, and no settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // Dialog identity is the proof here: had a settings dialog followed the second denial,
        // getLatestDialog would return it instead of secondHint.
        ReceivingAddressActivity again = start();
        Dialog secondHint = ShadowDialog.getLatestDialog();
        deny(again);
        assertTrue(Hawk.get("denied_location_permission", false));
        assertEquals(secondHint, ShadowDialog.getLatestDialog());
    }

    /**
     * Answers the most recent permission request with its own request code and permissions plus a
     * single PERMISSION_DENIED result, then idles so the follow-up to the denial runs.
     */
    private static void deny(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void failuresReachTheirCallbacks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers off, start() cannot get a location, and the activity
        // reports this with a toast.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        start();
        assertNotNull(ShadowToast.getLatestToast());

        List<String> answers = new ArrayList<>();
        // Each callback appends to answers, so the list records which callback fired and in what
        // order; a success records the first POI title.
        TencentAddressSearchHelper.SearchCallback callback = new TencentAddressSearchHelper.SearchCallback() {
            @Override
            public void onSearchSucceed(Geo2AddressResultObject onData) {
                answers.add(onData.result.pois.get(0).title);
            }

            @Override
            public void onSearchFailed(int code, String msg) {
                answers.add("failed");
            }
        };
        TencentAddressSearchHelper helper = new TencentAddressSearchHelper(app);
        helper.keyWordSearch("逍遥津", callback);
        // Idling after each search lets its reply arrive before the next search starts, keeping
        // the two answers in order.
        idle();
        helper.keyWordSearch("不存在的地方", callback);
        idle();
        assertEquals(List.of("逍遥津公园", "failed"), answers);
    }

    /**
     * Reads the title view of the laid-out child at that index, a child index rather than an
     * adapter position.
     */
    private static TextView title(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(com.yida.waimai.R.id.tv_address_title);
    }
}
