/*
 * Holds a single string, pti, which has no @SerializedName, so Gson's default naming keys it by
 * the field name.
 */
package com.zenlelor.android.data.model;

public class SetPaymentTypeRequest extends BaseModel {
    String pti;

    public SetPaymentTypeRequest() {
    }

    public String getPti() {
        return pti;
    }

    public void setPti(String pti) {
        this.pti = pti;
    }
}
