/*
 * Holds group-buy share data under items: the product photo and title, the activity and maximum
 * prices, the share link and share details, and the user's face and nickname.
 */
package com.dorronor.mall.model;

import com.dorronor.mall.web.pojo.WebShareInfoBean;

/** A group buy to share. */
public class PintuanDetailInfoBean {
    public Items items;

    public static class Items {
        public String photo;
        public String title;
        public String huodong_price;
        public String max_price;
        public String share_link;
        public WebShareInfoBean share_info;
        public UserInfo userinfo;
    }

    public static class UserInfo {
        public String face;
        public String nickname;
    }
}
