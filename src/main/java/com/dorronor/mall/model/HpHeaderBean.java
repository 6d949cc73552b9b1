package com.dorronor.mall.model;

import com.google.gson.annotations.SerializedName;

/**
 * Home page module "header": the search bar's style ("have_weather", "long_so_two", "short_so",
 * "long_so", else the default), colours (hex without "#"), texts, icons, and where a search goes
 * ("waimai", "mall" or "life").
 */
public class HpHeaderBean {
    /**
     * default is a Java keyword, so the JSON key "default" maps to defaultX.
     */
    @SerializedName("default")
    public String defaultX;
    public Weather weather;
    /**
     * Hex without "#", as color is.
     */
    public String background_color;
    public String color;
    public String so_title;
    public String arrowd;
    public String location;
    public String so;

    public static class Weather {
        public String icon;
        public String temperature;
        public String title;
        public String indicator;
    }
}
