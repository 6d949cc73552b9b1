/*
 * Keeps at most one loading dialog per context in a static map. show adds a dialog only for a live
 * activity, and dismiss removes and closes it, so each show pairs with one dismiss.
 */
package com.dorronor.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dorronor.mall.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/** The loading dialog (DialogUtil's) a screen shows while its request runs. */
public class ProgressDialogUtil {
    private static final Map<Context, Dialog> dialogs = new HashMap<>();

    public static void show(Context context) {
        // A second show for the same context is ignored, so overlapping requests share one dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || dialogs.containsKey(context)) {
            return;
        }
        Dialog dialog = DialogUtil.getLoadingDialog(context);
        dialogs.put(context, dialog);
        dialog.show();
    }

    public static void dismiss(Context context) {
        Dialog dialog = dialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
