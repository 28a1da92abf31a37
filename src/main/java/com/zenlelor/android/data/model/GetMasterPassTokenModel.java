/*
 * Response holding a token string under key t and a phone number under key m; both stay null if
 * the JSON lacks them.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class GetMasterPassTokenModel {
    @SerializedName("t")
    private String masterPassToken;

    @SerializedName("m")
    private String phoneNumber;

    public String getMasterPassToken() {
        return masterPassToken;
    }

    public void setMasterPassToken(String masterPassToken) {
        this.masterPassToken = masterPassToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
