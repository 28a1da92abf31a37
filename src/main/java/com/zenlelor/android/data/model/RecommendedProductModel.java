/*
 * A recommended product as the reply lists it under the keys id, n, rp, sp, dp and tu. All six are
 * read-only strings, so both prices and the discount percentage reach callers as text and must be
 * parsed before any arithmetic; a missing key yields null.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A recommended product as the basket and search pages list it. */
public class RecommendedProductModel {

    @SerializedName("id")
    private String id;
    @SerializedName("n")
    private String name;
    @SerializedName("rp")
    private String regularPrice;
    @SerializedName("sp")
    private String salesPrice;
    @SerializedName("dp")
    private String discountPercentage;
    @SerializedName("tu")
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

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

}
