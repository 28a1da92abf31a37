/*
 * Sends one string, markID, under the JSON key "Id"; it stays null until setMarkID is called.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class RemoveMarkRequest extends BaseModel {
    @SerializedName("Id")
    private String markID;

    public RemoveMarkRequest() {
    }

    public String getMarkID() {
        return markID;
    }

    public void setMarkID(String markID) {
        this.markID = markID;
    }
}
