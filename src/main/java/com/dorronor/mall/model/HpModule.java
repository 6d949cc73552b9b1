package com.dorronor.mall.model;

import java.util.List;

/** A home page module: its title and entries, in the server's order. */
public class HpModule<T> {
    public String title;
    /**
     * Null when the JSON has no items. The adapters show null as no rows.
     */
    public List<T> items;
}
