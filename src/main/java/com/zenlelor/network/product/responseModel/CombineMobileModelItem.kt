/*
 * Holds one product variant entry from a network response, with names, codes, prices, images,
 * campaign badge data and a favourite flag, for Moshi or kotlinx serialization to fill.
 */
package com.zenlelor.network.product.responseModel

import com.zenlelor.network.commonproduct.responseModel.ProductBannerImageResponse
import com.zenlelor.network.commonproduct.responseModel.ProductPrice
import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class CombineMobileModelItem(
    @Json(name = "vi")
    val vi: Int?,
    @Json(name = "productName")
    val productName: String?,
    @Json(name = "productVariantCampaignBadgeDescription")
    val productVariantCampaignBadgeDescription: String?,
    @Json(name = "productLongCode")
    val productLongCode: String?,
    @Json(name = "plc")
    val productLngCode: String?,
    @Json(name = "productVariantIndex")
    val productVariantIndex: Int?,
    @Json(name = "productPriceInclTax")
    val productPriceInclTax: Double?,
    @Json(name = "pipt")
    val productPrice: Double?,
    @Json(name = "productVariantDiscountedPriceInclTax")
    val productVariantDiscountedPriceInclTax : String?,
    @Json(name = "pvdp")
    val productVariantDiscountedPrice: Double?,
    @Json(name = "productVariantCampaignDiscountedPriceInclTax")
    val productVariantCampaignDiscountedPriceInclTax: String?,
    @Json(name = "pvcdpt")
    val productVariantCampaignDiscountedPrice: String?,
    @Json(name = "breadCrumb")
    val breadCrumb: String?,
    @Json(name = "productPictures")
    val imageContent: List<ProductBannerImageResponse>?,
    @Json(name = "pi")
    val productImage: String?,
    @Json(name = "colorName")
    val colorName: String?,
    @Json(name = "productVariantCampaignBadgeDiscountRate")
    val campaignDiscountedRate: Double?,
    @Json(name = "pvcbd")
    val productVariantCampaignBadge: String?,
    @Json(name = "productPrices")
    val productPrices: List<ProductPrice>?,
    @Json(name = "pvn")
    val productVariantName: String?,
    @Json(name = "pvi")
    val productVariantId: String?,
    var isFavorite: Boolean? = false,

)
