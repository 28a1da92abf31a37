package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A city or district with shops that stock a product. */
public class ProductStoreCityModel {

    @SerializedName("id")
    private String id;
    @SerializedName("n")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
