package com.dorronor.waimai.model;

/** A category of the shop's menu as a header row of the product list; currentSortType is how its products are sorted. */
public class CateNodeInfo {
    public String cate_id;
    /**
     * Points at the parent category's cate_id.
     */
    public String parent_id;
    public String title;
    /** 0 as the shop lists them, 1 by offer, 2 by sales, 4 by price low to high, 5 by price high to low. */
    public int currentSortType;
}
