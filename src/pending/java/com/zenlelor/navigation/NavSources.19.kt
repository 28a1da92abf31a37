/*
 * Declares serializable navigation destinations as a sealed set, each passing its own full-screen
 * flag to the base class.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(
    private var isFullScreen: Boolean = false
) {
    @Serializable
    data class NavOfflineOrderDetail(val saleDataHeaderId: String? = null) : NavSources(isFullScreen = false)

    /**
     * This is the only destination that sets the full-screen flag.
     */
    @Serializable
    data class NavNetworkErrorScreen(
        val errorType: Int
    ) : NavSources(isFullScreen = true)

    @Serializable
    data object NavNotifications : NavSources(isFullScreen = false)
}
