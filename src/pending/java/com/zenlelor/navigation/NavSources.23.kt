/*
 * Declares navigation destinations as a sealed, serializable hierarchy, where each data subclass
 * carries the arguments its screen needs and can be encoded and decoded with
 * kotlinx.serialization.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

/**
 * The private isFullScreen flag defaults to false, and neither subclass passes it, so both refund
 * and address-update destinations are built with false.
 */
@Serializable
sealed class NavSources(
    private var isFullScreen: Boolean = false
) {

    // ============================================
    // ORDER REFUND
    // ============================================

    @Serializable
    data class NavOrderRefund(
        val orderId: String,
        val shipmentId: String,
        val externalShipmentId: String
    ) : NavSources()

    // ============================================
    // ORDER EDIT NAVSOURCES
    // ============================================
    @Serializable
    data class NavOrderUpdateAddress(
        val orderNo : Int,
        val eon : String,
        val addressType : String,
        val addressList : String,
        val phoneNumber : String
    ) : NavSources()

}
