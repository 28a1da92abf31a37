/*
 * Serializable navigation destinations form a sealed hierarchy, and each destination passes its
 * full-screen flag to the base constructor.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    /**
     * Only orderNumber is required; the card, delivery, store and payment fields default to null,
     * and this destination always opens full-screen.
     */
    @Serializable
    data class NavCheckoutSuccessScreen(
        val orderNumber: Long,
        val cardNumber: String? = null,
        val cardExpireMonth: String? = null,
        val cardExpireYear: String? = null,
        val cardCvv: String? = null,
        val deliveryTypeGuid: String? = null,
        val selectedStoreName: String? = null,
        val selectedSavedCard: String? = null,
        val paymentType: String? = null,
    ) : NavSources(true)
}
