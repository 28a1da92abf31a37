/*
 * Serializable navigation destinations whose arguments all default to null strings; the checkout
 * preview destination always passes true as its full-screen flag to the base class.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * Marking the sealed base serializable lets kotlinx.serialization encode each subclass with a type
 * discriminator.
 */
@Serializable
sealed class NavSources(val isFullScreen: Boolean) {

    // Every field is an optional JSON-encoded or plain string passed along to the checkout preview.
    @Serializable
    data class NavCheckoutPreviewScreen(
        val productImagesJson: String? = null,
        val selectedDeliveryTypeGuid: String? = null,
        val selectedStoreJson: String? = null,
        val selectedPickupPointJson: String? = null,
        val selectedPickupPointCityId: String? = null,
        val shoppingCartItemsJson: String? = null
    ) : NavSources(isFullScreen = true)
}
