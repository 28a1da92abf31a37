/*
 * Holds one product variant's display data as a plain value, combining names, prices, formatted
 * price texts, stock, campaign, category and link fields, with campaign badge and link details
 * nested in CampaignBadgeUi and LinkDataUi.
 *
 * Turns favorite responses into UI models, copying most fields straight across. It prefixes the
 * picture name with a base image URL and converts the nested badge and link data through their own
 * toUiModel extensions. It also derives a hasFutureCampaign flag from the badge's two start dates.
 */
package com.zenlelor.localStorage.favoritemanager.model

/**
 * Every property is nullable and defaults to null, so readers must handle missing values and
 * builders name only what they know. Only productPictureUrl is a var, and reassigning it changes
 * the generated equals and hashCode.
 */
data class FavoriteItemUi(
    val favoriteId: String? = null,
    val productName: String? = null,
    val productPrice: Double? = null,
    var productPictureUrl: String? = null,
    val brandName: String? = null,
    val colorName: String? = null,
    val productVariantId: String? = null,
    val productId: String? = null,
    val productVariantIndex: String? = null,
    val campaignBadge: CampaignBadgeUi? = null,
    val productVariantDiscountedPrice: Double? = null,
    val productVariantCampaignDiscountedPrice: Double? = null,
    val priceText: String? = null,
    val discountedPriceText: String? = null,
    val campaignDiscountedPriceText: String? = null,
    val cid: String? = null,
    val productLongCode: String? = null,
    val productVariantName: String? = null,
    val customerProductVariantMarkProductVariantMatrixId: String? = null,
    val customerProductVariantMarkTypeId: String? = null,
    val colorNameResourceString: String? = null,
    val productVariantMatrixStockQuantity: Int? = null,
    val createdOn: String? = null,
    val sizeNameResourceString: String? = null,
    val breadCrumb: String? = null,
    val hasStockReminder: Boolean? = null,
    val hasFastDeliveryStoreStock: Boolean? = null,
    val categoryLevel1: String? = null,
    val categoryLevel2: String? = null,
    val categoryLevel3: String? = null,
    val linkData: LinkDataUi? = null,
    val isLoginUser: Boolean? = null,
    val addedTimeMillis: Long? = null,
    val productVariantMatrixId: String? = null,
    val variantColors: String? = null,
    val discountBadgeStartDate: String? = null,
    val hasFutureCampaign: Boolean? = null,
    val productVariantStatusId: String? = null
)

// ── Extension Functions: Response → UI Model ──

fun FavoriteItemResponse.toUiModel(baseImageUrl: String = ""): FavoriteItemUi {
    // The three unnamed nulls fill the constructor parameters that come right after
    // productVariantCampaignDiscountedPrice. Kotlin accepts them only because every named argument
    // before them sits in its declared position, so reordering those names breaks the build. The
    // picture prefix is plain concatenation, so "img/" plus "a.jpg" gives "img/a.jpg".
    return FavoriteItemUi(
        favoriteId = favoriteId,
        productName = productName,
        productPrice = productPrice,
        productPictureUrl = baseImageUrl + productPictureName,
        brandName = brandName,
        colorName = colorName,
        productVariantId = productVariantId,
        productId = productId,
        productVariantIndex = productVariantIndex,
        campaignBadge = campaignBadge?.toUiModel(),
        productVariantDiscountedPrice = productVariantDiscountedPrice,
        productVariantCampaignDiscountedPrice = productVariantCampaignDiscountedPrice,
        null,
        null,
        null,
        cid = cid,
        productLongCode = productLongCode,
        productVariantName = productVariantName,
        customerProductVariantMarkProductVariantMatrixId = customerProductVariantMarkProductVariantMatrixId,
        customerProductVariantMarkTypeId = customerProductVariantMarkTypeId,
        colorNameResourceString = colorNameResourceString,
        productVariantMatrixStockQuantity = productVariantMatrixStockQuantity,
        createdOn = createdOn,
        sizeNameResourceString = sizeNameResourceString,
        breadCrumb = breadCrumb,
        hasStockReminder = hasStockReminder,
        hasFastDeliveryStoreStock = hasFastDeliveryStoreStock,
        categoryLevel1 = categoryLevel1,
        categoryLevel2 = categoryLevel2,
        categoryLevel3 = categoryLevel3,
        linkData = linkData?.toUiModel(),
        hasFutureCampaign = hasFutureCampaign(campaignBadge?.discountBadgeStartDate, campaignBadge?.startDate),
        productVariantStatusId = productVariantStatusId,
    )
}

/**
 * Each element goes through toUiModel with the same base URL, and the output keeps the input order
 * and size.
 */
fun List<FavoriteItemResponse>.toUiModelList(baseImageUrl: String = ""): List<FavoriteItemUi> {
    return map { it.toUiModel(baseImageUrl) }
}

// True when both dates are present and the campaign start date (yyyy-MM-dd) lies in the future.
fun hasFutureCampaign(discountBadgeStartDate: String?, startDate: String?): Boolean {
    // Only startDate is ever parsed; discountBadgeStartDate serves only as a presence check.
    if (discountBadgeStartDate == null || startDate == null) return false
    return try {
        // Each call creates its own formatter because SimpleDateFormat isn't thread-safe. The
        // parsed value is midnight local time, so a campaign starting today already returns false.
        // Unparseable text ends up in the catch and also returns false.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        val startDateValue = sdf.parse(startDate) ?: return false
        val now = java.util.Calendar.getInstance().time
        now.before(startDateValue)
    } catch (_: Exception) {
        false
    }
}
