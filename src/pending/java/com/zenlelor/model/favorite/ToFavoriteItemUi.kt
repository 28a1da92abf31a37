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
import com.zenlelor.localStorage.favoritemanager.model.CampaignBadgeUi
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData

fun ProductDetailData.toFavoriteItemUi(getPriceWithCurrency: (Double?) -> String) = FavoriteItemUi(
    productName = productVariantName.orEmpty(),
    price = productPriceInclTax ?: 0.0,
    imageUrl = productDetailPicture?.firstOrNull()?.productPictureName.orEmpty(),
    brandName = "defacto",
    colorName = productVariantColorName,
    productVariantIndex = pvi.toString(),
    variantId = pvi.toString(),
    plu = pvi.toString(),
    campaignBadgeUi = CampaignBadgeUi(null, productVariantCampaignBadgeDescription, null, null, null, null, null),
    priceInNumber = productVariantDiscountedPriceInclTax,
    campaignDiscountedPriceInNumber = productVariantCampaignDiscountedPriceInclTax?.replace(",", ".")?.toDouble(),
    displayPrice = getPriceWithCurrency(productPriceInclTax),
    displayDiscountedPrice = getPriceWithCurrency(productVariantDiscountedPriceInclTax),
    displayCampaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
    productLongCode = productLongCode,
    productVariantName = productVariantName,
    productVariantColorName = productVariantColorName,
    breadcrumb = breadCrumb,
)

fun ProductDetailDataUiModel.toFavoriteItemUi(getPriceWithCurrency: (Double?) -> String) = FavoriteItemUi(
    productName = productDescriptions?.productVariantName.orEmpty(),
    price = productDescriptions?.price.safeGet(),
    imageUrl = productDetailMedia?.firstOrNull()?.productPictureName.orEmpty(),
    brandName = "defacto",
    colorName = productColorName,
    productVariantIndex = productVariantIndex.toString(),
    variantId = productVariantIndex.toString(),
    plu = productVariantIndex.toString(),
    campaignBadgeUi = CampaignBadgeUi(null, productDescriptions?.productVariantCampaignBadgeDescription, null, null, null, null, null),
    // The discounted price is dropped when it matches the regular price
    priceInNumber = if (productDescriptions?.price.safeGet() != priceModel?.discountedPrice?.replace(",", ".")?.toDoubleOrNull()) {
        // Example: with price 100.0, a discountedPrice of "79,90" parses to 79.9, which differs,
        // so 79.9 is kept. A discountedPrice of "100,00" parses to 100.0, which matches and gives
        // null. An unparsable value also gives null.
        priceModel?.discountedPrice?.replace(",", ".")?.toDoubleOrNull()
    } else {
        null
    },
    campaignDiscountedPriceInNumber = priceModel?.campaignPrice?.replace(",", ".")?.toDoubleOrNull(),
    displayPrice = getPriceWithCurrency(productDescriptions?.price),
    displayDiscountedPrice = getPriceWithCurrency(productDescriptions?.discountedPrice),
    displayCampaignDiscountedPrice = productDescriptions?.productVariantCampaignDiscountedPriceInclTax,
    productLongCode = productLongCode,
    breadcrumb = breadCrumb,
    categoryLv1Name = categoryLv1Name,
    categoryLv2Name = categoryLv2Name,
    categoryLv3Name = categoryLv3Name,
)

/**
 * QuickProduct values are mostly used as they are. colorName is always the literal "color", and
 * only variantId falls back to an empty string when the index is null.
 */
fun QuickProduct.toFavoriteItemUi(getPriceWithCurrency: (Double?) -> String) = FavoriteItemUi(
    productName = productName,
    price = price,
    imageUrl = productDetailPictures.firstOrNull()?.productPictureName ?: "",
    brandName = "defacto",
    colorName = "color",
    productVariantIndex = productVariantIndex,
    variantId = productVariantIndex ?: "",
    plu = productVariantIndex,
    campaignBadgeUi = CampaignBadgeUi(null, productVariantCampaignBadgeDescription, null, null, null, null, null),
    priceInNumber = discountedPrice,
    campaignDiscountedPriceInNumber = productVariantCampaignDiscountedPriceInclTax?.replace(",", ".")?.toDoubleOrNull(),
    displayPrice = getPriceWithCurrency(price),
    displayDiscountedPrice = getPriceWithCurrency(discountedPrice),
    displayCampaignDiscountedPrice = productVariantCampaignDiscountedPriceInclTax,
    productLongCode = productLongCode,
    breadcrumb = breadCrumb,
)
