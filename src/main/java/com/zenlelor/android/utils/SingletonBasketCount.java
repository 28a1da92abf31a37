/*
 * Holds the basket count as a single lazily created instance shared across the app. The count is a
 * string that stays null until first set, and it is stored and returned without parsing or
 * validation.
 */
package com.zenlelor.android.utils;

public class SingletonBasketCount {

    private static SingletonBasketCount instance = null;
    private String bCount;

    private SingletonBasketCount() {

    }

    public static SingletonBasketCount getInstance() {
        if (instance == null) {
            instance = new SingletonBasketCount();
        }
        return instance;
    }

    public void setBasketCount(String basketCount) {
        this.bCount = basketCount;
    }

    public String getBasketCount() {
        return this.bCount;
    }

}
