/*
 * Defines serializable navigation destinations as a sealed hierarchy, each subclass carrying its
 * own arguments; the private isFullScreen flag defaults to false and is set true only for the
 * store cart and size chart.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(
    private val isFullScreen: Boolean = false,
) {

    @Serializable
    data object NavShoppingCartScreen : NavSources()

    @Serializable
    data class NavShoppingCartSAGScreen(val storeName: String) : NavSources(isFullScreen = true)

    @Serializable
    data object NavSearchStoreScreen : NavSources()

    @Serializable
    data object NavSearchUploadImageScreen : NavSources()

    /**
     * With no index given, sizeChartTabIndex is 0.
     */
    @Serializable
    data class NavSizeChart(val sizeChartTabIndex: Int = 0) : NavSources(isFullScreen = true)
}
