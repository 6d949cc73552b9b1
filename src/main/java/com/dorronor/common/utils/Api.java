package com.dorronor.common.utils;

import com.dorronor.waimai.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class Api {
    public static String GAODE = "gaode";
    public static String GOOGLE = "google";
    /** The products of the shop the shop page has open. */
    public static List<Goods> GOOD_LIST = new ArrayList<>();
}
