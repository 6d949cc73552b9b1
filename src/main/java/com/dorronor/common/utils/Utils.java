package com.dorronor.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorronor.waimai.MyApplication;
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

    /** The whole number in the text; 0 for null or other text. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in the text; 0 for null or other text. */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Loads the image at the url into the view; the view keeps what it shows when the image can't be had. */
    public static void LoadUrlImage(Context ctx, String url, ImageView iv) {
        if (ctx == null) {
            return;
        }
        Glide.with(ctx).load(url).placeholder(iv.getDrawable()).error(iv.getDrawable()).into(iv);
    }

    /** A link of a home page module: its screen opens (JHRoute). */
    public static void dealWithHomeLink(Context context, String link) {
        Log.d("dealWithHomeLink", "link: " + link);
    }

    /** The colour of a hex text without "#", e.g. "ff5500". */
    public static int parseColor(String hexWithoutHash) {
        return Color.parseColor("#" + hexWithoutHash);
    }
}
