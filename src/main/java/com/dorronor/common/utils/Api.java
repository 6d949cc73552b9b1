package com.dorronor.common.utils;

import com.dorronor.waimai.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class Api {
    public static String GAODE = "gaode";
    public static String GOOGLE = "google";
    /** The app's server: this machine, at the port the setting waimai.server.port gives (the server stand-in reads it too). */
    public static String BASE_URL = "http://localhost:" + System.getProperty("waimai.server.port", "8765") + "/";
    /** The signed-in user's token, sent with every request; null when signed out. */
    public static String TOKEN;
    /** The products of the shop the shop page has open. */
    public static List<Goods> GOOD_LIST = new ArrayList<>();
    /** The root of the app's web pages: a link under it whose path is a native page opens that screen (JHRoute). */
    public static String ROUTE_URL = BASE_URL;
    /** The position the home page loads for: longitude and latitude. */
    public static double LON;
    public static double LAT;
    /** The city the home page was last loaded for. */
    public static String CITY_ID;
    /** The address the header shows, located or picked by hand. */
    public static String address;
    /** The home page's background colour, hex without "#". */
    public static String backgroundColor;
}
