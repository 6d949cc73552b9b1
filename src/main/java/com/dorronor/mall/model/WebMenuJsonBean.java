package com.dorronor.mall.model;

import java.util.List;

/** The menu a page gives the title bar: its title and icon, the page's link, and its items. */
public class WebMenuJsonBean {
    public String title;
    public String icon;
    public String page;
    public List<Item> items;

    public static class Item {
        public String icon;
        public String title;
        /**
         * As in a category entry: the bridge method a tap calls, with params.
         */
        public String function_name;
        public String params;
    }
}
