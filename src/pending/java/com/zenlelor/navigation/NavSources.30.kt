/*
 * Serializable navigation destinations for the product size guide, each holding a private
 * full-screen flag in the base class that callers read and change through an overloaded getter and
 * setter.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

// Serializable navigation sources, including the product size guide variants.
@Serializable
sealed class NavSources(
    private var isFullScreen: Boolean = true,
) {

    /**
     * Changes only this instance's flag, and data-class equality ignores it; copy() resets it to
     * true.
     */
    fun isFullScreen(updateValue: Boolean) {
        isFullScreen = updateValue
    }

    fun isFullScreen(): Boolean {
        return isFullScreen
    }

    /**
     * Starts full screen, and a tab index of 0 selects the first size chart tab.
     */
    @Serializable
    data class NavProductSizeGuide(
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false,
    ) : NavSources(true)

    @Serializable
    data class NavProductSizeGuideDownToUpAnimation(
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false,
    ) : NavSources(true)

}
