package com.dorronor.waimai.model;

/** A "you may like" item. */
public class Items {
    /**
     * Only the title is kept for such an item.
     */
    public String title;
}
