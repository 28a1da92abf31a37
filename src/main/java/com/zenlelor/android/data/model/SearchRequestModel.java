/*
 * Holds search parameters for Gson under the keys PageIndex, SortOrder, PageSize and FreeText,
 * keeping every value as a string.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class SearchRequestModel extends BaseModel {
    /**
     * The page index and page size are strings rather than ints, so callers pass text such as "1"
     * and "20"; nothing here parses, bounds or checks them, and unset values stay null.
     */
    @SerializedName("PageIndex")
    String pageNumber;
    @SerializedName("SortOrder")
    String sortType;
    @SerializedName("PageSize")
    String itemCount;
    @SerializedName("FreeText")
    String searchQuery;

    public SearchRequestModel() {
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
