/*
 * Carries an amount of reward points split into two strings: the integer part goes under "urpf"
 * and the fractional part under "urps". Nothing here joins, parses or checks the two parts.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class UseRewardPointsRequest extends BaseModel {
    @SerializedName("urpf")
    String rewardPointIntegerPart;
    /**
     * Each part is set on its own, so leaving either setter uncalled sends that part as null.
     */
    @SerializedName("urps")
    String rewardPointFractionalPart;

    public UseRewardPointsRequest() {
    }

    public String getRewardPointIntegerPart() {
        return rewardPointIntegerPart;
    }

    public void setRewardPointIntegerPart(String rewardPointIntegerPart) {
        this.rewardPointIntegerPart = rewardPointIntegerPart;
    }

    public String getRewardPointFractionalPart() {
        return rewardPointFractionalPart;
    }

    public void setRewardPointFractionalPart(String rewardPointFractionalPart) {
        this.rewardPointFractionalPart = rewardPointFractionalPart;
    }
}
