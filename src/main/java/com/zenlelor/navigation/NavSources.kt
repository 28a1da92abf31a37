/*
 * Defines a closed set of serializable navigation destinations, each carrying its arguments as
 * properties so a destination and its data encode together.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    @Serializable
    data object ContactUsUploadImage : NavSources()

    /**
     * Both arguments default to null, so the screen can open with neither set.
     */
    @Serializable
    data class NavAddressInformationScreen(
        val selectedAddress: String? = null,
        val cargoId: String? = null
    ) : NavSources()


    @Serializable
    data object NavAccountSettingsScreen: NavSources()

    @Serializable
    data class NavAddressFormScreen(
        val addressUpdateModel: String? = null,
        val isComeFromCheckout: Boolean? = null
    ): NavSources()
}
