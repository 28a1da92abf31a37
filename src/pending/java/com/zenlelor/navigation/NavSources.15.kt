/*
 * Defines the closed set of screen destinations as kotlinx.serialization types, so each
 * destination and its arguments can be encoded. Object destinations carry no arguments, and
 * data-class destinations carry theirs as fields.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    @Serializable
    data object NavHomeLandingScreen: NavSources()

    @Serializable
    data object NavHomeLandingScreenAnimated : NavSources()

    @Serializable
    data object NavInitialLandingScreen : NavSources()

    @Serializable
    data class NavLandingPageScreen(val id:String): NavSources()

    /**
     * Every field has a default, so NavLoginRegisterScreen() gives tabIndex 0 with only
     * isLoginScreenWithGuest true.
     */
    @Serializable
    data class NavLoginRegisterScreen(
        val tabIndex:Int = 0,
        val isComeFromCheckout:Boolean = false,
        val isComeFromBasket:Boolean = false,
        val isLoginScreenWithGuest:Boolean = true,
        val shoppingCartCheckoutModelJson: String? = null,
        val isComeFromDFChatDeepLink: Boolean = false,
        val isComeFromDFChat: Boolean = false,
        val isUserReviewDeepLink:Boolean = false,
        val isUnRatingsDeepLink:Boolean = false,
        val navigatePreviousTab:Boolean = false
    ): NavSources()
}
