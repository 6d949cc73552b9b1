package com.dorronor.mall.web.pojo;

/** What a page shares. */
public class WebShareInfoBean {
    /**
     * Plain text; nothing here checks that imgUrl or link is a valid link.
     */
    public String imgUrl;
    public String title;
    public String desc;
    public String link;
}
