/*
 * Carries one coupon code string that Gson writes under the key "cck"; it stays null until
 * setCouponCode fills it.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class UseCouponCodeRequest extends BaseModel {
    @SerializedName("cck")
    String couponCode;

    public UseCouponCodeRequest() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
