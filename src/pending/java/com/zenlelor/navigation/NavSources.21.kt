/*
 * Defines serializable navigation destinations as a sealed hierarchy; each subclass carries its
 * screen arguments and fixes whether the screen shows full screen.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(val isFullScreen: Boolean = false) {

    @Serializable
    data class NavOrderDfChatWebviewScreen(
        val url: String,
        val screenName: String,
        val virtualTryOnList: String? = null,
        val pdpFirstImageUrl: String? = null,
    ) : NavSources(isFullScreen = true)

    /**
     * Passes no flag, so this destination keeps the default isFullScreen of false.
     */
    @Serializable
    data class NavOrderFormScreen(
        val pdfUrl: String,
    ) : NavSources()

}
