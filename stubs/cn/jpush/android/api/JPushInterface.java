/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), a vendor's push service: its
 * servers command the devices, which can't be had here. The stand-in hands a custom message to
 * the app the way the SDK does: a broadcast of ACTION_MESSAGE_RECEIVED with the title and the text
 * as extras, to the receivers the app registers for it in its manifest. deliver is the push
 * service's side (a run or a test sends a message with it).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /** The push service delivers a custom message to the app of this context. */
    public static void deliver(Context context, String title, String message) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
