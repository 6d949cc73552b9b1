package com.dorronor.common.model;

/** A page's share to one platform (type: weixin, pyq, qq). */
public class ShareTypeBean {
    public String link;
    public String title;
    public String imgUrl;
    public String type;
    public String desc;
}
