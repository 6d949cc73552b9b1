/*
 * Gives every subclass screen the same setup and teardown. onCreate sets the window and system UI,
 * registers the activity with ActivityCollector and MobclickAgent, and then runs the subclass's
 * initView and initData inside an exception guard. onResume and onPause are forwarded to
 * MobclickAgent, and onDestroy cancels OkGo requests tagged with this activity and unregisters it.
 * Permission checks and requests go through the top activity from ActivityCollector. Their result
 * reaches the one stored PermissionListener either at once or later in onRequestPermissionsResult
 * under request code 1.
 */
package com.dorronor.waimai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorronor.common.listener.PermissionListener;
import com.dorronor.common.utils.ActivityCollector;
import com.dorronor.common.utils.JumpPermissionManagement;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    // 权限用结果监听者
    private PermissionListener mListener;
    public static String ORDER_ID="ORDER_ID";

    /**
     * Set to true by startAppSettings just before the settings page opens. Nothing in this class
     * resets it, so subclasses can read it when the user returns.
     */
    public boolean toSet=false;

    private boolean isAndroidTV() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        } else {
            return false;
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The decor view flags are applied before super.onCreate, so they are in place before any
        // subclass sets its content.
        View decorView = getWindow().getDecorView();
        decorView.setFitsSystemWindows(true);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // requestWindowFeature only takes effect before content is set, which is why this runs
        // ahead of super.onCreate and initViewAndData.
        if (isAndroidTV()) {
            requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        }
        Utils.setStatusBarTextColor(getWindow());
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //设置竖屏显示
        ActivityCollector.addActivity(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Runs last, so the orientation, registration and analytics setup above already apply when
        // subclasses build their views.
        initViewAndData();
    }

    public void initViewAndData() {
        // Any Exception from initView or initData is caught here, so onCreate still returns
        // normally and the screen may be left partly initialised.
        try {
            initView();
            initData();
        } catch (Exception e) {
            ToastUtil.show("应用出现异常");
            /*保存错误信息*/
            Utils.saveCrashInfo2File(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged with this activity are cancelled, so their callbacks do not touch a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        ActivityCollector.removeActivity(this);
    }



    /**
     * Collects only the permissions not yet granted and requests those. If none are missing,
     * onGranted is called synchronously, before this method returns.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        Activity topActivity = ActivityCollector.getTopActivity();
        // With no top activity it returns silently: the listener is neither stored nor called.
        if (topActivity == null) {
            return;
        }

        // Replaces any earlier listener, so overlapping requests all report to the last one passed
        // in.
        mListener = listener;
        //检查所有需要的权限是否都已经授予。
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(topActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        //如果所有权限都授予了则直接Granted().
        if (mPermissionList.isEmpty()) {
            mListener.onGranted();
        } else {
            //请求没有被授予的权限。
            ActivityCompat.requestPermissions(topActivity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as Android delivers when the request is interrupted, calls
            // neither onGranted nor onDenied.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>(); //被拒绝的权限集
                // The arrays are parallel. For example, permissions {CAMERA, LOCATION} with
                // results {GRANTED, DENIED} leads to onDenied([LOCATION]).
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }

                if (deniedPermissions.isEmpty()) { //为空则获取 权限成功
                    mListener.onGranted();
                } else { //不为空则对应提示
                    mListener.onDenied(deniedPermissions);
                }
            }
        }
    }

    // 显示缺失权限提示
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String appName = getResources().getString(R.string.app_name);

        builder.setTitle(R.string.notifyTitle);
        // notifyMsg is expected to take three format arguments, and each receives the app name.
        builder.setMessage(String.format(getString(R.string.notifyMsg), appName, appName, appName));


        // 去设置页面
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // 取消, 关闭当前页面
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        // The dialog cannot be dismissed with back or an outside touch, so the user must choose
        // settings or close the page.
        builder.setCancelable(false);

        builder.show();
    }

    private void startAppSettings() {
        toSet=true;
        // Uses the top activity rather than this one as the starting point for the jump.
        JumpPermissionManagement.GoToSetting(ActivityCollector.getTopActivity());
    }

    protected abstract void initView();

    protected abstract void initData();

}
