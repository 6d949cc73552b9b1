package com.dorronor.mall.model;

import android.graphics.Bitmap;

import com.dorronor.mall.web.pojo.WebShareInfoBean;

/** A bargain to share: the product, the sharer and how much was cut; qrBitmap is the share link's QR code. */
public class CutShareInfo {
    public String photo;
    public String title;
    public String price;
    public WebShareInfoBean share_info;
    public UserInfo userinfo;
    /**
     * Gson skips transient fields, so the bitmap is never read from or written to JSON. It is set
     * after loading.
     */
    public transient Bitmap qrBitmap;

    public static class UserInfo {
        public String face;
        public String nickname;
        public String cut_price;
    }
}
