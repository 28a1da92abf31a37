/*
 * Serializable navigation destinations, each subclass carrying its arguments as string fields so
 * kotlinx.serialization can encode the whole destination.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    /**
     * All three fields default to null, so this destination can be created without any codes.
     */
    @Serializable
    data class NavETicketScreen(
        val barcodeBase64: String? = null,
        val qrCodeBase64: String? = null,
        val orderNumber: String? = null
    ) : NavSources()

    @Serializable
    data class NavDetailScreen(val productDto: String) : NavSources()

    /**
     * Argument-free destinations are data objects, so each is a single instance.
     */
    @Serializable
    data object NavFavoriteScreen : NavSources()

    @Serializable
    data object NavForgotPasswordScreen: NavSources()

    @Serializable
    data class NavGiftClubHistoryScreen(val history: String) : NavSources()

    @Serializable
    data object NavGiftClubAccountScreen : NavSources()

}
