/*
 * A LitePal row, as it extends DataSupport, holding one cart line. It has only getters and setters
 * and no logic: totals are stored as given and are never worked out here. Money is split between a
 * String price and double amounts such as package_price, oldprice and the totals, so callers must
 * parse price before doing arithmetic with it. Several fields, such as attr_name, spec_photo and
 * cat_id, have setters only, so they are saved with the row but are not read back through this
 * class.
 */
package com.dorronor.waimai.litepal;

import org.litepal.crud.DataSupport;

/**
 * A cart row: one product with one spec (shopcart_name) for one ordering person. count is the
 * number of units, totalAmount price x count, totalPackagePrice package_price x count; calculateQuota
 * the units priced at the discount.
 */
public class Commodity extends DataSupport {
    private String commodity_id;
    private String shop_id;
    private String spec_id;
    private String product_id;
    private String shopcart_name;
    private String attr_name;
    /**
     * Kept as text, unlike the other amounts, so it has to be parsed before it can be multiplied
     * by count.
     */
    private String price;
    /**
     * A per-unit amount. For example, a package price of 1.5 with a count of 3 gives a
     * totalPackagePrice of 4.5.
     */
    private double package_price;
    private String spec_photo;
    private String spec_name;
    private String is_spec;
    private int sale_sku;
    private String is_must;
    private String is_dandian;
    private String is_discount;
    private double oldprice;
    private double diffprice;
    private String typeId;
    /**
     * The number of units. totalAmount and totalPackagePrice are stored separately and do not
     * follow it by themselves.
     */
    private int count;
    private double totalAmount;
    private double totalPackagePrice;
    private double totalPrice;
    private double oldTotalPrice;
    private String is_half;
    private double quota;
    /**
     * An int, unlike quota, which is a double. It has a setter only.
     */
    private int calculateQuota;
    private int start_selling;
    private String cate_id;
    private String cat_id;
    private String orderingPersonId;

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShopcart_name() {
        return shopcart_name;
    }

    public void setShopcart_name(String shopcart_name) {
        this.shopcart_name = shopcart_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getPackage_price() {
        return package_price;
    }

    public void setPackage_price(double package_price) {
        this.package_price = package_price;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public int getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public void setIs_dandian(String is_dandian) {
        this.is_dandian = is_dandian;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public double getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(double diffprice) {
        this.diffprice = diffprice;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Sets only count. Callers must also set totalAmount and totalPackagePrice to keep the row
     * consistent; for example, price 12 and count 2 means a totalAmount of 24.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalPackagePrice() {
        return totalPackagePrice;
    }

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getOldTotalPrice() {
        return oldTotalPrice;
    }

    public void setOldTotalPrice(double oldTotalPrice) {
        this.oldTotalPrice = oldTotalPrice;
    }

    public String getIs_half() {
        return is_half;
    }

    public void setIs_half(String is_half) {
        this.is_half = is_half;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public void setCalculateQuota(int calculateQuota) {
        this.calculateQuota = calculateQuota;
    }

    public int getStart_selling() {
        return start_selling;
    }

    public void setStart_selling(int start_selling) {
        this.start_selling = start_selling;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getOrderingPersonId() {
        return orderingPersonId;
    }

    public void setOrderingPersonId(String orderingPersonId) {
        this.orderingPersonId = orderingPersonId;
    }
}
