/*
 * Records one addition to a cart row as a LitePal row: the product, its spec, shop, cart name,
 * ordering person, a save time and a count. Extending DataSupport lets LitePal save and query each
 * instance by these fields. The class only carries values. Every field has a setter, and only
 * product_id and shopcart_name can be read back here. A reader of these records therefore sees
 * just those two fields through this class.
 */
package com.dorronor.waimai.litepal;

import org.litepal.crud.DataSupport;

/** One "add one" to a cart row, with its time: the earliest ones get a discounted item's quota. */
public class CommodityRecord extends DataSupport {
    /**
     * commodity_id and product_id are separate columns. Setting one leaves the other unset.
     */
    private String commodity_id;
    private String shop_id;
    private String product_id;
    private String spec_id;
    private String shopcart_name;
    private String orderingPersonId;
    /**
     * A long, so it can hold a millisecond timestamp. Smaller values sort as earlier records.
     */
    private long save_time;
    private int commodity_count;

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getShopcart_name() {
        return shopcart_name;
    }

    public void setShopcart_name(String shopcart_name) {
        this.shopcart_name = shopcart_name;
    }

    public void setOrderingPersonId(String orderingPersonId) {
        this.orderingPersonId = orderingPersonId;
    }

    public void setSave_time(long save_time) {
        this.save_time = save_time;
    }

    public void setCommodity_count(int commodity_count) {
        this.commodity_count = commodity_count;
    }
}
