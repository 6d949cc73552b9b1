/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves and which needs the
 * vendor's server and the WeChat/QQ apps: the members the app calls. A share hands the link on to
 * Android's own share sheet.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
