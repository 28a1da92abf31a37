/*
 * Maps product banner responses into ProductBanner items, then converts those items into a
 * favorite entry or a partial product detail model. toUiModel prefixes image URLs and normalizes
 * the campaign price, and the two converters read only the resulting ProductBanner. Several target
 * slots take fields with unrelated names, such as color, header or the variant indexes. The detail
 * model leaves every field the banner cannot supply null, empty or zero.
 */
package com.zenlelor.model.productlist

import com.zenlelor.localStorage.favoritemanager.model.CampaignBadgeUi
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailPriceModel
import com.zenlelor.network.commonproduct.responseModel.ProductBannerResponse

/**
 * Needs at least one product link, since first() throws NoSuchElementException on an empty list.
 * Commas in the campaign price become dots, so "49,99" is stored as "49.99". The response's
 * productId fills productVariantIndex, and the parent long code becomes selectedColor. The start
 * and end dates fill the future and end time fields, and color variants get only the list base
 * URL.
 */
fun ProductBannerResponse.toUiModel(
    baseImageUrl: String,
    singleLayoutBaseImageUrl: String = baseImageUrl,
    parentProductLongCode: String? = null,
): ProductBanner =
    ProductBanner(
        productId = link.product.first().value,
        header = header,
        rating = rating,
        ratingCount = totalReviewCount,
        imageContent = imageContent.map { it.toUiModel(baseImageUrl, singleLayoutBaseImageUrl) },
        price = price,
        priceHeader = priceHeader,
        discountedPrice = discountedPrice,
        campaignDiscountedPrice = campaignDiscountedPrice?.replace(",", "."),
        discountBadgePrice = discountBadgePrice,
        campaignDiscountedRate = campaignDiscountedRate,
        pictureCount = pictureCount,
        newProductBadgeUrl = newProductBadgeUrl,
        newProductBadgeText = newProductBadgeText,
        stampImagesV2 = stampImagesV2?.map { it.toUiModel() },
        colorHexCode = colorHexCode,
        productListColorVariants = productVariantColorNames?.map { it.toUiModel(baseImageUrl = baseImageUrl) },
        productPrices = productPrices?.map { it.toUiModel() },
        productVariantIndex = productId.orEmpty(),
        productVariantIndex2 = productVariantIndex2,
        catlv3name = catlv3name,
        catlv2name = catlv2name,
        catlv1name = catlv1name,
        brand = brand,
        color = color,
        productLongCode = productLongCode,
        parentProductLongCode = parentProductLongCode,
        breadCrumb = breadCrumb,
        campaignFutureDescription = campaignFutureDescription,
        campaignFutureDate = campaignFutureDate,
        campaignEndDate = campaignEndDate,
        campaignStartDate = campaignStartDate
    )

/**
 * The index, variant id and product id all take productVariantIndex, and the colour text slot takes the color.
 * Non-null color names are joined, so ["Red", null, "Blue"] gives "Red, Blue". The campaign price
 * is parsed after a comma-to-dot swap, so "19,90" gives 19.9. The discounted price is parsed as it
 * is, and any unparsable value becomes null.
 */
fun ProductBanner.toFavoriteItemUi(
    getPriceWithCurrency: (Double?) -> String,
): FavoriteItemUi =
    FavoriteItemUi(
        favoriteId = null,
        productName = header,
        productPrice = price,
        productPictureUrl = imageContent.firstOrNull()?.imageName,
        brandName = "defacto",
        colorName = productListColorVariants?.mapNotNull { it.colorName }?.joinToString(", "),
        productVariantIndex = productVariantIndex,
        productVariantId = productVariantIndex,
        productId = productVariantIndex,
        campaignBadge = CampaignBadgeUi(null, priceHeader, null, null, null, null, null),
        productVariantDiscountedPrice = discountedPrice?.toDoubleOrNull(),
        productVariantCampaignDiscountedPrice = campaignDiscountedPrice?.replace(",", ".")?.toDoubleOrNull(),
        priceText = getPriceWithCurrency(price),
        discountedPriceText = discountedPrice,
        campaignDiscountedPriceText = campaignDiscountedPrice,
        productLongCode = productLongCode,
        breadCrumb = breadCrumb,
        categoryLevel1 = catlv1name,
        categoryLevel2 = catlv2name,
        categoryLevel3 = catlv3name,
        colorNameResourceString = color,
        hasFutureCampaign = getCampaignFutureBadgeVisible(),
        productVariantMatrixId = null
    )


/**
 * Builds a detail model from what a list banner already holds; isFavorite carries the banner's
 * favourite flag.
 */
fun ProductBanner.toPartialDetailUiModel(): ProductDetailDataUiModel {
    val productId1 = productId
    // Fall back to the numeric variant index when the string one is not a number
    val parsedVariantIndex = productVariantIndex.toIntOrNull()
    // For example, "1024" gives 1024, while "A-12" falls back to productVariantIndex2.
    val productId2 = parsedVariantIndex ?: productVariantIndex2
    val productId3 = productLongCode
    val productName = brand
    val productSKU = header
    val productRate = rating
    val productRateCount = ratingCount
    val productOldPrice = price
    // Parsed as it is, so a value with a decimal comma yields null.
    val productPrice = discountedPrice?.toDoubleOrNull()
    // Banners built by toUiModel already use dots here, so "49,99" arrives as "49.99" and parses
    // to 49.99.
    val productNewPrice = campaignDiscountedPrice?.toDoubleOrNull()
    val productLabelModel = newProductBadgeUrl
    val productBreadCrumb = color
    val isFavorite = isFavorite
    // Prices are turned into strings with toString, and the discount badge slot takes priceHeader
    // rather than discountBadgePrice.
    val productPriceModel = ProductDetailPriceModel(
        normalPrice = price.toString(),
        discountedPrice = discountedPrice,
        campaignName = priceHeader,
        campaignPrice = campaignDiscountedPrice,
        priceRate = campaignDiscountedRate.toString(),
    )
    // Keeps only the list-layout image URLs as detail media.
    val imageContent = imageContent.toDetailMediaList()
    // The renamed locals fill these slots. productLongCode takes the long code, productColorName the
    // color, productName the header and brandName the brand. productId takes the banner's
    // productId, and productVariantIndex takes the resolved variant index.
    return ProductDetailDataUiModel(
        stamp = null,
        newProductBadgeUrl = productLabelModel,
        breadCrumb = null,
        productSize = null,
        productLongCode = productId3,
        productColorName = productBreadCrumb,
        averageRating = productRate,
        commentCount = productRateCount,
        productId = productId1,
        productVariantIndex = productId2,
        isFavorite = isFavorite,
        brandName = productName,
        campaignDiscountedPrice = productNewPrice,
        price = productOldPrice,
        discountedPrice = productPrice,
        productName = productSKU,
        priceModel = productPriceModel,
        productDetailMedia = imageContent,
        campaignFutureDescription = campaignFutureDescription
    )
}
