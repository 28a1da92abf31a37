/*
 * Asks for one order's details by its id, sent as text under the oid key beside the fields
 * inherited from BaseModel.
 */
package com.zenlelor.android.data.model.order;

import com.google.gson.annotations.SerializedName;

/** Request of an order's shipment details. */
public class OrderDetailRequest extends com.zenlelor.android.data.model.BaseModel {

    @SerializedName("oid")
    private String oid;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

}
