package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Number of items in the basket. */
public class CountModel {

    @SerializedName("c")
    private String count;

    public String getCount() {
        return count;
    }

}
