/*
 * Holds the product detail screen's data as one decodable value, with every property defaulted,
 * and adds a computed flag for a campaign badge that depends on a global region setting and the
 * current clock.
 */
package com.zenlelor.model

import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.commonproduct.responseModel.ProductDetailRating
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.Serializable

/**
 * Every constructor property has a default, so a payload missing any key still decodes. The two
 * media lists default to empty lists, while the other lists default to null. The getter-only
 * property below has no backing field, so it is not serialized.
 */
@Serializable
data class ProductDetailDataUiModel(
    val productCode: String? = null,
    val productMatrixCode: String? = null,
    val similarType: Int? = null,
    val productDetailMedia: List<ProductDetailMediaUiModel?>? = emptyList(),
    val galleryMedia: List<ProductDetailMediaUiModel?>? = emptyList(),
    val productDetailProductColor: List<ProductDetailProductColorUiModel>? = null,
    val newProductBadgeUrl: String? = null,
    val newProductBadgeText: String? = null,
    val productSize: ProductSizeUiModel? = null,
    val productDescriptions: ProductDescriptionsUiModel? = null,
    val productBenefitsIcon: List<ProductBenefitsIconUiModel>? = null,
    val productDetailStaticContent: List<ProductDetailStaticContentUiModel>? = null,
    val stamp: List<StampImageV2UiModel?>? = null,
    val stmv2up: List<StampImageV2UiModel?>? = null,
    val stmv2cb: List<StampImageV2CbUiModel?>? = null,
    val pwIcon: List<PwIconUiModel>? = null,
    val hasVideo: Boolean = false,
    val productLongCode: String? = null,
    val productColorName: String? = null,
    val productLabelColorHexCode: String? = null,
    val productVariantId: String? = null,
    val averageRating: Double = 0.0,
    val commentCount: Int = 0,
    val productId: String? = null,
    val productVariantIndex: Int? = null,
    val isFavorite: Boolean = false,
    val brandName: String? = null,
    val categoryLv1Name: String? = null,
    val categoryLv2Name: String? = null,
    val categoryLv3Name: String? = null,
    val price: Double? = null,
    val discountedPrice: Double? = null,
    val campaignDiscountedPrice: Double? = null,
    val productName: String? = null,
    val priceModel: ProductDetailPriceModel? = null,
    val medias: List<ProductDetailMediaUiModel?>? = null,
    val breadCrumb: String? = null,
    val productVariantCampaignTypeId: String? = null,
    val averagePoint1: Double? = null,
    val averagePoint2: Double? = null,
    val averagePoint3: Double? = null,
    val productDetailRating: ProductDetailRating? = null,
    val productInsideDescription: String? = null,
    val campaignFutureDescription: String? = null,
    val campaignFutureDate: String? = null,
    val campaignEndDate: String? = null,
    val campaignStartDate: String? = null,
    val pvcdptn: Double? = null,
    val pctid: String? = null,
) {
    /**
     * Whether the Campaign Future badge should be displayed.
     * True when the region enables it and now lies between campaignFutureDate and campaignStartDate (inclusive).
     */
    val campaignFutureBadgeVisible: Boolean
        get() {
            // ISO_LOCAL_DATE_TIME needs a date and a time joined by 'T', with no offset or zone.
            // Strings of any other shape fail to parse and end in the catch below.
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
            // If either date is null, the result is false before the region setting is read.
            val cfd = campaignFutureDate ?: return false
            val sd = campaignStartDate ?: return false
            // Comparing with == true makes a null settings model or a null flag count as disabled.
            return if (ContentManager.regionsSettingModel?.campaignFutureBadgeEnable == true) {
               try {
                   val cfdTime = LocalDateTime.parse(cfd, formatter)
                   val startTime = LocalDateTime.parse(sd, formatter)
                   // now() uses the system default zone. The zone-less timestamps are therefore
                   // compared as if they were in the device's local time.
                   val now = LocalDateTime.now()

                   // This is true while now is strictly before the future date, which hides the
                   // badge.
                   val shownIfFutureDate = now.isBefore(cfdTime)

                   // This is true once now is strictly past the start date. With a future date of
                   // 10:00 and a start of 12:00, the badge shows from 10:00 through 12:00
                   // inclusive and hides at 12:01. If the future date is later than the start, no
                   // instant satisfies both checks.
                   val shownIfCampaignEndDate = now.isAfter(startTime)

                   !shownIfFutureDate && !shownIfCampaignEndDate
               } catch (e: Exception) {
                   // Any parse failure yields false instead of propagating, so reading this
                   // property never throws on malformed dates.
                   return false
               }
           } else false
        }

}
