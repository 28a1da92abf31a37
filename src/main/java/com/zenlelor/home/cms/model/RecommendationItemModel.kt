/*
 * Holds one product's display, price and category fields as an immutable value with generated
 * equality and copy.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.favoritemanager.model.CampaignBadgeUi
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.network.product.responseModel.CombineMobileModelItem
import com.zenlelor.network.shoppingCart.model.CombinProductListByProductLongCodeResponse

/**
 * Only productVariantIndex is non-null. Price defaults to 0.0, the three price and picture strings
 * to empty, isFavorite to false and breadCrumb to null. The other nullable fields must be passed
 * explicitly.
 */
data class RecommendationItemModel(
    val productVariantIndex: String,
    val imageContent: String?,
    val price: Double? = 0.0,
    val discountedPrice: String? = "",
    val campaignDiscountedPrice: String? = "",
    val productPicture: String? = "",
    val productLongCode: String?,
    val colorName: String?,
    val brandName: String?,
    val categoryLv1Name: String?,
    val categoryLv2Name: String?,
    val categoryLv3Name: String?,
    val productName: String?,
    val isFavorite: Boolean = false,
    val breadCrumb: String? = null
)

/**
 * The image address is url plus the first picture's ppp value. Brand and the three category levels
 * come straight from the response, and a missing productPriceInclTax becomes 0.0.
 */
fun CombinProductListByProductLongCodeResponse.toUiModel(
    url: String
) = RecommendationItemModel(
    productVariantIndex = productVariantIndex.toString(),
    imageContent = productPictures?.toString(),
    price = productPriceInclTax ?: 0.0,
    discountedPrice = productVariantDiscountedPriceInclTax.toString(),
    campaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
    productPicture = url + productPictures?.firstOrNull()?.ppp,
    productLongCode = productLongCode,
    colorName = colorName,
    brandName = brandName,
    categoryLv1Name = categoryLv1Name,
    categoryLv2Name = categoryLv2Name,
    categoryLv3Name = categoryLv3Name,
    productName = productName,
    breadCrumb = breadCrumb
)

/**
 * Unlike the other mapper, the brand is a fixed string and the category levels come from splitting
 * breadCrumb on "/". For example, "Men/Shirts/Casual" gives Men, Shirts and Casual, "Men" leaves
 * levels two and three null, and a null breadCrumb leaves all three null.
 */
fun CombineMobileModelItem.toUiModel(
    url: String
) = RecommendationItemModel(
    productVariantIndex = productVariantIndex.toString(),
    productPicture = productImage,
    price = productPriceInclTax.safeGet(),
    discountedPrice = productVariantDiscountedPriceInclTax.toString(),
    campaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
    imageContent = url + imageContent?.firstOrNull()?.imageName,
    productLongCode = productLongCode,
    colorName = colorName,
    brandName = "acmewear",
    categoryLv1Name = this.breadCrumb?.split("/")?.getOrNull(0),
    categoryLv2Name = this.breadCrumb?.split("/")?.getOrNull(1),
    categoryLv3Name = this.breadCrumb?.split("/")?.getOrNull(2),
    productName = productName,
    breadCrumb = breadCrumb
)

fun RecommendationItemModel.toFavoriteItemUi(
    getPriceWithCurrency: (Double?) -> String
) = FavoriteItemUi(
    null,
    productName ?: "",
    price.safeGet(),
    productPicture ?: "",
    "acmewear",
    colorName,
    productVariantIndex,
    productVariantIndex,
    productVariantIndex,
    CampaignBadgeUi(null, null, null, null, null, null, null),
    discountedPrice?.toDoubleOrNull(),
    campaignDiscountedPrice?.toDoubleOrNull(),
    getPriceWithCurrency(price),
    discountedPrice,
    campaignDiscountedPrice,
    null,
    productLongCode,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    breadCrumb,
    null,
    null,
    categoryLv1Name,
    categoryLv2Name,
    categoryLv3Name,
    null,
)
