/*
 * Sealed, serializable navigation destinations; each passes a full-screen flag to the base and
 * carries its own arguments.
 */
package com.zenlelor.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The flag defaults to false, so only subclasses that pass true are full screen.
 */
@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {
    @Serializable
    data object NavRewardPoints : NavSources()

    @Serializable
    data object NavSavedCards : NavSources()

    @Serializable
    data class NavReviewGalleryScreen(
        val media: String?,
        val selectedIndex: Int = 0
    ) : NavSources(true)

    /**
     * Product data travels as a JSON string; full screen.
     */
    @Serializable
    data class NavScanAndGoAddToCartResultScreen(
        val scanAndGoProductUiModelJson: String,
        val storeName: String,
        val isForCancel: Boolean = false
    ) : NavSources(true)
}
