package com.dorronor.common.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One order as the server's order detail gives it. Status fields are the server's codes:
 * order_status -1 cancelled, 0 new, 1 accepted by the shop, 2 and 3 on the way, 4 delivered,
 * 8 completed; pay_status "1" paid; online_pay "1" paid online, "0" cash on delivery; pei_type "0"
 * the shop delivers, "1" the platform delivers, "3" picked up; show_btn names the buttons to show
 * (value "1").
 */
public class OrderdetailModel {
    public String default_shop_score;
    public String default_peisong_score;
    private String order_id;
    private String staff_id;
    private String order_status;
    private String pay_status;
    private String online_pay;
    private String msg;
    private String pei_type;
    private String pei_time;
    private String dateline;
    private String pay_ltime;
    private String lat;
    private String lng;
    private String contact;
    private String mobile;
    private String addr;
    private String house;
    private String freight;
    private String package_price;
    private String total_price;
    private String amount;
    private String intro;
    private String spend_number;
    private String hongbao_num;
    private String comment_id;
    private String complaint;
    private String link;
    private String refund_url;
    private String kefu_phone;
    private String time;
    private String jifen_total;
    private WaimaiModel waimai;
    private StaffModel staff;
    private hongbaoModel hongbao;
    private ArrayList<ProductBean> products;
    private ArrayList<YouHuiModel> youhui;
    private HashMap<String, String> show_btn;

    public String getOrder_id() {
        return order_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getOnline_pay() {
        return online_pay;
    }

    public String getMsg() {
        return msg;
    }

    public String getPei_type() {
        return pei_type;
    }

    public String getPei_time() {
        return pei_time;
    }

    public String getDateline() {
        return dateline;
    }

    public String getPay_ltime() {
        return pay_ltime;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public String getHouse() {
        return house;
    }

    public String getFreight() {
        return freight;
    }

    public String getPackage_price() {
        return package_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getAmount() {
        return amount;
    }

    public String getIntro() {
        return intro;
    }

    public String getSpend_number() {
        return spend_number;
    }

    public String getHongbao_num() {
        return hongbao_num;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComplaint() {
        return complaint;
    }

    public String getLink() {
        return link;
    }

    public String getRefund_url() {
        return refund_url;
    }

    public String getKefu_phone() {
        return kefu_phone;
    }

    public String getTime() {
        return time;
    }

    public String getJifen_total() {
        return jifen_total;
    }

    public WaimaiModel getWaimai() {
        return waimai;
    }

    public StaffModel getStaff() {
        return staff;
    }

    public hongbaoModel getHongbao() {
        return hongbao;
    }

    public ArrayList<ProductBean> getProducts() {
        return products;
    }

    public ArrayList<YouHuiModel> getYouhui() {
        return youhui;
    }

    public HashMap<String, String> getShow_btn() {
        return show_btn;
    }

    /** One basket of the order's products. */
    public static class ProductBean {
        private ArrayList<ProductModle> product;

        public ArrayList<ProductModle> getProduct() {
            return product;
        }
    }
}
