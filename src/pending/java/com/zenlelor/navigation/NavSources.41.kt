package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable sealed set of destinations; each subclass sets the mutable isFullScreen flag
 * through the base constructor, which defaults to false.
 */
@Serializable
sealed class NavSources(var isFullScreen: Boolean = false) {

    companion object {

    }

    @Serializable
    data class NavVirtualTryOnScreen(val virtualTryOnList: String, val insiderImageUrl: String? = null, val pdpFirstImageUrl: String? = null):
        NavSources()

    /**
     * Passes true, so it starts full screen.
     */
    @Serializable
    data class NavWebContentScreen(val type: Int?, val url: String? = null) : NavSources(true)

}
