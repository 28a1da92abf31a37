/*
 * Holds a quick product-detail payload decoded from JSON by Moshi, with each short wire key in
 * @Json mapped to a readable property; every property is nullable, so a null or absent value
 * leaves it null.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Only productMatrixCode has no default, so Kotlin code constructing this must pass it; the
 * campaign discounted price and campaign price are Strings, while the other prices are Doubles.
 */
data class ProductDetailQuickData(
    @Json(name = "pvpic")
    val productPictures: List<ProductDetailPicture>? = null,
    @Json(name = "ps")
    val productSize: ProductSize? = null,
    @Json(name = "pn")
    val productName: String? = null,
    @Json(name = "productId")
    val productVariantId: String? = null,
    @Json(name = "ppit")
    val price: Double? = null,
    @Json(name = "pmc")
    val productMatrixCode: String?,
    @Json(name = "pvcdpi")
    val discountedPrice: Double? = null,
    @Json(name = "pvi")
    val productVariantIndex: Int? = null,
    @Json(name = "plc")
    val productLongCode: String? = null,
    @Json(name = "pvcbd")
    val productVariantCampaignBadgeDescription: String? = null,
    @Json(name = "pvcdpt")
    val productVariantCampaignDiscountedPriceInclTax: String? = null,
    @Json(name = "pvcdr")
    val productVariantCampaignDiscountRate: Double? = null,
    @Json(name = "pvcdpin")
    val productVariantCampaignPrice: String? = null,
    @Json(name = "pvdpit")
    val productVariantDiscountedPriceInclTax: Double? = null,
    @Json(name = "pcbc")
    val breadCrumb: String? = null,
    @Json(name = "pvcn")
    val productVariantColorName: String? = null
)
