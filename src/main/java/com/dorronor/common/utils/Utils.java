package com.dorronor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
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
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".log";
        try (FileWriter writer = new FileWriter(new File(dir, name))) {
            writer.write(text.toString());
        } catch (Exception io) {
            io.printStackTrace();
        }
    }

    /** The error code of an answer that needs the user to sign in again. */
    public static final String CODE_SIGN_IN = "101";
    private static long lastClickTime;

    /** Called with every error answer: one that says the sign-in is gone drops the token. */
    public static void exit(Context context, String errorCode) {
        if (CODE_SIGN_IN.equals(errorCode)) {
            Api.TOKEN = null;
        }
    }

    /** True for a click within half a second of the one before. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** The number in text; 0 when there is none. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The date of a server time (seconds since 1970) in the pattern, "yyyy-MM-dd HH:mm" when null. */
    public static String convertDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** Shows the picture at url (a placeholder until it loads, or when it can't). */
    public static void LoadUrlImage(Context context, String url, ImageView imageView) {
        Glide.with(imageView).load(url).placeholder(R.drawable.bg_image_placeholder).into(imageView);
    }

    public static void LoadStrPicture(Context context, String url, ImageView imageView) {
        Glide.with(imageView).load(url).placeholder(R.drawable.bg_image_placeholder).into(imageView);
    }

    /** Opens a link the server gives on the web page. */
    public static void dealWithHomeLink(Context context, String link, Object extra) {
        if (!TextUtils.isEmpty(link)) {
            context.startActivity(WebActivity.buildIntent(context, link));
        }
    }

    /** Opens the dialler with the number. */
    public static void dialPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
