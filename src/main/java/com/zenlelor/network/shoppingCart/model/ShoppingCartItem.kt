/*
 * Holds one shopping-cart line decoded from a network response, mapping short JSON keys onto named
 * Kotlin properties. Moshi reads it through its generated adapter, and kotlinx.serialization can
 * also encode it. The single method derives a flag from the cross-border quantity field.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.models.LinkModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ShoppingCartItem(
    @Json(name = "sciid") val shoppingCartItemId: String,
    @Json(name = "ap") val isCampaignAdditionalProduct: Boolean? = null,
    @Json(name = "lnk") val linkModel: LinkModel? = null,
    @Json(name = "picn") val pictureName: String? = null,
    @Json(name = "pi") val productId: String? = null,
    @Json(name = "pindex") val productIndex: Int? = null,
    @Json(name = "pipit") val productInstallmentPriceInclTax: Double? = null,
    @Json(name = "pn") val productName: String,
    @Json(name = "pvn") val productVariantName: String? = null,
    @Json(name = "plc") val productLongCode: String,
    @Json(name = "ppit_") val productPriceInclTax: Double? = null,
    @Json(name = "ppit") val productPriceInclTaxString: String? = null,
    @Json(name = "pvdipit") val productVariantDiscountedInstallmentPriceInclTax: Double? = null,
    @Json(name = "pvdpit_") val productVariantDiscountedPriceInclTax: Double? = null,
    @Json(name = "pvdpit") val productVariantDiscountedPriceInclTaxString: String? = null,
    @Json(name = "pvcdpit_") val productVariantCampaignDiscountedPriceInclTax: Double? = null,
    @Json(name = "pvcdpit") val productVariantCampaignDiscountedPriceInclTaxString: String? = null,
    @Json(name = "pvi") val productVariantIndex: Int,
    @Json(name = "pvmid") val productVariantMatrixId: String,
    @Json(name = "q") val quantity: Int? = null,
    @Json(name = "tsq") val totalStockQuantity: Int = 0,
    @Json(name = "ccm") val clickAndCollectMessage: String? = null,
    @Json(name = "iccc") val isClosedClickAndCollect: Boolean? = null,
    @Json(name = "sizen") val sizeName: String? = null,
    @Json(name = "sn") val sizeNameResourceString: String? = null,
    @Json(name = "ydhid") val yourDesignHeaderIdString: String? = null,
    @Json(name = "blkl") val isInInstallmentBlackList: Boolean? = null,
    @Json(name = "cn") val parentColorName: String? = null,
    @Json(name = "s") val stock: Int? = null,
    @Json(name = "fde") val fastDeliveryEnabled: Boolean? = null,
    @Json(name = "gcsdm") val giftCardStringDataModel: String? = null,
    @Json(name = "igc") val isGiftCard: Boolean? = null,
    @Json(name = "pc") val productCategory: String? = null,
    @Json(name = "bn") val brandName: String? = null,
    @Json(name = "edt") val estimatedDeliveryTime: String? = null,
    @Json(name = "cm") val campaignMessage: String? = null,
    @Json(name = "cu") val currency: String? = null,
    @Json(name = "bc") val breadCrumb: String? = null,
    @Json(name = "sm") val stockMessage: String? = null,
    @Json(name = "smi") val stockMessageIcon: String? = null,
    @Json(name = "cbq") val orderItemCrossBorderQuantity: Int? = null,
    @Json(name = "npbu") val newProductBadgeUrl: String? = null,
) {
    // Returns true only when cbq is present and exactly 0. For example, cbq 0 gives true, while
    // cbq 2 or a missing cbq gives false. No other field affects the result.
    fun getFromLocalStorage(): Boolean {
        return orderItemCrossBorderQuantity != null && orderItemCrossBorderQuantity == 0
    }
}
