/*
 * Asks for a product's details by variant id under the vid key. The big-size flag under ibs is a
 * string, not a boolean, so it goes out as whatever text the caller sets.
 */
package com.zenlelor.android.data.model.productdetail;

import com.google.gson.annotations.SerializedName;

/** Request of a product's details by variant. */
public class ProductDetailRequest extends com.zenlelor.android.data.model.BaseModel {

    @SerializedName("vid")
    private String variantID;
    @SerializedName("ibs")
    private String isBigSize;

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getIsBigSize() {
        return isBigSize;
    }

    public void setIsBigSize(String isBigSize) {
        this.isBigSize = isBigSize;
    }

}
