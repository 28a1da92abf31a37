/*
 * Request with one module id; toRemoteParams sends it as a single key/value pair under key mcid.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class ModuleRequest extends BaseModel {
    @SerializedName("mcid")
    String moduleID;

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }
}
