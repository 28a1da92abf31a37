/*
 * Lists analytics event types, and each constant carries a PascalCase string in value alongside
 * its constant name.
 */
package com.zenlelor.localStorage.model

enum class KibanaEventType(val value: String) {
    BANNER_CLICK("BannerClick"),
    SCREEN_VIEW("ScreenView"),
    MENU_CLICK("MenuClick"),
    ADD_SHIPPING_INFO("AddShippingInfo"),
    ADD_PAYMENT_INFO("AddPaymentInfo"),
    ADD_TO_CART("AddToCart"),
    LOGIN("Login"),
    REGISTER("Register"),
    SESSION_START("SessionStart"),
    LOGOUT("Logout"),
    PRODUCT_CLICK("ProductClick")
}
