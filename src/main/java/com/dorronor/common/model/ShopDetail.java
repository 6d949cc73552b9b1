package com.dorronor.common.model;

import com.dorronor.mall.model.HongbaoBean;

import java.util.List;

/** A shop as the shop page loads it: quota is how many discounted units an order gets (empty or "0": no limit). */
public class ShopDetail {
    public String shop_id;
    public String quota;
    public String title;
    public String logo;
    /** "1" while the shop takes orders. */
    public String yy_status;
    public String notice;
    public String min_amount;
    public String freight;
    public String pei_time;
    /** "1" when the shop lets customers pick the order up. */
    public String is_ziti;
    public String addr;
    public String lat;
    public String lng;
    public String live_link;
    public String replay_link;
    public List<Data_WaiMai_Info.DetailEntity.HuodongEntity> huodong;
    /** The red packet the shop hands out, and the one only for its new customers (null when none). */
    public HongbaoBean hongbao;
    public HongbaoBean exclusive_hongbao;
    public List<HongbaoBean> coupons;
}
