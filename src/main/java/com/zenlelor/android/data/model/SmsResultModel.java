/*
 * Reads a response's "r" key into one boolean through Gson; if the key is missing, the field keeps
 * its default of false.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class SmsResultModel {
    @SerializedName("r")
    private boolean isSmsSended;

    public SmsResultModel() {
    }

    public boolean isSmsSended() {
        return isSmsSended;
    }

    public void setSmsSended(boolean smsSended) {
        isSmsSended = smsSended;
    }
}
