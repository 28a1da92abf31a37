package com.zenlelor.android.utils.enums;

/** The page a personalization recommendation is asked for (the {pageType} path segment). */
public enum PageType {

    PAGE_BASKET("basket"),
    PAGE_SEARCH("search");

    String type;

    PageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
