/*
 * Builds the FavoriteItemUi used for favorites from three product shapes: ProductDetailData,
 * ProductDetailDataUiModel and QuickProduct. Each mapper reuses the variant index for
 * productVariantIndex, variantId and plu, sets a fixed brand name and fills only the campaign
 * description in the badge. Callers pass getPriceWithCurrency to turn numeric prices into display
 * strings. Campaign prices arrive as text and are parsed after a decimal comma is swapped for a
 * dot.
 */
package com.zenlelor.model.favorite

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.localStorage.favoritemanager.model.CampaignBadgeUi
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData

fun ProductDetailData.toFavoriteItemUi(getPriceWithCurrency: (Double?) -> String) = FavoriteItemUi(
    productName = productVariantName.orEmpty(),
    productPrice = productPriceInclTax ?: 0.0,
    productPictureUrl = productDetailPicture?.firstOrNull()?.productPictureName.orEmpty(),
    brandName = "defacto",
    colorName = productVariantColorName,
    productVariantIndex = pvi.toString(),
    productVariantId = pvi.toString(),
    productId = pvi.toString(),
    campaignBadge = CampaignBadgeUi(null, productVariantCampaignBadgeDescription, null, null, null, null, null),
    productVariantDiscountedPrice = productVariantDiscountedPriceInclTax,
    productVariantCampaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax.toSafeDouble(),
    priceText = getPriceWithCurrency(productPriceInclTax),
    discountedPriceText = getPriceWithCurrency(productVariantDiscountedPriceInclTax),
    campaignDiscountedPriceText = productVariantCampaignDiscountedPriceInclTax,
    productLongCode = productLongCode,
    productVariantName = productVariantName,
    colorNameResourceString = productVariantColorName,
    breadCrumb = breadCrumb,
)

fun ProductDetailDataUiModel.toFavoriteItemUi(getPriceWithCurrency: (Double?) -> String) = FavoriteItemUi(
    productName = productDescriptions?.productVariantName.orEmpty(),
    productPrice = productDescriptions?.price.safeGet(),
    productPictureUrl = productDetailMedia?.firstOrNull()?.productPictureName.orEmpty(),
    brandName = "defacto",
    colorName = productColorName,
    productVariantIndex = productVariantIndex.toString(),
    productVariantId = productVariantIndex.toString(),
    productId = productVariantIndex.toString(),
    campaignBadge = CampaignBadgeUi(null, productDescriptions?.productVariantCampaignBadgeDescription, null, null, null, null, null),
    // The discounted price is dropped when it matches the regular price
    productVariantDiscountedPrice = if (productDescriptions?.price.safeGet() != priceModel?.discountedPrice?.replace(",", ".")?.toDoubleOrNull()) {
        // Example: with price 100.0, a discountedPrice of "79,90" parses to 79.9, which differs,
        // so 79.9 is kept. A discountedPrice of "100,00" parses to 100.0, which matches and gives
        // null. An unparsable value also gives null.
        priceModel?.discountedPrice?.replace(",", ".")?.toDoubleOrNull()
    } else {
        null
    },
    productVariantCampaignDiscountedPrice = priceModel?.campaignPrice?.replace(",", ".")?.toDoubleOrNull(),
    priceText = getPriceWithCurrency(productDescriptions?.price),
    discountedPriceText = getPriceWithCurrency(productDescriptions?.discountedPrice),
    campaignDiscountedPriceText = productDescriptions?.productVariantCampaignDiscountedPriceInclTax,
    productLongCode = productLongCode,
    breadCrumb = breadCrumb,
    categoryLevel1 = categoryLv1Name,
    categoryLevel2 = categoryLv2Name,
    categoryLevel3 = categoryLv3Name,
)

/**
 * QuickProduct values are mostly used as they are. colorName is always the literal "color", and
 * only variantId falls back to an empty string when the index is null.
 */
fun QuickProduct.toFavoriteItemUi(getPriceWithCurrency: (Double?) -> String) = FavoriteItemUi(
    productName = productName,
    productPrice = price,
    productPictureUrl = productDetailPictures.firstOrNull()?.productPictureName ?: "",
    brandName = "defacto",
    colorName = "color",
    productVariantIndex = productVariantIndex,
    productVariantId = productVariantIndex ?: "",
    productId = productVariantIndex,
    campaignBadge = CampaignBadgeUi(null, productVariantCampaignBadgeDescription, null, null, null, null, null),
    productVariantDiscountedPrice = discountedPrice,
    productVariantCampaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax.toSafeDouble(),
    priceText = getPriceWithCurrency(price),
    discountedPriceText = getPriceWithCurrency(discountedPrice),
    campaignDiscountedPriceText = productVariantCampaignDiscountedPriceInclTax,
    productLongCode = productLongCode,
    breadCrumb = breadCrumb,
)
