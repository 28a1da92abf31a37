/*
 * Shared keys and values for Kochava events, so the service's event builders and the purchase item
 * JSON use the same parameter names.
 */
package com.zenlelor.analyser.kochava

/**
 * Constants for Kochava tracking
 */
object KochavaConstants {
    // App GUID for Kochava
    const val APP_GUID = "YOUR_KOCHAVA_APP_GUID"
    
    // Parameter keys
    const val ITEM_ID = "item_id"
    const val PRICE = "price"
    const val CURRENCY = "currency"
    const val COUNTRY = "country"
    const val LANGUAGE = "language"
    const val CONTENT_TYPE = "content_type"
    const val QUANTITY = "quantity"
    const val ITEMS = "items"
    const val TRANSACTION_ID = "transaction_id"
    /**
     * Key for the purchase total, which is sent separately from the per-item prices.
     */
    const val TOTAL_VALUE = "total_value"
    
    // Values
    const val CONTENT_TYPE_PRODUCT = "product"
}
