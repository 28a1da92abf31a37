/*
 * Serializable navigation destinations, each flagged for full-screen display; argument-free
 * screens are singletons, while content screens carry nullable content and header strings.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(open var isFullScreen: Boolean = false) {

    @Serializable
    data object NavMenuScreen : NavSources()

    @Serializable
    data object NavMyStyles : NavSources()

    @Serializable
    data class NavModuleContentScreen(val content: String?, val header: String?) : NavSources(isFullScreen = true)

    @Serializable
    data class NavModuleContentScreenUpFromBottomAnimation(val content: String?, val header: String?) : NavSources(isFullScreen = true)


}
