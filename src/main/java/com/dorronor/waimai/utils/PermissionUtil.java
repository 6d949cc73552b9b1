/*
 * Checks runtime permissions and shows a dialog that sends the user to the app's system settings.
 * It also runs the location permission request. requestLocationPermissions shows an explanation
 * dialog while RxPermissions asks the system, then closes it and routes each result to one of
 * three listener methods.
 */
package com.dorronor.waimai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dorronor.common.listener.PermissionListener2;
import com.dorronor.common.utils.JumpPermissionManagement;
import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.PermissionHintDialog;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtil {
    /**
     * True only when ContextCompat reports PERMISSION_DENIED.
     */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Returns true as soon as any one permission is missing. An empty array yields false.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }

        return false;
    }

    public static void showLocationSettingDialog(Activity context) {
        // The message is the location description followed by the settings-path text, with the app
        // name filled into its format placeholder.
        String msg = context.getString(R.string.location_permission_describe)
                + String.format(context.getString(R.string.permission_setting_path), context.getString(R.string.app_name));
        showMissingPermissionDialog(context,
                context.getString(R.string.温馨提示),
                msg);
    }


    /**
     * The dialog can't be dismissed by back or an outside touch, so the user must choose settings
     * or cancel.
     */
    public static void showMissingPermissionDialog(final Activity context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PermissionUtil.startAppSettings(context);
                    }
                }).
                setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    private static void startAppSettings(Activity context) {
        JumpPermissionManagement.GoToSetting(context);
    }

    public static void requestLocationPermissions(FragmentActivity activity, @NonNull String[] permissions, @NonNull PermissionListener2 listener) {
        PermissionHintDialog permissionHintDialog = new PermissionHintDialog(activity, "定位权限使用说明", activity.getString(R.string.location_permission_describe));
        permissionHintDialog.show();
        // requestEach emits one result per permission, so the listener may be called once for each
        // entry. The hint dialog is dismissed on the first result.
        new RxPermissions(activity).requestEach(permissions).subscribe((permission) -> {
            permissionHintDialog.dismiss();
            if (permission.granted) {
                listener.onGranted();
            } else if (permission.shouldShowRequestPermissionRationale) {
                Hawk.put("denied_location_permission", true);
                listener.onDenied();
            } else {
                listener.onDeniedWithNeverAsk();
            }

        });
    }

}
