/*
 * Holds one product's banner data as parsed by Moshi from a JSON response with short key names,
 * mapping each key onto a readable property. It covers product identity, three category-level
 * names, brand and colour, rating and review count, images, prices, badges, the product link and
 * campaign description and date strings. Some prices arrive as numbers (price, discountBadgePrice,
 * campaignDiscountedRate) and others as strings, and each is kept exactly as it arrives.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Properties without a default, such as header, imageContent, price and link, must come from the
 * response, while brand falls back to "defacto" and the campaign and breadcrumb fields fall back
 * to null.
 */
data class ProductBannerResponse(

    @Json(name = "pid") val productId: String?,

    @Json(name = "plc") val productLongCode: String?,

    @Json(name = "pvi") val productVariantIndex2: Int,

    @Json(name = "catlv3name") val catlv3name: String?,
    @Json(name = "catlv2name") val catlv2name: String?,
    @Json(name = "catlv1name") val catlv1name: String?,
    @Json(name = "brand") val brand: String? = "defacto",

    @Json(name = "color") val color: String?,

    //name of the product Page
    @Json(name = "pname") val header: String,

    @Json(name = "ar") val rating: Double,

    //total comment And review count
    @Json(name = "trc") val totalReviewCount: Int,

    @Json(name = "ppic") val imageContent: List<ProductBannerImageResponse>,

    @Json(name = "ppt") val price: Double,

    @Json(name = "pvcbd") val priceHeader: String?,

    @Json(name = "pvdpt") val discountedPrice: String?,

    @Json(name = "pvcdpt") val campaignDiscountedPrice: String?,

    @Json(name = "dbp") val discountBadgePrice: Double?,

    @Json(name = "pvcdr") val campaignDiscountedRate: Double?,

    @Json(name = "pcc") val pictureCount: Int?,

    @Json(name = "productVariantColorNames") val productVariantColorNames: List<ProductListColorVariants>?,

    //product's sticker is displayed on the image. new product, free delivery etc
    @Json(name = "npbu") val newProductBadgeUrl: String?,
    @Json(name = "siv2") val stampImagesV2: List<StampImageV2>?,


    @Json(name = "productPrices") val productPrices: List<ProductPrice>?,

    @Json(name = "lnk") val link: Link,
    @Json(name = "bc") val breadCrumb: String? = null,

    @Json(name = "chc") val colorHexCode: String? = null,
    @Json(name = "dbd") val campaignFutureDescription: String? = null,
    @Json(name = "dbed") val campaignFutureDate: String? = null,
    @Json(name = "cbed") val campaignEndDate: String? = null,
    @Json(name = "cbst") val campaignStartDate: String? = null,

    @Json(name = "npbt") val newProductBadgeText: String?,
)
