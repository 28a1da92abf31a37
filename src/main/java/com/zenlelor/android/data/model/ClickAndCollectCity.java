/*
 * Pairs a city's id (key cid) with its display name (key cn); the setters let code build or change
 * an entry as well as parse it from JSON.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A city with click-and-collect shops. */
public class ClickAndCollectCity {

    @SerializedName("cid")
    private String cityId;
    @SerializedName("cn")
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
