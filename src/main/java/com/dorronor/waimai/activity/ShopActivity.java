package com.dorronor.waimai.activity;

import java.util.ArrayList;
import java.util.List;

/** A shop's page. */
public class ShopActivity extends BaseActivity {
    /** The product ids (Goods.productId) of the shop's hot list; the shop page fills it. */
    private static List<String> hotComm = new ArrayList<>();

    public static List<String> getHotComm() {
        return hotComm;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
