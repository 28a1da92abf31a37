/*
 * Maps a recommendation product response into the shared ProductBanner model used for cart
 * recommendations. Nulls in the response become empty strings, zero, false or empty lists wherever
 * the banner needs a value, and banner fields that have no source in the response are set to null.
 * Image paths and combin badge paths arrive relative, so the caller supplies baseImageUrl and the
 * badge prefix url.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductBannerImage
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.network.product.responseModel.PdpRecommendationProductResponse

/**
 * averateRating and totalRatingCount fall back to 0.0 and 0, but pictureCount stays null
 * when the picture list is null rather than becoming 0. Each picture URL is baseImageUrl followed
 * by its ppp path, and a null path adds nothing, so "img/" and "a.jpg" give "img/a.jpg".
 * recommendationCombinBadgeUrl gets the url prefix only when it is non-empty; a null or empty
 * value yields null instead of a bare prefix. parentProductLongCode defaults to null, so callers
 * without a parent product can leave it out.
 */
fun PdpRecommendationProductResponse.toDomainModel(
    baseImageUrl: String,
    parentProductLongCode: String? = null,
    url :String,
) = ProductBanner(
    productVariantIndex = productVariantIndex.toString(),
    header = productName.orEmpty(),
    rating = averateRating ?: 0.0,
    ratingCount = totalRatingCount?.toInt() ?: 0,
    imageContent = (productPictures ?: emptyList()).map { picture ->
        ProductBannerImage("$baseImageUrl${picture.ppp ?: ""}")
    },
    price = productPriceInclTax.safeGet(),
    priceHeader = productVariantCampaignBadgeDescription,
    discountedPrice = productVariantDiscountedPriceInclTax?.toString(), // Double'dan String'e çevrildi
    campaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
    discountBadgePrice = null,
    campaignDiscountedRate = productVariantCampaignDiscountRate,
    pictureCount = productPictures?.size, // Tüm resimlerin sayısını pictures listesinden alıyoruz
    newProductBadgeUrl = newProductBadgeUrl,
    productPrices = this@toDomainModel.productPrices?.map { priceData ->
        priceData.toUiModel()
    },
    isFavorite = isFavorite ?: false,
    catlv3name = categoryLv3Name ?: "",
    catlv2name = categoryLv2Name ?: "",
    catlv1name = categoryLv1Name ?: "",
    stampImagesV2 = null,
    productListColorVariants = null,
    productLongCode = productLongCode,
    parentProductLongCode = parentProductLongCode, // ParentProductLongCode parametresinden al
    breadCrumb = breadCrumb,
    recommendationCombinBadgeUrl = if (!recommendationCombinBadgeUrl.isNullOrEmpty())
        "$url${recommendationCombinBadgeUrl}"
    else null,
    recommendationType = recommendationType,
    discountedPriceDouble = productVariantDiscountedPriceInclTax
)
