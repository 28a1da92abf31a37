/*
 * Models navigation destinations as a serializable sealed hierarchy: screens without arguments are
 * data objects, and screens needing input are data classes whose fields carry it.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * isFullScreen defaults to false, and NavCountryLanguageSelectScreen is the only subclass here
 * that passes true.
 */
@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    @Serializable
    data object NavCommunicationPermissionsScreen : NavSources()

    @Serializable
    data object NavContactUsScreen : NavSources()

    // Shown full screen; the version check runs unless turned off.
    @Serializable
    data class NavCountryLanguageSelectScreen(
        val checkVersion: Boolean = true,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data object NavCountryLanguageSelectScreenAnimated : NavSources()

    @Serializable
    data object NavCustomSplash : NavSources()

    @Serializable
    data class NavCustomerServiceScreen(
        val cmsId: String,
    ) : NavSources()

    @Serializable
    data object NavDeleteAccountScreen : NavSources()

    /**
     * No field has a default, so every argument must be passed; hasImageAb may be null, and
     * partialDetailUiModelJson travels as a plain String.
     */
    @Serializable
    data class NavDetailScreen(
        val productVariantIndex: String,
        val listingName: String,
        val referrerItemListName: String,
        val listingId: String,
        val animatedImageUrl: String,
        val productQrCode: String,
        val hasImageAb: Boolean?,
        val partialDetailUiModelJson: String,
        val searchQuery: String,
        val fromBarcodeScan: Boolean,
    ) : NavSources()
}
