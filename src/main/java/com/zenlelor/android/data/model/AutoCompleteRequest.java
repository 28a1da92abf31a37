package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Request of the search suggestions for a query. */
public class AutoCompleteRequest extends BaseModel {

    @SerializedName("q")
    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
