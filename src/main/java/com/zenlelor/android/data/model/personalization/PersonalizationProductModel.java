/*
 * One product entry of a personalization event; id, price and quantity are set as strings through
 * write-only setters and serialized under keys of the same names.
 */
package com.zenlelor.android.data.model.personalization;

import com.google.gson.annotations.SerializedName;

/** A product in a personalization event. */
public class PersonalizationProductModel {

    @SerializedName("id")
    private String id;
    @SerializedName("price")
    private String price;
    @SerializedName("quantity")
    private String quantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
