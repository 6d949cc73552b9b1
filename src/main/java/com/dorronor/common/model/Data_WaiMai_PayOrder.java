package com.dorronor.common.model;

/** The server's pay order. */
public class Data_WaiMai_PayOrder {
}
