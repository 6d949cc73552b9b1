/*
 * Holds one row of a shop's product list. Normally that row is a product. With cateNodeInfo set,
 * it is a category header in the same list. Fields are public and mostly strings, taken as the
 * server sends them. The getters and setters present only read or write their field, with no
 * checks. productsEntity keeps a shop-detail entity alongside the flat fields.
 */
package com.dorronor.waimai.model;

import com.dorronor.common.model.Data_WaiMai_ShopDetail;

/**
 * A product of a shop as the shop page lists it. productId is the product (the cart's commodity_id),
 * product_id the product with its spec; count is the units of an earlier order.
 */
public class Goods {
    public String shop_id;
    public String shop_name;
    public String productId;
    public String product_id;
    public String spec_id;
    public String name;
    public String logo;
    /**
     * Prices are strings, so any sum or comparison must parse them first. oldprice, diffprice and
     * pagePrice are separate values, each set on its own.
     */
    public String price;
    public String oldprice;
    public String diffprice;
    public String pagePrice;
    /**
     * These flags are strings, not booleans. A test must compare text, for example with equals,
     * and a missing flag is null.
     */
    public String is_discount;
    public String is_spec;
    public String is_must;
    public String is_dandian;
    public String is_half;
    public String halflabel;
    public String unit;
    public String intro;
    public String chucan_time_label;
    public String typeId;
    /**
     * cate_id and cat_id are two separate fields, each with its own getter. Setting one does not
     * fill the other.
     */
    public String cate_id;
    public String cat_id;
    /**
     * These ints start at 0 when the server omits them, so 0 can't be told apart from a missing
     * value.
     */
    public int sale_sku;
    public int start_selling;
    public int count;
    /**
     * quota is a double, unlike the int counts beside it, so it can hold a fraction.
     */
    public double quota;
    /**
     * Null unless a page sets it. Nothing here keeps it in step with the flat fields above.
     */
    public Data_WaiMai_ShopDetail.DetailEntity productsEntity;
    /** Set on a category's header row of the product list, null on a product. */
    public CateNodeInfo cateNodeInfo;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public void setPagePrice(String pagePrice) {
        this.pagePrice = pagePrice;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getIs_must() {
        return is_must;
    }

    public String getIs_dandian() {
        return is_dandian;
    }

    public String getIs_half() {
        return is_half;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public int getStart_selling() {
        return start_selling;
    }

    public void setStart_selling(int start_selling) {
        this.start_selling = start_selling;
    }
}
