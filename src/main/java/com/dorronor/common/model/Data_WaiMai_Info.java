package com.dorronor.common.model;

import java.util.ArrayList;
import java.util.List;

/** A shop's details page: phones, place, offers, hours, licences and photos. */
public class Data_WaiMai_Info {
    public DetailEntity detail;

    public static class DetailEntity {
        public String phone;
        public String spare_phone;
        public String lat;
        public String lng;
        public String addr;
        public List<HuodongEntity> huodong;
        public List<YyPeitimeEntity> yy_peitime;
        public String peiType;
        public ArrayList<String> verify;
        public ArrayList<String> album;
        /** "1" when the shop shows its kitchen (sunshine_photo, sunshine_video). */
        public String is_sunshine;
        public String sunshine_photo;
        public String sunshine_video;

        /** An offer: its tag word on a colour (hex without '#') and its text. */
        public static class HuodongEntity {
            public String word;
            public String color;
            public String title;
        }

        /** Opening hours from stime to ltime. */
        public static class YyPeitimeEntity {
            public String stime;
            public String ltime;
        }
    }
}
