package com.dorronor.waimai.litepal;

import org.litepal.crud.DataSupport;

import io.reactivex.Observable;

/** The cart as the other screens read it. */
public class ShopCarOperator {
    /**
     * Created eagerly, so every caller shares one instance without locking.
     */
    private static final ShopCarOperator INSTANCE = new ShopCarOperator();

    public static ShopCarOperator getInstance() {
        return INSTANCE;
    }

    /** The units in the cart, all shops and ordering persons, read when subscribed. */
    public Observable<Integer> getShopcarCommodityCount() {
        // fromCallable runs the query on each subscription, so every subscriber gets a fresh
        // total; an empty cart gives 0.
        return Observable.fromCallable(() -> {
            int count = 0;
            for (Commodity commodity : DataSupport.findAll(Commodity.class)) {
                count += commodity.getCount();
            }
            return count;
        });
    }
}
