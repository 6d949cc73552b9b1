package com.dorronor.mall.model;

/** Home page module "barrage": "1" shows the buyers' photos in the ticker. */
public class HpBarrageBean {
    /**
     * A string, not a boolean: only "1" shows the photos.
     */
    public String show_face;
}
