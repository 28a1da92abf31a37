/*
 * Holds one recommended product as read from a JSON response by Moshi, with each property bound to
 * the JSON key named in its annotation. Every property is nullable, so a key that is absent or
 * null leaves the value null rather than failing the parse. Prices and discount rates come as
 * separate fields, alongside nested picture, price, stamp-image and color-name lists and a link.
 * Only isFavorite is mutable, so callers can update it after parsing.
 */
package com.zenlelor.network.product.responseModel

import com.zenlelor.models.LinkModel
import com.zenlelor.network.commonproduct.responseModel.ProductPrice
import com.zenlelor.network.commonproduct.responseModel.StampImageV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter builds this class through its constructor, using the exact key strings
 * in the annotations, for example "averateRating". isFavorite has no annotation, so Moshi reads it
 * from an "isFavorite" key when one is present and otherwise leaves it at false. Because it is a
 * var in a data class, it is part of equals, hashCode and copy, so toggling it makes two otherwise
 * identical products compare unequal.
 */
@JsonClass(generateAdapter = true)
data class PdpRecommendationProductResponse(
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "productName")
    val productName: String?,
    @Json(name = "productPictures")
    val productPictures: List<ProductPicture>?,
    @Json(name = "productPriceInclTax")
    val productPriceInclTax: Double?,
    @Json(name = "productPrices")
    val productPrices: List<ProductPrice>?,
    @Json(name = "productVariantDiscountedPriceInclTax")
    val productVariantDiscountedPriceInclTax: Double?,
    @Json(name = "productVariantCampaignDiscountRate")
    val productVariantCampaignDiscountRate: Double?,
    @Json(name = "productVariantCampaignBadgeDiscountRate")
    val productVariantCampaignBadgeDiscountRate: Double?,
    @Json(name = "productVariantCampaignBadgeDescription")
    val productVariantCampaignBadgeDescription: String?,
    @Json(name = "productVariantCampaignDiscountedPriceInclTax")
    val productVariantCampaignDiscountedPriceInclTax: String?,
    @Json(name = "productVariantCampaignTypeId")
    val productVariantCampaignTypeId: String?,
    @Json(name = "productVariantIndex")
    val productVariantIndex: Int?,
    @Json(name = "stampImagesV2")
    val stampImagesV2: List<StampImageV2>?,
    @Json(name = "productLongCode")
    val productLongCode: String?,
    @Json(name = "productUrl")
    val productUrl: String?,
    @Json(name = "productMainCode")
    val productMainCode: String?,
    @Json(name = "productColorCount")
    val productColorCount: Int?,
    @Json(name = "productVariantColorNames")
    val productVariantColorNames: List<ProductVariantColorName>?,
    @Json(name = "colorName")
    val colorName: String?,
    @Json(name = "brandName")
    val brandName: String?,
    @Json(name = "categoryLv1Name")
    val categoryLv1Name: String?,
    @Json(name = "categoryLv2Name")
    val categoryLv2Name: String?,
    @Json(name = "categoryLv3Name")
    val categoryLv3Name: String?,
    @Json(name = "shelfLife")
    val shelfLife: Int?,
    @Json(name = "newProductBadgeUrl")
    val newProductBadgeUrl: String?,
    @Json(name = "isBigSizeProduct")
    val isBigSizeProduct: Boolean?,
    @Json(name = "breadCrumb")
    val breadCrumb: String?,
    @Json(name = "averateRating")
    val averateRating: Double?,
    @Json(name = "totalRatingCount")
    val totalRatingCount: Double?,
    @Json(name = "productCode")
    val productCode: String?,
    @Json(name = "originalProductPriceInclTax")
    val originalProductPriceInclTax: Double?,
    @Json(name = "originalProductVariantDiscountedPriceInclTax")
    val originalProductVariantDiscountedPriceInclTax: Double?,
    @Json(name = "recommendationType")
    val recommendationType: Int?,
    @Json(name = "link")
    val link: LinkModel?,
    @Json(name = "recommendationCombinBadgeUrl")
    val recommendationCombinBadgeUrl: String?,
    var isFavorite: Boolean? = false
)
