/*
 * Holds two constant uppercase Turkish title strings for the login and forgot-password screens.
 */
package com.zenlelor.android.utils;

public class Language {
    public static final String LOGIN_TITLE = "ÜYELİK";
    public static final String FORGOT_PASSWORD_TITLE = "ŞİFREMİ UNUTTUM";
}
