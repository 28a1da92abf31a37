/*
 * Defines navigation destinations as a serializable sealed hierarchy, where each subclass carries
 * its own arguments and passes a full-screen flag to the base class.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class NavSources(val isFullScreen: Boolean = true) {

    @Serializable
    data class NavCheckoutSuccessScreenV2(
        val orderNumber: Long,
        val cardNumber: String? = null,
        val cardExpireMonth: String? = null,
        val cardExpireYear: String? = null,
        val cardCvv: String? = null,
        val deliveryTypeGuid: String? = null,
        val selectedStoreName: String? = null,
        val selectedSavedCard: String? = null,
        val paymentType: String? = null
    ) : NavSources(isFullScreen = true)

}
