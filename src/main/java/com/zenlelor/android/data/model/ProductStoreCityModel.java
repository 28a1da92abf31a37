package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A city or district with shops that stock a product. */
public class ProductStoreCityModel {

    @SerializedName("v")
    private String value;
    @SerializedName("n")
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

}
