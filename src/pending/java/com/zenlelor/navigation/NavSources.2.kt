/*
 * Destinations subclass NavSources and inherit a mutable isFullScreen flag, which only the
 * app-to-app screen sets true at construction.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

// Navigation destinations; each screen type is serializable and may carry optional arguments.
@Serializable
abstract class NavSources(var isFullScreen: Boolean = false) {

    @Serializable
    data object NavChatBotHelpScreen : NavSources()

    /**
     * url defaults to null, so this destination can be created without arguments.
     */
    @Serializable
    data class NavAppToAppScreen(val url: String? = null) : NavSources(true)

    @Serializable
    data object NavChangePasswordScreen: NavSources()

    /**
     * Both fields default to null, so this destination can open with no address or cargo chosen.
     */
    @Serializable
    data class NavAddressInformationScreenCheckout(
        val selectedAddress: String? = null,
        val cargoId: String? = null
    ) : NavSources()
}
