/*
 * Holds the display data for one product tile in a product list, mostly as nullable fields with
 * defaults. Its one method decides whether a campaign "coming soon" badge shows, by comparing the
 * current time to two campaign timestamps. It also reads a shared region setting from
 * ContentManager.
 */
package com.zenlelor.model.productlist

import com.zenlelor.localStorage.ContentManager
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * As a data class, its equality and copy cover every constructor field, including isFavorite.
 */
data class ProductBanner(
    val productVariantIndex: String,
    val header: String,
    val rating: Double,
    val ratingCount: Int,
    val imageContent: List<ProductBannerImage>,
    val price: Double,
    val priceHeader: String?,
    val discountedPrice: String?,
    val campaignDiscountedPrice: String?,
    val discountBadgePrice: Double?,
    val campaignDiscountedRate: Double?,
    val pictureCount: Int?,
    val newProductBadgeUrl: String?,
    val newProductBadgeText: String? = null,
    val stampImagesV2: List<StampImageV2Ui>?,
    val colorHexCode: String? = null,
    val productListColorVariants: List<ProductListColorVariantsUi>?,
    val productPrices: List<ProductPriceUi>?,
    val isFavorite: Boolean = false,
    val productId: String? = null,
    val productVariantIndex2: Int? = null,
    val catlv3name: String? = null,
    val catlv2name: String? = null,
    val catlv1name: String? = null,
    val brand: String? = "defacto",
    val color: String? = null,
    val productLongCode: String? = null,
    val parentProductLongCode: String? = null,
    val breadCrumb: String? = null,
    val recommendationCombinBadgeUrl: String? = null,
    val recommendationType: Int? = null,
    val discountedPriceDouble: Double? = null,
    val campaignFutureDescription: String? = null,
    val campaignFutureDate: String? = null,
    val campaignEndDate: String? = null,
    val campaignStartDate: String? = null
) {

    // Visible from the future date until the campaign start, when enabled in region settings
    fun getCampaignFutureBadgeVisible(): Boolean {
        // This pattern expects date and time joined by "T", with no zone or offset, so a timestamp
        // with an offset suffix fails to parse.
        val pattern = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        // A null regionsSettingModel makes the "== true" test false, so the badge stays hidden.
        return if (
            campaignFutureDate != null &&
                campaignStartDate != null &&
                ContentManager.regionsSettingModel?.campaignFutureBadgeEnable == true
        ) {
            try {
                val featuredDate = LocalDateTime.parse(campaignFutureDate, pattern)
                val startDate = LocalDateTime.parse(campaignStartDate, pattern)
                // This reads the device clock in its default time zone, matching the zone-less
                // campaign timestamps.
                val now = LocalDateTime.now()
                // Both bounds are inclusive, so a current time equal to either timestamp still
                // shows the badge. If the future date falls after the start date, no time
                // qualifies.
                !now.isBefore(featuredDate) && !now.isAfter(startDate)
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }
}
