package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Request that puts a product size into the basket or the favourites. */
public class ProductAddRequest extends BaseModel {

    @SerializedName("sid")
    private String sizeID;
    @SerializedName("q")
    private int quantity;

    public String getSizeID() {
        return sizeID;
    }

    public void setSizeID(String sizeID) {
        this.sizeID = sizeID;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
