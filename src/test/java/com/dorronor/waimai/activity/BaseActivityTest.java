/*
 * Tests BaseActivity through two bare subclasses: runtime permission requests whose outcome a
 * PermissionListener records into calls, and a screen whose initView throws. The permission tests
 * first set grants on the shadow application and then ask. A denial is fed back through
 * onRequestPermissionsResult as the system would deliver it.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.dorronor.common.listener.PermissionListener;
import com.dorronor.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Static nested with empty hooks, so Robolectric can build it and only BaseActivity's own
     * behaviour runs.
     */
    public static class PlainActivity extends BaseActivity {
        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    public static class BrokenActivity extends PlainActivity {
        @Override
        protected void initView() {
            throw new IllegalStateException("initView broke");
        }
    }

    /**
     * JUnit creates a new instance per test, so this list starts empty in each.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted() {
            calls.add("granted");
        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
            calls.add("denied " + deniedPermissions);
        }
    };

    @Test
    public void permissionsAllGrantedReachOnGranted() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);

        // With both already granted the listener is called at once, before any result arrives.
        activity.requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, listener);

        assertEquals(List.of("granted"), calls);
    }

    @Test
    public void aDeniedPermissionReachesOnDeniedWithTheDeniedList() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

        // Only CAMERA is granted, so nothing is reported yet and the request asks for the missing
        // location permission alone.
        activity.requestRuntimePermission(asked, listener);
        assertTrue(calls.isEmpty());
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(requested));
        activity.onRequestPermissionsResult(1, requested, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of("denied [" + Manifest.permission.ACCESS_FINE_LOCATION + "]"), calls);
    }

    @Test
    public void aScreenWhoseInitViewThrowsStaysOpenWithToastAndCrashFile() throws Exception {
        // setup completes even though initView throws: the screen stays open, shows a toast and
        // writes one crash file holding the exception's message.
        BrokenActivity activity = Robolectric.buildActivity(BrokenActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("应用出现异常", ShadowToast.getTextOfLatestToast());
        File[] crashes = Utils.crashDir().listFiles();
        assertEquals(1, crashes.length);
        assertTrue(Files.readString(crashes[0].toPath()).contains("initView broke"));
    }
}
