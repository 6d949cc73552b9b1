/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves and which needs the
 * vendor's server and the WeChat/QQ apps: the members the app calls. A share hands the link on to
 * Android's own share sheet.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
