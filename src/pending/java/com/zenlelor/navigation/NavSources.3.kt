/*
 * Defines serializable navigation destinations, each carrying its screen's arguments and whether
 * it shows full screen.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * Subclasses set isFullScreen through the base constructor: the chatbot screen keeps the default
 * false, while the checkout screen passes true.
 */
@Serializable
sealed class NavSources(open var isFullScreen: Boolean = false) {

    // Chatbot Screen
    @Serializable
    data class NavChatBotScreen(val name: String, val token: String): NavSources()

    // Checkout Screen, always shown full screen
    @Serializable
    data class NavCheckoutDeliveryScreen(
        val isComeFromSAG: Boolean = false,
        val totalPriceSAG: String? = null,
        val productCount: Int? = null,
        val shoppingCartCheckoutModelJson: String? = null,
    ) : NavSources(true)

}
