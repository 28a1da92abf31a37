package com.zenlelor.android.utils.enums;

/** Default values of the sort and paging keys of a category product request (first page, 100 products, order 0). */
public enum FilterType {

    SORT_ORDER("0"),
    PAGE_INDEX("1"),
    PAGE_SIZE("100");

    String type;

    FilterType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
