/*
 * Describes one request of the order list: timeSpan for the period, skip and take for the page,
 * and statusId for an optional status filter. They are sent under ts, s, t and sid together with
 * the BaseModel fields.
 */
package com.zenlelor.android.data.model.order;

import com.google.gson.annotations.SerializedName;

/** Request of the order list: period, paging and an optional status filter. */
public class OrderListRequestModel extends com.zenlelor.android.data.model.BaseModel {

    @SerializedName("ts")
    private String timeSpan;
    /**
     * skip and take are strings, so the caller must turn numeric paging values into text; a value
     * never set stays null.
     */
    @SerializedName("s")
    private String skip;
    @SerializedName("t")
    private String take;
    @SerializedName("sid")
    private String statusId;

    public String getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getSkip() {
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public String getTake() {
        return take;
    }

    public void setTake(String take) {
        this.take = take;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

}
