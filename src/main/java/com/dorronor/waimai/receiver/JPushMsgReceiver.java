package com.dorronor.waimai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.utils.JPushMsgUtil;

import cn.jpush.android.api.JPushInterface;

/** Receives the push messages JPush delivers while the app runs and shows each as the banner. */
public class JPushMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only custom messages are shown; other JPush broadcasts this receiver gets are ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Absent extras arrive as null and go to showMsg as they are.
            JPushMsgUtil.showMsg(context, intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }
}
