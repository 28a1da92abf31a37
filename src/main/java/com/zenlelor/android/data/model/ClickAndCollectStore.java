/*
 * Pairs a shop's id (key sid) with its display name (key sn); the setters let an entry be built in
 * code as well as parsed from JSON.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A click-and-collect shop. */
public class ClickAndCollectStore {

    @SerializedName("sid")
    private String storeId;
    @SerializedName("sn")
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
