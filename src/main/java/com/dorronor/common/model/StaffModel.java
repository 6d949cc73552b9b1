package com.dorronor.common.model;

/** The rider of an order; staff_id "0" when none is assigned. */
public class StaffModel {
    private String staff_id;
    private String name;
    private String mobile;
    private String lat;
    private String lng;

    public String getStaff_id() {
        return staff_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
