package com.dorronor.common.utils;

public class Api {
    public static String GAODE = "gaode";
    public static String GOOGLE = "google";
}
