/*
 * Declares serializable navigation destinations as one sealed hierarchy, each carrying its screen
 * arguments; every destination shown sets isFullScreen to true.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(open var isFullScreen: Boolean = true) {

    @Serializable
    class NavScanAndGoScanStoreScreen : NavSources(isFullScreen = true)

    @Serializable
    data class NavScanAndGoScanProductHostScreen(
        val storeName: String = "IST BAHARIYE",
        val isForCancel: Boolean = false,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data class NavScanAndGoProductResultScreen(
        val scanAndGoProductUiModelJson: String,
        val storeName: String,
        val isForCancel: Boolean = false,
    ) : NavSources(isFullScreen = true)
}
