/*
 * Starts MainActivity against the local AppServer with native graphics, clicks through the
 * first-start dialogs and waits for the home page modules. It then prints the visible texts and
 * draws the decor view into a 1080 × 1920 PNG under target/screenshots. Last, it checks that one
 * fragment is attached, that modules are shown and that the file is not empty.
 */
package com.dorronor.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.widget.PermissionNotifyDialog;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The app's start, as the README's start command runs it: prints the screen's texts and writes a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void mainActivityStartsWithTheHomePage() throws Exception {
        AppServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // a first start: the user agrees to the privacy policy, and closes the location prompt
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPrivacyAgree).performClick();
        ViewGroup modules = activity.findViewById(R.id.llModule);
        // Module views appearing in llModule are the sign that the home page has loaded.
        Wait.until(() -> modules.getChildCount() > 0);
        // Every shown dialog is checked, as the permission prompt need not be the latest one, and
        // only those still showing are dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermissionNotifyDialog && dialog.isShowing()) {
                dialog.findViewById(R.id.tvNotifyNegative).performClick();
            }
        }
        // Gives the looper a second for work that leaves no sign when done.
        Wait.idle(1000);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== MainActivity shows ==");
        texts.forEach(System.out::println);

        // The decor view is measured and laid out at exactly the bitmap's size, so drawing fills
        // the whole 1080 × 1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/MainActivity.png");
        // Creates target/screenshots if absent, since FileOutputStream fails on a missing
        // directory.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(modules.getChildCount() > 0);
        assertTrue(png.length() > 0);
    }

    /**
     * Collects texts depth-first in child order; a view that is not VISIBLE is skipped with its
     * whole subtree, and empty TextViews add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
