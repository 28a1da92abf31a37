package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Result of placing an order paid on delivery: the new order's number (wire key "on", as in the current app's model). */
public class CreateOrderOnDeliveryResponseModel {

    @SerializedName("on")
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

}
