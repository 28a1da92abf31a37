package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Result of spending reward points on the basket. */
public class RewardPointResponse {

    @SerializedName("r")
    private boolean result;

    public boolean isResult() {
        return result;
    }

}
