/*
 * Body sent to the personalization service for both event and recommendation calls. Callers fill
 * it only through setters, and it is serialized under the plain keys test, userId, type, count,
 * transactionId and products.
 */
package com.zenlelor.android.data.model.personalization;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Body of the personalization service's event and recommendation calls. */
public class PersonalizationParams {

    /**
     * This is a primitive boolean, so it is always serialized, as false when never set.
     */
    @SerializedName("test")
    private boolean test;
    @SerializedName("userId")
    private String userId;
    @SerializedName("type")
    private String type;
    @SerializedName("count")
    private String count;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("products")
    private List<PersonalizationProductModel> products;

    public void setTest(boolean test) {
        this.test = test;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Keeps the list that is passed in, not a copy, so changing that list afterwards changes what
     * is sent.
     */
    public void setProducts(List<PersonalizationProductModel> products) {
        this.products = products;
    }

}
