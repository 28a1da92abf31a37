/*
 * Declares serializable navigation destinations as a sealed hierarchy whose cases carry plain
 * string and primitive arguments, plus a shared mutable full-screen flag.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(var isFullScreen: Boolean = false) {
    /**
     * Only this destination sets the full-screen flag at construction; the others default it to
     * false.
     */
    @Serializable
    data class NavSizeResult(
        val sizeResultModel: String,
        val customerSizeInformationModel: String,
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data class NavStoreMapsScreen(val inStockStoreListUiModelJson: String) : NavSources()

    @Serializable
    data object NavStorylyPlacementScreen : NavSources()
}
