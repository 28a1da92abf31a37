/*
 * Holds the cart totals, discounts, cargo and gift package data decoded from a checkout response.
 * Moshi maps the short JSON keys to these properties, and absent keys take the listed defaults.
 * The computed flags below are derived from the decoded values each time they are read.
 */
package com.zenlelor.network.checkout.responseModel

import com.zenlelor.extensions.safeGet
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingCartSummaryModel(
    @Json(name = "c") val cargo: CargoAppMobileModel? = null,
    @Json(name = "gast") val absoluteSubTotal: Double? = null,
    @Json(name = "gat") val absoluteTotal: Double? = null,
    @Json(name = "pti") val paymentTypeId: String? = null,
    @Json(name = "cd") val campaignDiscount: List<CampaignDiscountMobileModel> = listOf(),
    @Json(name = "urpa") val usedRewardPointAmount: Double? = 0.0,
    @Json(name = "ugcppa") val usedGiftClubPointPriceAmount: Double? = 0.0,
    @Json(name = "ugcdppa") val usedGiftCardPointPriceAmount: Double? = 0.0,
    @Json(name = "tdisc") val totalDiscount: Double? = null,
    @Json(name = "tdiscwoc") val totalDiscountExcludingShipping: Double? = null,
    @Json(name = "gp") val giftPackage: GiftPackageShoppingCartModel? = null,
    @Json(name = "gscitq") val productCount: Int? = 0,
    @Json(name = "pc") val peekedCampaigns: List<PeekedCampaignModel> = listOf(),
    @Json(name = "cll") val cargoLowerLimit: Double? = null,
    @Json(name = "cccll") val clickAndCollectLowerLimit: Double? = null,
    @Json(name = "hcc") val hasCargoCampaign: Boolean? = null,
    @Json(name = "tpd") val totalProductDiscount: String?,
    val cargoClickAndCollectPriceInclTax: Double? = null,
) {
    // True when one of the applied campaigns is the free cargo campaign type
    val hasFreeCargo: Boolean get() = campaignDiscount.any { it.campaignTypeId == "a044549d-3f01-4ec4-bbd9-cbd858f9c782" }

    /**
     * Both conditions must hold: a PAID_GIFT_PACKAGE with a missing cargo or a zero
     * giftPackageInclTax gives false, because the price falls back to 0.0.
     */
    val hasPaidGiftPackage: Boolean get() = giftPackage?.type == GiftPackageTypeEnum.PAID_GIFT_PACKAGE && (cargo?.giftPackageInclTax ?: 0.0) > 0.0

    /**
     * The comparison is strict, so an amount of exactly 0.0, which is also the default when the
     * key is absent, gives false.
     */
    val hasGiftClubPointPrice: Boolean get() = usedGiftClubPointPriceAmount.safeGet() > 0.0
}
