package com.dorronor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yida.waimai.R;

/**
 * A Glide target that writes each loaded bitmap to the device's shared image store, tells other
 * apps about the new picture with a broadcast, and shows a success toast.
 */
public class SaveBitmapTarget extends SimpleTarget<Bitmap> {
    public static final String TAG = "SaveBitmapTarget";
    private Context context;

    public SaveBitmapTarget(Context context) {
        // Keeps only the application context, so a pending load does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
        // insertImage returns the new entry's URI string, or empty/null on failure; in that case
        // nothing is broadcast or shown.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource,
                "downloadImage", "downloadImage");
        if (!TextUtils.isEmpty(path)) {
            // Broadcasts the new-picture action with the stored image's URI so gallery apps can
            // pick it up.
            context.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE",
                    Uri.parse(path)));
            Toast.makeText(context, R.string.保存成功, Toast.LENGTH_SHORT)
                    .show();
            Log.e(TAG, path);
        }
    }
}
