/*
 * Carries the container's state: the starting tab, where the user came from, the deep-link flags
 * and the checkout variant. Only isComeFromCheckout is nullable, and shoppingCartCheckoutModelJson
 * stays null unless it is passed in.
 */
package com.zenlelor.profile.container

import com.zenlelor.base.IViewState

data class SignContainerViewState(
    val tabIndex: Int = 0,
    val isComeFromCheckout: Boolean? = false,
    val isLoginScreenWithGuest: Boolean = true,
    val isComeFromBasket: Boolean = false,
    val shoppingCartCheckoutModelJson: String? = null,
    val isComeFromDFChatDeepLink: Boolean = false,
    val isComeFromDFChat: Boolean = false,
    val isComeFromUserReviewDeepLink: Boolean = false,
    val isUnRatingsDeepLink: Boolean = false,
    val newCheckOutVariant: Boolean = false,
    val isFullScreen: Boolean = false,
    val shouldNavigatePreviousTab: Boolean = false
) : IViewState
