/*
 * Sort directions: ascending is coded 0 and descending 1, held in the package-visible type field.
 */
package com.zenlelor.android.utils.enums;

public enum SortType {

    SORT_ASC(0),
    SORT_DESC(1);

    int type;

    SortType(int type) {
        this.type = type;
    }
}
