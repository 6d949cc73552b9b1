package com.dorronor.waimai.model;

/** A promotion a page opens: its shop or its red packet. */
public class HuodongWebModel {
    /**
     * Either field may be what the page opens: the shop or the red packet.
     */
    public String shop_id;
    public String hongbao_id;
}
