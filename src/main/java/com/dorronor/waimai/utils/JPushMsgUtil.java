/*
 * Shows a push message as a long toast with a custom layout, stretched to the screen width and
 * placed near the top of the screen. A blank title or message shows nothing.
 */
package com.dorronor.waimai.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorronor.waimai.R;
import com.liaoinstan.springview.utils.DensityUtil;

public class JPushMsgUtil {
    static Toast temp;
    public static void showMsg(Context context, String title, String msg) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast and its view are built on the application context. The given context is used
        // only for display metrics and the dp conversion.
        Toast toast = new Toast(context.getApplicationContext());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        View itemView = View.inflate(context.getApplicationContext(), R.layout.jpush_msg_itemview, null);
        LinearLayout rootLayout = itemView.findViewById(R.id.msg_root);
        // These layout params are cast to ConstraintLayout params, so msg_root must sit directly
        // in a ConstraintLayout, or the cast throws ClassCastException.
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
        mLayoutParams.width = width;
        rootLayout.setLayoutParams(mLayoutParams);

        TextView mTitle = itemView.findViewById(com.yida.waimai.R.id.tv_title);
        TextView mContent = itemView.findViewById(R.id.tv_content);
        mTitle.setText(title);
        mContent.setText(msg);
        toast.setView(itemView);
        // The offset is 60dp from the top, converted to pixels for the current density.
        toast. setGravity(Gravity.TOP, 0, DensityUtil.dip2px(context, 60));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
