/*
 * Holds the shopping cart response that Moshi reads from JSON. Each short JSON key maps to a
 * readable property, and a key that is absent falls back to the constructor default. The computed
 * flags at the end are worked out again on every access from the parsed campaigns, gift package
 * and items, so they always match the current values.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.network.checkout.responseModel.GiftPackageShoppingCartModel
import com.zenlelor.network.checkout.responseModel.GiftPackageTypeEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds the adapter from this constructor. A cart with no "scis" key gets
 * an empty item list, and the "gast" and "gat" strings become "0" instead of null.
 */
@JsonClass(generateAdapter = true)
data class ShoppingCartModel(
    @Json(name = "cg") val cargo: CargoMobileModel? = null,
    @Json(name = "scpbi") val shoppingCartMobileProgressBarModel: ShoppingCartMobileProgressBarModel? = null,
    @Json(name = "scpbicc") val shoppingCartMobileProgressBarClickCollectModel: ShoppingCartMobileProgressBarModel? = null,
    @Json(name = "gast") val getAbsoluteSubTotalString: String? = "0",
    @Json(name = "tdiscwoc") val totalDiscountExcludingShipping: Double? = null,
    @Json(name = "gato") val getAbsoluteTotal: Double = 0.0,
    @Json(name = "gat") val getAbsoluteTotalString: String? = "0",
    @Json(name = "gscic") val getShoppingCartItemCount: Int = 0,
    @Json(name = "icace") val isClickAndCollectEnabled: Boolean = false,
    @Json(name = "iode") val isPaymentOnDeliveryEnabled: Boolean = false,
    @Json(name = "pc") val peekedCampaigns: List<CampaignMobileModel>? = emptyList(),
    @Json(name = "scis") val shoppingCartItems: List<ShoppingCartItem> = emptyList(),
    @Json(name = "tdisc") val totalDiscount: Double? = 0.0,
    @Json(name = "tdc") val totalDiscountString: String = "0",
    @Json(name = "urpa") val usedRewardPointAmount: Double? = 0.0,
    @Json(name = "ucck") val usedCampaignCodeOrCouponKey: String?= null, //Kullanılan kampanya kodu
    @Json(name = "gpse") val giftPackageShowEnabled: Boolean = false,
    @Json(name = "pti") val paymentTypeId: String? = null,
    @Json(name = "cu") val currency: String? = null,
    @Json(name = "ugcpa") val usedGiftClubPointPriceAmount: Double? = 0.0,
    @Json(name = "ugcdppa") val usedGiftCardPointPriceAmount: Double? = 0.0,
    @Json(name = "oossci") val removeShoppingCartItem: List<ShoppingCartItem> = emptyList(),
    @Json(name = "gp") val giftPackage: GiftPackageShoppingCartModel? = null,
    @Json(name = "hcccc") val hasClickCollectCargo: Boolean = false,
    @Json(name = "tpd") val totalProductDiscounts: Double? = 0.0
){
    // Token of the free cargo campaign
    val hasFreeCargo: Boolean get() = peekedCampaigns?.any { it.campaignToken == "a044549d-3f01-4ec4-bbd9-cbd858f9c782" } == true
    // Compares the gift package's typeId with the paid enum value, so the result depends on the
    // package that was parsed.
    val hasPaidGiftPackage : Boolean get() = giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
    // Gathers each item's fromLocalStorage value into a set and checks for exactly two distinct
    // values. For example, items true, false, true give a set of two, which is true. All-equal
    // items give one, and an empty cart gives zero, so both are false.
    val hasDifferentShipments : Boolean get() =  shoppingCartItems
        .map { it.getFromLocalStorage() }.toSet().size == 2
}
