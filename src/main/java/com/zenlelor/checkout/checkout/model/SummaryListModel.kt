/*
 * Holds one summary-list row: an optional key and value text plus independent boolean flags. Each
 * flag defaults to false, so callers pass only those that apply.
 */
package com.zenlelor.checkout.checkout.model

/**
 * Both texts default to null, so a row built without arguments has no text and every flag false.
 */
data class SummaryListModel(
    val key: String? = null,
    val value: String? = null,
    val isBold: Boolean = false,
    val isCargoIcon: Boolean = false,
    val totalEarning: Boolean = false,
    val isDiscount: Boolean = false,
    val isTotalDiscount: Boolean = false,
    val isNegative: Boolean = false,
    val isPositive: Boolean = false,
    val isTotalAmount: Boolean = false,
    val pricePennyEnabled: Boolean = false,
    val isTitle: Boolean = false,
    val isOnDeliveryPayment: Boolean = false,
    val showTotalDiscountExcludingShipping: Boolean = false,
    val subTotal: Boolean = false,
    val totalDiscountNewBasket: Boolean = false,
    val showGiftPackage: Boolean = false
)
