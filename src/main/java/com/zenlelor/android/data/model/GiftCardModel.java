/*
 * Gift card record read from JSON, with an id, a coupon code, an owner id, an amount, a lower
 * spending limit, an active flag, a message, and start and end dates.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftCardModel {

    /**
     * Has no SerializedName, so Gson maps it from the JSON key id.
     */
    String id;

    /**
     * Dates are kept as the raw strings from the JSON; nothing here parses or compares them, so
     * their format is whatever the server sends.
     */
    @SerializedName("gce")
    String giftCardFinishDate;

    /**
     * A primitive float, so a missing gcas key reads as 0 rather than null.
     */
    @SerializedName("gcas")
    float giftCardAmount;

    @SerializedName("gcck")
    String giftCardCouponCode;

    @SerializedName("cid")
    String customerID;

    /**
     * A missing gca key reads as false, so an omitted flag looks the same as an inactive card.
     */
    @SerializedName("gca")
    boolean isGiftCardActive;

    /**
     * Also stays 0 when absent; the class only stores the value and makes no check against
     * giftCardAmount.
     */
    @SerializedName("gcll")
    float lowerLimitForUsingGiftCode;

    @SerializedName("gcm")
    String giftCardMessage;

    @SerializedName("gcs")
    String giftCardStartDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftCardFinishDate() {
        return giftCardFinishDate;
    }

    public void setGiftCardFinishDate(String giftCardFinishDate) {
        this.giftCardFinishDate = giftCardFinishDate;
    }

    public float getGiftCardAmount() {
        return giftCardAmount;
    }

    public void setGiftCardAmount(float giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public String getGiftCardCouponCode() {
        return giftCardCouponCode;
    }

    public void setGiftCardCouponCode(String giftCardCouponCode) {
        this.giftCardCouponCode = giftCardCouponCode;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public boolean isGiftCardActive() {
        return isGiftCardActive;
    }

    public void setGiftCardActive(boolean giftCardActive) {
        isGiftCardActive = giftCardActive;
    }

    public float getLowerLimitForUsingGiftCode() {
        return lowerLimitForUsingGiftCode;
    }

    public void setLowerLimitForUsingGiftCode(float lowerLimitForUsingGiftCode) {
        this.lowerLimitForUsingGiftCode = lowerLimitForUsingGiftCode;
    }

    public String getGiftCardMessage() {
        return giftCardMessage;
    }

    public void setGiftCardMessage(String giftCardMessage) {
        this.giftCardMessage = giftCardMessage;
    }

    public String getGiftCardStartDate() {
        return giftCardStartDate;
    }

    public void setGiftCardStartDate(String giftCardStartDate) {
        this.giftCardStartDate = giftCardStartDate;
    }


}
