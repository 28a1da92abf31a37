/*
 * Defines serializable navigation destinations as a sealed hierarchy, where each destination
 * carries its arguments as properties and passes through the base constructor whether it is shown
 * full screen.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * isFullScreen defaults to false, so a destination is full screen only when its subclass passes
 * true, as both destinations here do.
 */
@Serializable
sealed class NavSources(
    val isFullScreen: Boolean = false
) {
    /**
     * Product Care Screen V2 - FullScreen: TRUE
     */
    @Serializable
    data class NavProductCareScreenV2(
        val pwIcon: String?,
    ) : NavSources(isFullScreen = true)

    /**
     * Product Card Info Screen - FullScreen: TRUE
     */
    @Serializable
    data class NavProductInfoScreen(
        val productCode: String,
        val data: String,
        val icons: String,
        val stampIcons: String,
        val pwIcon: String,
        val sizes: String? = null
    ) : NavSources(isFullScreen = true)
}
