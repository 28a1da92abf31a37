/*
 * Declares the serializable navigation destinations as a sealed hierarchy, so each screen's
 * arguments travel as typed objects.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * Every subclass calls the no-argument constructor, so isFullScreen starts false and changes only
 * by later assignment.
 */
@Serializable
sealed class NavSources(
    var isFullScreen: Boolean = false
) {
    @Serializable
    data class NavOrderListScreen(
        val allOrders: String? = null,
        val isProfile: Boolean = false
    ) : NavSources()

    @Serializable
    data class NavOrderQrScreen(
        val orderIndexBase64: String
    ) : NavSources()

    @Serializable
    data object NavOrderNearbyStoresScreen : NavSources()
}
