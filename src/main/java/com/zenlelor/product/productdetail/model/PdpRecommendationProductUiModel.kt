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
    // badge path leaves recommendationCombinBadgeUrl null.
    return ProductBanner(
        productVariantIndex = productVariantIndex.toString(),
        header = productName ?: "",
        rating = averateRating?.toDouble() ?: 0.0,
        ratingCount = totalRatingCount?.toInt() ?: 0,
        imageContent = productPictures?.map {
            // A missing path still adds an entry, made of the base URL alone.
            val ppp = it.ppp.orEmpty()
            // For example, base "img/" and path "a.jpg" give "img/a.jpg".
            ProductBannerImage("$baseImageUrl${ppp}")
        }.orEmpty(),
        price = productPriceInclTax.safeGet(),
        priceHeader = productVariantCampaignBadgeDescription,
        discountedPrice = productVariantDiscountedPriceInclTax?.toString(),
        campaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
        campaignDiscountedRate = productVariantCampaignDiscountRate,
        pictureCount = productPictures?.size,
        newProductBadgeUrl = newProductBadgeUrl,
        discountBadgePrice = null,
        stampImagesV2 = null,
        productListColorVariants = null,
        productPrices = productPrices?.map { it.toUiModel() },
        productLongCode = productLongCode,
        catlv3name = categoryLv3Name ?: "",
        catlv2name = categoryLv2Name ?: "",
        catlv1name = categoryLv1Name ?: "",
        isFavorite = isFavorite ?: false,
        breadCrumb = breadCrumb,
        recommendationCombinBadgeUrl = recommendationCombinBadgeUrl?.takeIf { it.isNotEmpty() }?.let { "$url$it" },
        recommendationType = recommendationType,
        discountedPriceDouble = productVariantDiscountedPriceInclTax,
        parentProductLongCode = parentProductLongCode
    )
}
