/*
 * Lists tracked screen views and user actions, each paired with the string kept in its value
 * field. Constant names and strings differ in form, so anything sending an event uses value.
 */
package com.zenlelor.localStorage.model

enum class KibanaScreenName(val value: String) {
    REGISTER_SCREEN("RegisterScreenView"),
    OTHER("Other"),
    LOGIN_SCREEN("LoginScreenView"),
    SESSION_START("SessionStart"),
    FAVORITE_SCREEN("FavoriteScreenView"),
    LANDING_SCREEN("LandingScreenView"),
    HOME_SCREEN_VIEW("HomeScreenView"),
    SEARCH_SCREEN_VIEW("SearchScreenView"),
    MENU_SCREEN_VIEW("MenuScreenView"),
    CATALOG_SCREEN_VIEW("CatalogScreenView"),
    PRODUCT_DETAIL_SCREEN_VIEW("ProductDetailScreenView"),
    BASKET_SCREEN_VIEW("BasketScreenView"),
    CHECKOUT_SCREEN_VIEW("CheckoutScreenView"),
    ORDER_SUMMARY_SCREEN_VIEW("OrderSummaryScreenView"),

    /**
     * From here on the entries name user actions rather than screens, so their strings drop the
     * ScreenView suffix.
     */
    BANNER_CLICK("BannerClick"),
    MENU_CLICK("MenuClick"),
    PRODUCT_CLICK("ProductClick"),
    ADD_TO_CART("AddToCart"),
    CHECKOUT_SELECT_ITEM_INFO("CheckoutSelectItemInfo")
}
