package com.zenlelor.android.utils.enums;

/** The partner name the notification SDK is started with, for the test and the production build. */
public enum PartnerName {

    TEST("INSIDER_PARTNER_NAME_PLACEHOLDER_TEST"),
    PROD("INSIDER_PARTNER_NAME_PLACEHOLDER");

    String type;

    PartnerName(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
