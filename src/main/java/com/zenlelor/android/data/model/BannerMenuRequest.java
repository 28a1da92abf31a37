/*
 * Request carrying a single id, sent under the JSON key id.
 */
package com.zenlelor.android.data.model;

public class BannerMenuRequest extends BaseModel {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
