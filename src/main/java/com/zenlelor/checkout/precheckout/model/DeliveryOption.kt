/*
 * Holds delivery cost, free-cargo flag, estimated date and campaign text, all optional.
 */
package com.zenlelor.checkout.precheckout.model

data class DeliveryOption(
    val isCargoFree: Boolean = false,
    val cargoPrice: Double? = null,
    val cargoPriceText: String? = null,
    val estimatedDeliveryDate: String? = null,
    val campaignText: String? = null,
)
