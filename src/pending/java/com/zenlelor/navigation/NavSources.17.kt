/*
 * Defines serializable navigation destinations whose properties carry each screen's arguments,
 * plus a full-screen flag fixed per destination type.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(val isFullScreen: Boolean = false) {
    @Serializable
    data object NavMainScreen: NavSources()

    @Serializable
    data class NavLoginRegisterScreenAnimated(
        val tabIndex: Int = 0,
        val isComeFromCheckout: Boolean = false,
        val isComeFromBasket: Boolean = false
    ): NavSources()

    /**
     * The only destination built with isFullScreen set to true; both product fields default to
     * null.
     */
    @Serializable
    data class NavMeasurementScreen(
        val productVariantIndex: String? = null,
        val productImageUrl: String? = null,
        val sizeChartTabIndex: Int = 0
    ): NavSources(isFullScreen = true)

}
