/*
 * Turns a recommendation product response into a ProductBanner, filling missing names, categories,
 * rating and favorite flag with empty, zero or false values. Picture paths are joined onto
 * baseImageUrl and the badge path onto url. The caller's parentProductLongCode is carried through
 * as originalProductLongCode.
 */
package com.zenlelor.product.productdetail.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductBannerImage
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.network.product.responseModel.PdpRecommendationProductResponse

/**
 * Both URL prefixes are joined by plain concatenation, so any separator must already be in the
 * prefix or the path.
 */
fun PdpRecommendationProductResponse.toDomainModel(
    baseImageUrl: String,
    parentProductLongCode: String? = null,
    url: String
): ProductBanner {
    // A null picture list gives an empty image list but a null picture count. A null or empty
    // badge path leaves combinedType null.
    return ProductBanner(
        id = productVariantIndex.toString(),
        name = productName ?: "",
        userRate = averateRating?.toDouble() ?: 0.0,
        ratingCount = totalRatingCount?.toInt() ?: 0,
        productImageUrls = productPictures?.map {
            // A missing path still adds an entry, made of the base URL alone.
            val ppp = it.ppp.orEmpty()
            // For example, base "img/" and path "a.jpg" give "img/a.jpg".
            ProductBannerImage("$baseImageUrl${ppp}")
        }.orEmpty(),
        productPriceInclTax = productPriceInclTax.safeGet(),
        productVariantCampaignBadgeDescription = productVariantCampaignBadgeDescription,
        productVariantDiscountedPriceInclTax = productVariantDiscountedPriceInclTax?.toString(),
        productVariantCampaignDiscountedPriceInclTax = productVariantCampaignDiscountedPriceInclTax,
        productVariantCampaignDiscountRate = productVariantCampaignDiscountRate,
        productPicturesSize = productPictures?.size,
        newProductBadgeUrl = newProductBadgeUrl,
        productPrices = productPrices?.map { it.toUiModel() },
        productLongCode = productLongCode,
        categoryLv3Name = categoryLv3Name ?: "",
        categoryLv2Name = categoryLv2Name ?: "",
        categoryLv1Name = categoryLv1Name ?: "",
        isFavorite = isFavorite ?: false,
        breadCrumb = breadCrumb,
        combinedType = recommendationCombinBadgeUrl?.takeIf { it.isNotEmpty() }?.let { "$url$it" },
        recommendationType = recommendationType,
        productPrice = productVariantDiscountedPriceInclTax,
        originalProductLongCode = parentProductLongCode
    )
}
