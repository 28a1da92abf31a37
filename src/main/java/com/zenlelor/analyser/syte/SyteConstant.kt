/*
 * Collects the fixed strings used with Syte: event names, view and screen names, tag values and
 * parameter keys. Every entry is a const val, so each value is inlined into the code that uses it
 * at compile time.
 */
package com.zenlelor.analyser.syte

object SyteConstant {
    const val imageSrc: String = "imageSrc"
    const val num_of_bbs: String = "num_of_bbs"
    const val sig: String = "sig"
    const val tags: String = "tags"
    /**
     * Because these values are inlined, changing one here takes effect only in modules recompiled
     * against the new value.
     */
    const val sytePdpViewName: String = "PDP-main"
    const val sytePdpBannerViewName: String = "PDP-banner"
    const val syteSearchBarViewName: String = "search-bar"
    const val bbClick: String = "fe_bb_bb_click"
    const val ecommerceTags: String = "ecommerce"
    const val productsAddedToCartName: String = "products_added_to_cart"
    const val cameraButtonImpression: String = "fe_camera_button_impression"
    const val cameraButtonClick: String = "fe_camera_button_click"
    const val cameraTags: String = "camera"
    const val catalog: String = "catalog"
    const val sku: String = "sku"

    /**
     * A constant's Kotlin name need not match its value, as with oshId holding "osh_id", so search
     * by value when tracing where a string comes from.
     */
    const val offerClick: String = "fe_offer_click"
    const val placement: String = "placement"
    const val position: String = "position"

    const val account_id: String = "account_id"
    const val session_id: String = "session_id"
    const val oshId: String = "osh_id"
    const val feed: String = "feed"
    const val name: String = "name"
    const val category: String = "category"
    const val gender: String = "gender"
    const val image_url: String = "image_url"
    const val discoveryClickName: String = "fe_discovery_button_click"
    const val discoveryImpkName: String = "fe_discovery_button_impression"
    const val discoveryTags: String = "discovery_button"

    const val syte_uuid: String = "syte_uuid"
    const val syte_url_referer: String = "syte_url_referer"

    /**
     * The screen titles below contain spaces and capitals, so any code comparing against them must
     * match the exact strings, case included.
     */
    const val pageView: String = "fe_page_view"
    const val pdpDetailView: String = "Product Detail"
    const val productBannerView: String = "Product Detail Banner"
    const val productShopSimilar: String = " Product Shop Similar"
    const val productSearchView: String = "Product Search"
    const val searchAppBatView: String = "Search AppBar"
    const val orderSummaryView: String = "Order Summary Screen"
    const val checkoutStart: String = "checkout_start"
    const val checkoutView: String = "Checkout Screen"
    const val checkoutComplete: String = "checkout_complete"
}
