/*
 * Request naming the address to delete; toRemoteParams sends addressID under the key id.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class DeleteAddressRequest extends BaseModel {
    @SerializedName("id")
    String addressID;

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }
}
