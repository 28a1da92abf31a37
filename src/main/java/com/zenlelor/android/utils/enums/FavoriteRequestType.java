/*
 * Favorite request actions, each holding an integer code from 1 to 3 in the package-visible type
 * field.
 */
package com.zenlelor.android.utils.enums;

public enum FavoriteRequestType {
    ADD_TO_BASKET(1),
    REMOVE_FROM_FAV(2),
    REMOVE_NO_STOCKS(3);

    int type;

    FavoriteRequestType(int type) {
        this.type = type;
    }

}
