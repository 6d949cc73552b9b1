/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves and which needs the
 * vendor's server and the WeChat/QQ apps: the members the app calls. A share hands the link on to
 * Android's own share sheet.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** A picture: a link, or an image resource. */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
