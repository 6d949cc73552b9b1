package com.dorronor.common.model;

/** The privacy policy dialog's text and the links of the user agreement and the privacy policy. */
public class PrivacyProtocolInfoBean {
    public String intro;
    public String link;
    public String privacy_policy;
}
