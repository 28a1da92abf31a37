/*
 * Defines serializable navigation destinations as a sealed hierarchy, where each subclass carries
 * one screen's arguments and sets full-screen mode through the parent constructor.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(open val isFullScreen: Boolean = true) {

    /**
     * Always full screen; every argument has a default, so a route can carry only what the caller
     * knows, such as just listingId.
     */
    @Serializable
    data class NavDetailScreen(
        val productVariantIndex: String? = null,
        val listingName: String? = null,
        val referrerItemListName: String? = null,
        val listingId: String? = null,
        val animatedImageUrl: String? = null,
        val productQrCode: String? = null,
        val hasImageAb: Boolean? = false,
        val partialDetailUiModelJson: String? = null,
        val searchQuery: String? = null,
        val fromBarcodeScan: Boolean = false,
    ) : NavSources(true)

}
