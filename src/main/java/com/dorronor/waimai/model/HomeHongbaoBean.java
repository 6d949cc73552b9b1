package com.dorronor.waimai.model;

import java.util.List;

/** Home page module "fixbox": the floating red packet, shown when open is "1". */
public class HomeHongbaoBean {
    /**
     * A string, so compare it with "1", not as a boolean.
     */
    public String open;
    public List<Content> content;

    public static class Content {
        public String banner;
        public String link;
    }
}
