package com.dorronor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorronor.waimai.R;

import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.activity.LoginActivity;
import com.dorronor.waimai.utils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** Dark status bar text, for the light title bars. */
    public static void setStatusBarTextColor(Window window) {
        View decor = window.getDecorView();
        // The OR keeps the flags already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The crash folder under the app's files. */
    public static File crashDir() {
        return new File(MyApplication.getContext().getFilesDir(), "crash");
    }

    /** Writes the stack trace into a new file of the crash folder. */
    public static void saveCrashInfo2File(Throwable e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        File dir = crashDir();
        FileUtils.createDir(dir.getPath(), false);
        // The milliseconds keep two crashes in the same second in separate files.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".log";
        try (FileWriter writer = new FileWriter(new File(dir, name))) {
            writer.write(text.toString());
        } catch (Exception io) {
            io.printStackTrace();
        }
    }

    /** The sign-in screen; from a context that is not an activity (JHRoute's application context) in a new task. */
    public static Intent getLoginIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // An activity started from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void LoadStrPicture(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The picture cut to a circle (a face). */
    public static void LoadCircslPicture(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** The whole number in the text; 0 for null or other text. */
    public static int parseInt(String text) {
        try {
            // trim lets " 12 " parse. Null throws and is caught, and so does overflow such as
            // "2147483648": both give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The whole number in the text; 0 for null or other text. */
    public static long parseLong(String text) {
        try {
            // Past Long's range gives 0, like any other text.
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in the text; 0 for null or other text. */
    public static double parseDouble(String text) {
        try {
            // "NaN" and "Infinity" parse as such, not as 0.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opens the dialler with the phone number. */
    public static void platformPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * One time shared by every caller in the app.
     */
    private static long lastClickTime;

    /** True for a tap within half a second of the one before. */
    public static boolean isFastDoubleClick() {
        // Uptime doesn't jump when the user changes the clock.
        long now = SystemClock.uptimeMillis();
        // The first tap is compared with 0, so it counts as fast only within half a second of
        // boot.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** The shop pages' name for platformPhone. */
    public static void dialPhone(Context context, String phone) {
        platformPhone(context, phone);
    }

    /** The image at the url with round corners; the placeholder while it loads or when it can't. */
    public static void LoadRoundPicture(Context context, String url, ImageView imageView) {
        // The radius of 8 is in pixels, not dp.
        Glide.with(context).load(url).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
                .transform(new RoundedCorners(8)).into(imageView);
    }

    /** A time in seconds since 1970 as the pattern writes it ("yyyy-MM-dd HH:mm" when null). */
    public static String convertDate(long seconds, String pattern) {
        // Seconds times 1000 give milliseconds in a long, e.g. 1700000000 becomes 1700000000000.
        // Locale.CHINA fixes month and day names.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static final String CODE_SIGN_IN = "101";

    /** Called with every error answer: one that says the sign-in is gone drops the token. */
    public static void exit(Context context, String errorCode) {
        // Only code "101" drops the token; other codes change nothing here.
        if (CODE_SIGN_IN.equals(errorCode)) {
            Api.TOKEN = null;
        }
    }

    public static void LoadUrlImage(Context context, String url, ImageView imageView) {
        // Glide.with(imageView) ties the load to the view, so it stops when the view goes.
        Glide.with(imageView).load(url).placeholder(R.drawable.bg_image_placeholder).into(imageView);
    }

    /** Opens a link the server gives: its native screen, or the web page (JHRoute). */
    public static void dealWithHomeLink(Context context, String link, Object extra) {
        // extra is not used.
        dealWithHomeLink(context, link);
    }

    public static void dealWithHomeLink(Context context, String link) {
        // A null or empty link opens nothing.
        if (!TextUtils.isEmpty(link)) {
            JHRoute.route(link);
        }
    }

    /** The colour of a hex text without "#", e.g. "ff5500". */
    public static int parseColor(String hexWithoutHash) {
        // Bad hex throws IllegalArgumentException. Eight digits are read with alpha first, e.g.
        // "80ff5500".
        return Color.parseColor("#" + hexWithoutHash);
    }
}
