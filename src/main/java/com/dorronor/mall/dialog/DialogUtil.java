/*
 * Builds a new loading dialog from the progress layout and style and returns it unshown. Back
 * press cancels it, but a touch outside does not.
 */
package com.dorronor.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yida.waimai.R;

public class DialogUtil {
    /**
     * 加载框
     */
    public static Dialog getLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ypplib_dialog_progress, null);
        Dialog loadingDialog = new Dialog(context, R.style.YpplibLoadingDialogStyle);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }
}
