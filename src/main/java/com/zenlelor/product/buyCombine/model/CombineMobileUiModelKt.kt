/*
 * Maps a network CombineMobileModelItem either to a ProductBanner or to a CombineMobileUiModel,
 * and maps that UI model on to a QuickProduct. The usual path is item, then toUiModel, then
 * toMergeableQuickProduct. baseImageUrl is passed through so image paths become full URLs.
 */
@file:JvmName("CombineMobileUiModelKt")

package com.zenlelor.product.buyCombine.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.model.QuickProduct
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.network.product.responseModel.CombineMobileModelItem

/**
 * Builds a banner with fixed placeholder rating and count values, an empty category list and every
 * image mapped, not only the first.
 */
fun CombineMobileModelItem.toDomainModel(
    baseImageUrl: String,
    parentProductLongCode: String? = null
): ProductBanner {
    val bannerLongCode = this.productLongCode
    // The breadcrumb is read by position: "a/b/c" gives category "a", size "b" and color "c". A
    // missing segment or a null breadcrumb gives "".
    val sg = breadCrumb?.split("/")
    return ProductBanner(
        (productVariantIndex ?: vi).toString(),
        this.productName.orEmpty(),
        4.5,
        0,
        this.imageContent?.map { it.toUiModel(baseImageUrl) } ?: emptyList(),
        safeGet(productPriceInclTax),
        productVariantCampaignBadgeDescription,
        productVariantDiscountedPriceInclTax,
        productVariantCampaignDiscountedPriceInclTax,
        null,
        campaignDiscountedRate,
        0,
        null,
        null,
        null,
        productListColorVariants = listOf(),
        productPrices = this.productPrices?.map { price -> price.toUiModel() },
        color = sg?.getOrNull(2) ?: "",
        catlv2name = sg?.getOrNull(1) ?: "",
        catlv1name = sg?.getOrNull(0) ?: "",
        productLongCode = bannerLongCode,
        parentProductLongCode = parentProductLongCode
    )
}

/**
 * Each field takes the first non-null of two alternative response fields, so either naming of the
 * payload fills the model. Only the first image is kept, and outOfStock is always false.
 */
fun CombineMobileModelItem.toUiModel(baseImageUrl: String): CombineMobileUiModel {
    return CombineMobileUiModel(
        productName = this.productName ?: this.productVariantName ?: "",
        productLongCode = this.productLongCode ?: this.productLngCode ?: "",
        productVariantId = this.productVariantId ?: "",
        productVariantIndex = this.productVariantIndex ?: this.vi,
        productPriceInclTax = this.productPriceInclTax ?: this.productPrice,
        productVariantDiscountedPriceInclTax = this.productVariantDiscountedPrice,
        productVariantCampaignDiscountedPriceInclTax = this.productVariantCampaignDiscountedPriceInclTax
            ?: this.productVariantCampaignDiscountedPrice ?: "",
        productVariantCampaignBadgeDescription = this.productVariantCampaignBadgeDescription
            ?: this.productVariantCampaignBadge,
        imageContent = imageContent?.firstOrNull()?.toUiModel(baseImageUrl),
        productImage = baseImageUrl + this.productImage,
        colorName = this@toUiModel.colorName ?: "",
        outOfStock = false,
        breadCrumb = this.breadCrumb
    )

}

/**
 * Prices fall back to 0.0 and images and sizes stay empty. The badge text is kept as it is, and
 * also parsed as a Double, which gives null when it is not numeric: "20" gives 20.0 and "NEW"
 * gives null.
 */
fun CombineMobileUiModel.toMergeableQuickProduct(currencyName: String): QuickProduct {
    return QuickProduct(
        productVariantId = productVariantId.orEmpty(),
        productVariantIndex = productVariantIndex?.toString(),
        productLongCode = productLongCode,
        productName = productName,
        productDetailPictures = emptyList(),
        productDetailSize = emptyList(),
        price = productPriceInclTax ?: 0.0,
        discountedPrice = productVariantDiscountedPriceInclTax,
        productVariantCampaignDiscountedPriceInclTax = productVariantCampaignDiscountedPriceInclTax,
        productVariantCampaignDiscountRate = productVariantCampaignBadgeDescription?.toDoubleOrNull(),
        productVariantCampaignBadgeDescription = productVariantCampaignBadgeDescription,
        currency = currencyName,
        breadCrumb = breadCrumb
    )
}
