/*
 * Defines serializable navigation destinations for the checkout store and pickup point screens,
 * each carrying optional name, last name and phone values to prefill.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(
    private val isFullScreen: Boolean = false,
) {

    @Serializable data class NavCheckoutSelectStoreScreen(
        val prefillUserName: String? = null,
        val prefillUserLastName: String? = null,
        val prefillUserPhone: String? = null,
    ) : NavSources(isFullScreen = true)

    @Serializable data class NavCheckoutSelectPickupPointScreen(
        val prefillUserName: String? = null,
        val prefillUserLastName: String? = null,
        val prefillUserPhone: String? = null,
    ) : NavSources(isFullScreen = true)
}
