package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable lets kotlinx.serialization encode and decode each destination
 * subclass, including its arguments.
 */
@Serializable
sealed class NavSources {
    /**
     * As a read-only val with a fixed initializer, this is false for every destination.
     */
    val isFullScreen: Boolean = false

    /**
     * Every argument has a default, so a bare NavLoginRegisterScreen() is a valid destination.
     */
    @Serializable
    data class NavLoginRegisterScreen(
        val tabIndex: Int = 0,
        val isComeFromCheckout: Boolean = false,
        val isComeFromBasket: Boolean = false,
        val isLoginScreenWithGuest: Boolean = false,
        val shoppingCartCheckoutModelJson: String? = null,
        val isComeFromDFChatDeepLink: Boolean = false,
        val isComeFromDFChat: Boolean = false,
        val isUserReviewDeepLink: Boolean = false,
        val isUnRatingsDeepLink: Boolean = false,
        val navigatePreviousTab: Boolean = false
    ) : NavSources()
}
