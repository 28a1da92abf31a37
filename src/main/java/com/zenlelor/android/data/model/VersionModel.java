/*
 * Holds one string, v, with a getter and setter, and no @SerializedName.
 */
package com.zenlelor.android.data.model;

public class VersionModel extends BaseModel {
    String v;

    public VersionModel() {
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
