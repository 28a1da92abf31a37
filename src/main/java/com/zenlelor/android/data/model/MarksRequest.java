/*
 * Request carrying only a mark id, which toRemoteParams sends as a single pair with key ti.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class MarksRequest extends BaseModel {

    @SerializedName("ti")
    private String markID;

    public String getMarkID() {
        return markID;
    }

    public void setMarkID(String markID) {
        this.markID = markID;
    }
}
