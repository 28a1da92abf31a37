/*
 * Defines serializable navigation destinations as a sealed set, each carrying a mutable
 * full-screen flag that defaults to false.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(var isFullScreen: Boolean = false) {

    @Serializable
    internal data object NavPersonalInformationScreen : NavSources()

    @Serializable
    internal data object NavPaymentInfo : NavSources()

    /**
     * This is the only destination that sets isFullScreen to true, and its url may be null.
     */
    @Serializable
    internal data class NavOrderWebContentScreen(
        val url: String? = null
    ) : NavSources(isFullScreen = true)
}
