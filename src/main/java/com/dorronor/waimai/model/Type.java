package com.dorronor.waimai.model;

/** A category of a shop's menu. */
public class Type {
    /**
     * The category's ids sit in itemsEntity, not on Type itself.
     */
    public ItemsEntity itemsEntity;

    public static class ItemsEntity {
        public String shop_id;
        public String cate_id;
    }
}
