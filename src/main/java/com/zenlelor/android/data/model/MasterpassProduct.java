/*
 * One order line for a Masterpass payment, read-only, from the plc, pn and q keys; the quantity
 * arrives as text, so it must be parsed before any arithmetic.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A product of an order prepared for a Masterpass payment. */
public class MasterpassProduct {

    @SerializedName("plc")
    private String productLongCode;
    @SerializedName("pn")
    private String productName;
    @SerializedName("q")
    private String quantity;

    public String getProductLongCode() {
        return productLongCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }

}
