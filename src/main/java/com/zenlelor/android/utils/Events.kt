/*
 * Holds string constants used across the app as event names, tracking tokens, category ids and
 * screen labels. Most values equal their own constant names, so a constant's value is unique
 * wherever strings are compared. The exceptions are CLICK_MENU_STATS, the ADJUST_ group, the *_ID
 * group and the two listing labels.
 */
package com.zenlelor.android.utils

object Events {
    /**
     * No two constants in this object share a value, so any of them can be matched by equality
     * without colliding with another.
     */
    const val EVENT_UPDATE_LOGOUT = "EVENT_UPDATE_LOGOUT"
    const val EVENT_FACEBOOK_LOGIN = "EVENT_FACEBOOK_LOGIN"
    const val EVENT_FACEBOOK_LOGIN_END = "EVENT_FACEBOOK_LOGIN_END"
    const val EVENT_PRODUCT_LOAD_ERROR = "EVENT_PRODUCT_LOAD_ERROR"
    const val EVENT_PRODUCT_LOADED = "EVENT_PRODUCT_LOADED"
    const val EVENT_RESPONSE = "EVENT_RESPONSE"
    const val EVENT_SUCCESS_LOGIN = "EVENT_SUCCESS_LOGIN"
    const val EVENT_APPROVED = "EVENT_APPROVED"
    const val EVENT_NOT_APPROVED = "EVENT_NOT_APPROVED"
    const val EVENT_STORE_SEARCH = "EVENT_STORE_SEARCH"
    const val EVENT_STORE_MAPS = "EVENT_STORE_MAPS"
    const val EVENT_SHOW_BASKET_ITEM_COUNT = "EVENT_SHOW_BASKET_ITEM_COUNT"
    const val EVENT_ADD_FAVORITE = "EVENT_ADD_FAVORITE"
    const val EVENT_BASKET_ITEM_COUNT_UPDATE = "EVENT_BASKET_ITEM_COUNT_UPDATE"
    /**
     * The EVENT_SPLASH_ group names separate signals, one each for currencies, language, left
     * menu, list banner, menu, settings and update.
     */
    const val EVENT_SPLASH_CURRENCIES = "EVENT_SPLASH_CURRENCIES"
    const val EVENT_SPLASH_LANGUAGE = "EVENT_SPLASH_LANGUAGE"
    const val EVENT_SPLASH_LEFT_MENU = "EVENT_SPLASH_LEFT_MENU"
    const val EVENT_SPLASH_LIST_BANNER = "EVENT_SPLASH_LIST_BANNER"
    const val EVENT_SPLASH_MENU = "EVENT_SPLASH_MENU"
    const val EVENT_SPLASH_SETTINGS = "EVENT_SPLASH_SETTINGS"
    const val EVENT_SPLASH_UPDATE = "EVENT_SPLASH_UPDATE"
    /**
     * These three differ only in which fragment they name. They are distinct values, so listeners
     * must check each one separately.
     */
    const val ADDRESS_FRAGMENT_IS_CREATED_EVENT = "ADDRESS_FRAGMENT_IS_CREATED_EVENT"
    const val BASKET_FRAGMENT_IS_CREATED_EVENT = "BASKET_FRAGMENT_IS_CREATED_EVENT"
    const val PAYMENT_FRAGMENT_IS_CREATED_EVENT = "PAYMENT_FRAGMENT_IS_CREATED_EVENT"
    /**
     * Unlike its neighbours, this value is lowercase and does not match its constant name.
     */
    const val CLICK_MENU_STATS = "menu_item_select"
    const val UPDATE_BASKET_STATE_EVENT = "UPDATE_BASKET_STATE_EVENT"
    /**
     * The ADJUST_ values are short opaque strings, kept exactly as written; renaming a constant is
     * harmless, but editing a value changes what callers send.
     */
    const val ADJUST_AGREEMENT = "5pc2w3"
    const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    const val ADJUST_FIRST_OPEN = "pezk2k"
    const val ADJUST_OPEN_APP = "896v47"
    const val ADJUST_SESSION_START = "673agn"
    const val ADJUST_VIEW_LOGIN = "rcadkq"
    const val ADJUST_LOGIN_BUTTON = "ee7gii"
    const val ADJUST_GUEST_BUTTON = "eg9ipb"
    const val ADJUST_REGISTER_BUTTON = "crtcff"
    const val ADJUST_START_SEARCH = "u4b0zm"
    const val ADJUST_VIEW_SEARCH_RESULT = "4czqkz"
    const val ADJUST_VIEW_ITEM = "5mu7d5"
    const val ADJUST_ADD_TO_WISH_LIST = "fgwrhc"
    const val ADJUST_ADD_TO_CART = "n3anae"
    const val ADJUST_VIEW_BASKET = "hipreg"
    const val ADJUST_REMOVE_FROM_CART = "sc7rjv"
    const val ADJUST_VIEW_BASKET_BUTTON = "3bjoa5"
    const val ADJUST_CAMPAIGN_ITEM = "9fafjb"
    const val ADJUST_ADDRESS_DELIVERY_BUTTON = "najtpi"
    const val ADJUST_STORE_DELIVERY_BUTTON = "d8250b"
    const val ADJUST_BEGIN_CHECKOUT = "wjdlg7"
    const val ADJUST_ADD_TO_CART_BUTTON = "vi5ajw"
    const val ADJUST_PAYMENT_TYPE_VIEW = "1lcebr"
    const val ADJUST_PAYMENT_ADDRESS_VIEW = "7higvd"
    const val ADJUST_SHIPPING_VIEW = "ntv7qp"
    const val ADJUST_PURCHASE = "2yjwm6"
    const val EVENT_NO_STOCK = "EVENT_NO_STOCK"
    const val EVENT_CLOSE_APPLICATION = "EVENT_CLOSE_APPLICATION"
    const val OPEN_LOGIN_REGISTER = "OPEN_LOGIN_REGISTER"
    const val DISABLE_FEEDBACK_BUTTON = "DISABLE_FEEDBACK_BUTTON"
    const val HIDE_BOTTOM_MENU = "HIDE_BOTTOM_MENU"
    const val SHOW_BOTTOM_MENU = "SHOW_BOTTOM_MENU"
    const val EVENT_BARCODE_MANUAL_ENTRY = "EVENT_BARCODE_MANUAL_ENTRY"
    const val EVENT_KVKK_APPROVED = "EVENT_KVKK_APPROVED"
    const val CLICK_CONTINUE_SHOPPING = "CLICK_CONTINUE_SHOPPING"
    const val CHANGE_CUSTOMER_FIT = "CHANGE_CUSTOMER_FIT"
    /**
     * These two hold plain key names ("productId", "orderId") rather than opaque tokens.
     */
    const val ADJUST_PRODUCT_ID = "productId"
    const val ADJUST_ORDER_ID = "orderId"
    /**
     * The misspelling SCROOL appears in both the name and the value. Any sender and receiver must
     * use this exact string.
     */
    const val EVENT_SCROOL_TO_TOP = "EVENT_SCROOL_TO_TOP"
    /**
     * The six *_ID constants hold fixed UUID strings that are compared as written, so letter case
     * and hyphens matter.
     */
    const val ACCESSORY_ID = "ad970116-de9c-4566-9402-d7f093d75392"
    const val SHOES_ID = "8d8491be-b013-4b95-ad38-40a7cda25ac8"
    const val YOUNG_ID = "bfb047ee-c60b-4297-b6f9-6831b15249cb"
    const val MAN_ID = "34055f7d-ba8a-4d1b-8c12-6ed01017f308"
    const val WOMAN_ID = "84c47c6f-0b3e-46dd-b465-df3ad02cb2d3"
    const val BABY_ID = "b542e287-686c-462e-9ce2-e69500b5467a"
    /**
     * This is a format pattern: formatting it with "Shoes" gives "Listing Page - Shoes - List".
     */
    const val LISTING_PAGE_LIST = "Listing Page - %s - List"
    const val SEARCH_PAGE_LISTING = "Search Page Listing"
    const val CLICKED_STOCK_REMINDER = "CLICKED_STOCK_REMINDER"
    /**
     * The MYFIT trio mirrors the three account outcomes: login, guest and register.
     */
    const val SUCCESS_LOGIN_FOR_MYFIT = "SUCCESS_LOGIN_FOR_MYFIT"
    const val SUCCESS_GUEST_FOR_MYFIT = "SUCCESS_GUEST_FOR_MYFIT"
    const val SUCCESS_REGISTER_FOR_MYFIT = "SUCCESS_REGISTER_FOR_MYFIT"


}
