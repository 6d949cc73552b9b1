package com.dorronor.common.model;

import java.util.ArrayList;
import java.util.List;

/** A published evaluation of an order, as client/waimai/comment/detail gives it. */
public class CommentModel {
    public String comment_id;
    public String shop_title;
    public String shop_logo;
    /** The shop's rating and the rider's, 1 to 5. */
    public String score;
    public String peisong_score;
    public String content;
    /** The delivery time chosen, epoch seconds; empty when none was. */
    public String pei_time;
    /** "1" when published without the user's name. */
    public String anonymous;
    public String reply;
    public List<String> photos;
    public ArrayList<ProductModle> products;
}
