package com.dorronor.mall.model;

/** Home page module "cate": the shop categories. */
public class HpCategoryBean extends HpModule<HpCategoryBean.ContentBean> {

    public static class ContentBean extends HpItem {
    }
}
