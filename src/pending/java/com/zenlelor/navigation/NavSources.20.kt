/*
 * Serializable navigation destinations: the abstract base holds a full-screen flag, and each
 * nested data class carries one screen's arguments.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
abstract class NavSources(
    val isFullScreen: Boolean = false
) {

    /**
     * Only orderId is required, and like NavOrderCancel it leaves isFullScreen false.
     */
    @Serializable
    data class NavOrderDetail(
        val orderId: String,
        val orderProgress: Int? = null,
        val isFromCheckout: Boolean = false,
        val saleDataHeaderId: String? = null
    ) : NavSources()

    @Serializable
    data class NavOrderCancel(
        val orderId: String,
        val shipmentId: String,
        val externalShipmentId: String
    ) : NavSources()
}
