/*
 * A product recommended by the personalization service, parsed from plain keys and exposed
 * read-only; the prices stay strings while the discount is an int.
 */
package com.zenlelor.android.data.model.personalization;

import com.google.gson.annotations.SerializedName;

/** A product that the personalization service recommends. */
public class PersonalizationRecoProduct {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("salesPrice")
    private String salesPrice;
    /**
     * Because this is an int, a missing key reads as 0, and a fractional value such as 12.5 in the
     * reply cannot be parsed into it.
     */
    @SerializedName("discountPercentage")
    private int discountPercentage;
    @SerializedName("thumbUrl")
    private String thumbUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

}
