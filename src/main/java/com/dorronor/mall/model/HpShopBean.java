package com.dorronor.mall.model;

import java.util.List;

/**
 * Home page module "shop": the shop list, of the mall's shops (from "all") or the waimai shops;
 * the waimai list's category tabs and the one chosen first (defaultx), whether its rows show the
 * shops' discounts (youhui "1"), and the menu above the list (threemenu).
 */
public class HpShopBean {
    public String title;
    public String from;
    public List<Tab> tablist;
    /**
     * Matched against a tab's cate_id. Null selects the empty id, which shows every shop.
     */
    public String defaultx;
    /**
     * Only "1" counts; anything else, null too, shows the intros.
     */
    public String youhui;
    public List<HpItem> threemenu;

    /** A category tab; an empty cate_id shows every shop. */
    public static class Tab {
        public String title;
        public String cate_id;
    }
}
