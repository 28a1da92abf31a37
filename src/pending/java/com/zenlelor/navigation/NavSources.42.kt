/*
 * Defines serializable navigation destinations, each fixing at construction whether it shows full
 * screen, which isFullScreen() reports.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen : Boolean = false){
    fun isFullScreen() = isFullScreen

    data object NavHomeScreen : NavSources(false)

    @Serializable
    data class NavWebContentScreenWithoutAnimation(
        val type: Int,
        val url: String? = null
    ) : NavSources(true)

    /**
     * Takes the constructor default, so this screen is not full screen.
     */
    @Serializable
    data class ProductReturnChangeScreen(val returnChangeData: String) : NavSources()
}
