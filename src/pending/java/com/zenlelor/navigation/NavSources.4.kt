/*
 * Declares serializable navigation destinations as a sealed hierarchy whose subclasses carry route
 * arguments; the checkout payment destination passes optional order details.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = true) {

    companion object {

    }

    /**
     * Every argument defaults to null, so this destination can be built without data and keeps the
     * inherited full-screen default.
     */
    @Serializable
    data class NavCheckoutPaymentScreen(
        val totalPrice: Double? = null,
        val cargoFirmId: String? = null,
        val deliveryTypeGuid: String? = null,
        val selectedStoreName: String? = null,
        val shoppingCartItemsJson: String? = null,
    ) : NavSources()
}
