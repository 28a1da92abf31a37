/*
 * Request body carrying a product variant id, a product body id and a mark id;
 * BaseModel.toRemoteParams turns it into key/value parameters named by the serialized keys pvid,
 * pvmid and ti.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class AddMarkRequest extends BaseModel {

    @SerializedName("pvid")
    private String productVariantID;

    @SerializedName("pvmid")
    private String productBodyID;

    /**
     * Serialized under ti, the same key FavoriteProductModel reads into its markTypeID.
     */
    @SerializedName("ti")
    private String markID;

    public String getProductVariantID() {
        return productVariantID;
    }

    public void setProductVariantID(String productVariantID) {
        this.productVariantID = productVariantID;
    }

    public String getProductBodyID() {
        return productBodyID;
    }

    public void setProductBodyID(String productBodyID) {
        this.productBodyID = productBodyID;
    }

    public String getMarkID() {
        return markID;
    }

    public void setMarkID(String markID) {
        this.markID = markID;
    }
}
