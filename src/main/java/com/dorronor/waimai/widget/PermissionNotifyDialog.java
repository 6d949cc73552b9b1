/*
 * Shows a title-less dialog with a title, a description and two buttons, all texts set by the
 * caller. Each button dismisses the dialog and then calls one callback method: the positive button
 * calls goGetPermissions and the negative one goHandSetLocation. The callback is read at click
 * time, so it can be set after construction. With none set, a click only dismisses.
 */
package com.dorronor.waimai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.waimai.R;

/** Tells why a permission is needed before anything asks for it: a title, its reason and two choices. */
public class PermissionNotifyDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvDescribe;
    private final TextView tvPositive;
    private final TextView tvNegative;
    private PermissionNotifyCallback callback;

    public PermissionNotifyDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_notify);
        tvTitle = findViewById(R.id.tvNotifyTitle);
        tvDescribe = findViewById(R.id.tvNotifyDescribe);
        tvPositive = findViewById(R.id.tvNotifyPositive);
        tvNegative = findViewById(R.id.tvNotifyNegative);
        // Dismisses before calling back, so the callback runs with this dialog already closing.
        tvPositive.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.goGetPermissions();
            }
        });
        tvNegative.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.goHandSetLocation();
            }
        });
    }

    /**
     * The views are found in the constructor, so these setters work at any time after it.
     */
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setDescribeText(String text) {
        tvDescribe.setText(text);
    }

    public void setPositiveText(String text) {
        tvPositive.setText(text);
    }

    public void setNegativeText(String text) {
        tvNegative.setText(text);
    }

    /**
     * Replaces any earlier callback. Passing null stops both calls.
     */
    public void setPermissionNotifyCallback(PermissionNotifyCallback callback) {
        this.callback = callback;
    }

    /** The positive choice and the negative one. */
    public interface PermissionNotifyCallback {
        void goGetPermissions();

        void goHandSetLocation();
    }
}
