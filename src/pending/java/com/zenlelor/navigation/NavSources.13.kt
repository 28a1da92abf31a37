/*
 * Serializable navigation destinations in a sealed hierarchy: argument-free objects, plus a
 * guest-login route carrying origin flags and optional cart JSON.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    @Serializable
    data object NavGiftClubQr : NavSources()

    @Serializable
    data object NavGiftClubMainScreen : NavSources()

    @Serializable
    data object NavGiftClubMemberCampaigns : NavSources()

    @Serializable
    data class NavGuestLoginScreen(
        val isComeFromCheckout: Boolean = false,
        val isComeFromBasket: Boolean = false,
        val shoppingCartCheckoutModelJson: String? = null,
        ) : NavSources(true)

}
