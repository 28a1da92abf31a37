/*
 * Pairs an optional title with an optional discount amount for display; both default to null.
 */
package com.zenlelor.profile.orders.model

data class DiscountUiModel(
    val title: String? = null,
    val discount: Double? = null,
)
