/*
 * Carries one gift card ID string that Gson writes under the key "gci"; it stays null until
 * setGiftCardID fills it.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class UseGiftCardRequest extends BaseModel {
    @SerializedName("gci")
    String giftCardID;

    public UseGiftCardRequest() {
    }

    public String getGiftCardID() {
        return giftCardID;
    }

    public void setGiftCardID(String giftCardID) {
        this.giftCardID = giftCardID;
    }
}
