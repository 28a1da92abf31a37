/*
 * Analytics menu categories, each carrying the display label that getType returns.
 */
package com.zenlelor.android.utils.enums;

public enum AnalyticMenuType
{
    HAMBURGER("Hamburger"),
    BANNER("Banner"),
    STORY("Story"),
    PRODUCTS("Products");

    private String type;
    AnalyticMenuType(String type)
    {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
