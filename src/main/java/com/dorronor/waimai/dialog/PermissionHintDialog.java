package com.dorronor.waimai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.waimai.R;

/**
 * Tells why a permission is asked for, at the top of the screen while the system's prompt is open.
 */
public class PermissionHintDialog extends Dialog {

    /**
     * An Activity is required here, not just a Context, as a dialog needs an activity window.
     */
    public PermissionHintDialog(Activity context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_hint);
        ((TextView) findViewById(R.id.tv_hint_title)).setText(title);
        ((TextView) findViewById(R.id.tv_hint_content)).setText(content);
        // Top gravity pins the hint to the screen's top edge instead of the centre.
        getWindow().setGravity(Gravity.TOP);
    }
}
