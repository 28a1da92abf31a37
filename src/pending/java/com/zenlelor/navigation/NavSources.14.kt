/*
 * Serializable navigation destinations for guest order flows share one sealed base whose mutable
 * isFullScreen flag defaults to false.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(var isFullScreen: Boolean = false) {
    @Serializable
    data class NavGuestOrderDetail(
        val orderId: String,
        val phoneNumber: String,
        val orderProgress: Int? = null,
        val isFromCheckout: Boolean = false,
    ) : NavSources()

    @Serializable
    data object NavGuestOrderSendSmsScreen : NavSources()

    /**
     * Only this destination passes true to the base, so it alone starts with isFullScreen set.
     */
    @Serializable
    data class NavGuestWithAddressScreen(
        val isComeFromCheckout: Boolean = false,
        val shoppingCartCheckoutModelJson: String? = null,
    ) : NavSources(true)
}
