/*
 * A closed set of serializable destinations, each data class carrying its own arguments, so
 * kotlinx.serialization can encode and decode any of them polymorphically.
 */
package com.zenlelor.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every subclass calls the no-argument constructor, so isFullScreen keeps its default of true.
 */
@Keep
@Serializable
sealed class NavSources(private var isFullScreen: Boolean = true) {
    /**
     * global
     */

    @Keep
    @Serializable
    data class NavModalPaymentSuccessful(val cardId: String) : NavSources()

    /**
     * Only productId is required; the tab index defaults to 0 and animation to false.
     */
    @Keep
    @Serializable
    data class NavSizeInformation(
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false
    ) : NavSources()

    /**
     * Unlike NavSizeInformation, sizeChartTabIndex has no default here, so callers must always
     * pass it.
     */
    @Keep
    @Serializable
    data class NavSizeOption(
        val customerSizeInformationModel: String,
        val productId: String,
        val sizeChartTabIndex: Int,
        val isSourceWithAnimation: Boolean = false
    ) : NavSources()

}
