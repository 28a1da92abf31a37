/*
 * Read-only name, address and phone of one shop, parsed from the sn, adr and pn keys; each getter
 * returns null when its key is missing.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Details of a click-and-collect shop. */
public class ClickAndCollectStoreDetail {

    @SerializedName("sn")
    private String storeName;
    @SerializedName("adr")
    private String address;
    @SerializedName("pn")
    private String phone;

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

}
