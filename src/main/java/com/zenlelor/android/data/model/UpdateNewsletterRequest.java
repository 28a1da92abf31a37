/*
 * Carries two newsletter flags whose JSON keys equal their field names; both are primitives, so a
 * new instance sends false for each until its setter runs.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class UpdateNewsletterRequest extends BaseModel {
    @SerializedName("isSendSms")
    boolean isSendSms;
    @SerializedName("isSubscriber")
    boolean isSubscriber;

    public UpdateNewsletterRequest() {
    }

    public boolean isSubscriber() {
        return isSubscriber;
    }

    public void setSubscriber(boolean subscriber) {
        isSubscriber = subscriber;
    }

    public boolean isSendSms() {
        return isSendSms;
    }

    public void setSendSms(boolean sendSms) {
        isSendSms = sendSms;
    }
}
