package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Request that puts a product size into the basket or the favourites. */
public class ProductAddRequest extends BaseModel {

    @SerializedName("sid")
    private String sizeID;
    @SerializedName("q")
    private String quantity;

    public String getSizeID() {
        return sizeID;
    }

    public void setSizeID(String sizeID) {
        this.sizeID = sizeID;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
