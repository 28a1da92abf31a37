/*
 * Holds the product detail screen's data as one decodable value, with every property defaulted,
 * and adds a computed flag for a campaign badge that depends on a global region setting and the
 * current clock.
 */
package com.zenlelor.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailQuickData
import com.zenlelor.network.commonproduct.responseModel.ProductDetailRating
import com.zenlelor.network.commonproduct.responseModel.ProductWarrantyIcon
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.quickAddToBasket.model.toDescUiModel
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

/*
 * Maps product-detail network responses into the UI models used by the product screens and the
 * quick add-to-basket flow. The full ProductDetailData response and the lighter
 * ProductDetailQuickData response each have two mappers: toUiModel builds a
 * ProductDetailDataUiModel, and toQuickModel builds a QuickProduct. Image fields are turned into
 * full URLs by prepending a base URL that the caller passes in. The warranty-icon mapper at the
 * top is reused by the full mapping for care icons. All functions are pure and hold no shared
 * state.
 */


/**
 * A null list yields null rather than an empty list, and each element maps one-to-one to a
 * PwIconUiModel.
 */
fun List<ProductWarrantyIcon?>?.toUiModel(baseImageUrl: String) = this?.map {
    // The image URL is plain concatenation with no separator added, so base "img/" and path
    // "a.png" give "img/a.png". The base must therefore already end with any needed slash. A
    // missing path gives null.
    PwIconUiModel(
        it?.ecomIconDefinition,
        it?.imagePath?.let { path -> baseImageUrl + path },
        it?.isActive
    )
}

/**
 * Several arguments are positional, mixed in among named ones, so they bind by constructor
 * parameter order. Reordering ProductDetailDataUiModel's parameters would silently shift the
 * warranty icons, productId, pvi, the false flag, the fixed brand string, category names and
 * prices into other fields. productCategoryName fills two consecutive slots.
 */
fun ProductDetailData.toUiModel(
    baseImageUrl: String = "", stampBaseUrl: String? = "",
    galleryUrl: String = "", galleryVideoUrl: String = "",
    productCareIconsUrl: String = "",
    currency: String
) = ProductDetailDataUiModel(
    productCode = this.productCode,
    productMatrixCode = this.productMatrixCode,
    similarType = similarType ?: 0,
    productDetailMedia = if (productDetailVideo?.hasVideo == true) {
        // When a video exists, the video model is appended after the pictures, so it shows last.
        // In this branch a null picture list falls back to an empty list, so the video is still
        // kept. The non-video branch below also
        // always yields at least an empty list.
        (this@toUiModel.productDetailPicture?.toUiModel(
            baseImageUrl
        ) ?: emptyList()).plus(this@toUiModel.productDetailVideo?.toUiModel(galleryVideoUrl))
    } else {
        (this@toUiModel.productDetailPicture?.toUiModel(baseImageUrl) ?: emptyList())
    },
    galleryMedia = if (productDetailVideo?.hasVideo == true) {
        // Gallery images use galleryUrl instead of baseImageUrl. The video model here receives
        // both the video base and the gallery base, while the detail list above passes only the
        // video base.
        this@toUiModel.productDetailPicture?.toUiModel(galleryUrl)
            ?.plus(this@toUiModel.productDetailVideo?.toUiModel(galleryVideoUrl, galleryUrl))
    } else {
        (this@toUiModel.productDetailPicture?.toUiModel(galleryUrl) ?: emptyList())
    },
    productDetailProductColor = this.productDetailProductColor?.toUiModel(),
    newProductBadgeUrl = this.newProductBadgeUrl,
    newProductBadgeText = this.newProductBadgeText,
    productSize = this.productSize?.toUiModel(),
    productDescriptions = this.toDescUiModel(baseImageUrl, currency),
    productBenefitsIcon = this.productBenefitsIcon?.toUiModel(),
    productDetailStaticContent = this.productDetailSaleSpecs?.toUiModel(),
    stamp = this.stamp?.toUiModel(stampBaseUrl),
    stmv2up = this.stmv2up.toUiModel(stampBaseUrl),
    stmv2cb = this.stmv2cb?.toUiModel(stampBaseUrl),
    this.productWarrantyicon?.toUiModel(productCareIconsUrl),
    hasVideo = productDetailVideo?.hasVideo ?: false,
    productLongCode = this.productLongCode,
    productColorName = this.productVariantColorName,
    productLabelColorHexCode = this.productLabelColorHexCode,
    productVariantId = this.productVariantId,
    averageRating = this.productDetailRating?.averageRating ?: 0.0,
    commentCount = this.productDetailRating?.totalCommentCount ?: 0,
    this.productId,
    this.pvi,
    false,
    "defacto",
    this.productMainCategoryName,
    productCategoryName,
    productCategoryName,
    productPriceInclTax,
    productVariantDiscountedPriceInclTax.safeGet(),
    productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull(),
    productName,
    priceModel = ProductDetailPriceModel(
        normalPrice = this.productPriceInclTax.safeGet().toString(),
        discountedPrice = this.productVariantDiscountedPriceInclTax.safeGet().toString(),
        campaignName = this.productVariantCampaignBadgeDescription,
        campaignPrice = productVariantCampaignDiscountedPriceInclTax.safeGet(),
        priceRate = productVariantCampaignDiscountRate.safeGet().toString()
    ),
    breadCrumb = breadCrumb,
    productVariantCampaignTypeId = productVariantCampaignTypeId,
    averagePoint1 = averagePoint1,
    averagePoint2 = averagePoint2,
    averagePoint3 = averagePoint3,
    productDetailRating = productDetailRating,
    productInsideDescription = productInsideDescription,
    campaignFutureDescription = campaignFutureDescription,
    campaignFutureDate = campaignFutureDate,
    campaignEndDate = campaignEndDate,
    campaignStartDate = campaignStartDate,
    pvcdptn = pvcdptn,
    pctid = pctid
)


/**
 * Builds the compact model for quick add-to-basket from the full response. Missing identifiers and
 * names become empty strings, and a missing regular price becomes 0.0. Discounted and campaign
 * values pass through unchanged, so QuickProduct consumers must handle their nulls.
 */
fun ProductDetailData.toQuickModel(
    baseImageUrl: String = "",
    currencyName: String = "",
    isPriceVisible: Boolean = false
): QuickProduct {
    // productCode is filled from productLongCode, not productCode, and productName comes from
    // productVariantName. Sizes are flattened to their productDetailSize list, falling back to
    // empty.
    return QuickProduct(
        productVariantId = productVariantId ?: "",
        productVariantIndex = this.pvi.toString(),
        productLongCode = productLongCode ?: "",
        productName = productVariantName ?: "",
        productDetailPictures = this.productDetailPicture?.toUiModel(baseImageUrl) ?: emptyList(),
        productDetailSize = productSize?.toUiModel()?.productDetailSize?.filterNotNull() ?: emptyList(),
        price = this.productPriceInclTax?.toDouble() ?: 0.0,
        discountedPrice = productVariantDiscountedPriceInclTax,
        productVariantCampaignDiscountedPriceInclTax = productVariantCampaignDiscountedPriceInclTax,
        productVariantCampaignDiscountRate = productVariantCampaignDiscountRate,
        productVariantCampaignBadgeDescription = productVariantCampaignBadgeDescription,
        currency = currencyName,
        breadCrumb = breadCrumb,
        isPriceVisible = isPriceVisible
    )
}

fun ProductDetailQuickData.toUiModel(
    baseImageUrl: String = "",
    currency: String
) = ProductDetailDataUiModel(
    productCode = this.productLongCode,
    productMatrixCode = this.productMatrixCode,
    productDetailMedia = this.productPictures?.toUiModel(baseImageUrl),
    productSize = this.productSize?.toUiModel(),
    productDescriptions = ProductDescriptionsUiModel(
        productVariantName = this.productName,
        productName = this.productName,
        productImage = "",
        currency = currency,
        price = this.price.safeGet(),
        discountedPrice = this.discountedPrice,
        productVariantCampaignDiscountedPriceInclTax = this.productVariantCampaignDiscountedPriceInclTax,
        productVariantCampaignDiscountRate = this.productVariantCampaignDiscountRate,
    ),
    productLongCode = this.productLongCode,
    productDetailProductColor = null,
    productLabelColorHexCode = null,
    productId = this.productVariantId,
    similarType = 0,
    newProductBadgeUrl = null,
    productColorName = this.productVariantColorName,
    averageRating = 0.0,
    commentCount = 0,
    hasVideo = false,
    galleryMedia = null,
    productBenefitsIcon = null,
    productDetailStaticContent = null,
    stamp = null,
    stmv2up = null,
    categoryLv1Name = null,
    categoryLv2Name = null,
    productVariantId = productVariantId,
    productVariantIndex = this.productVariantIndex,
    price = this.price,
    discountedPrice = this.productVariantDiscountedPriceInclTax.safeGet(),
    campaignDiscountedPrice = this.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull()
        .safeGet(),
    productName = this.productName,
    priceModel = ProductDetailPriceModel(
        normalPrice = this.price.safeGet().toString(),
        discountedPrice = this.productVariantDiscountedPriceInclTax.safeGet().toString(),
        campaignName = this.productVariantCampaignBadgeDescription,
        campaignPrice = this.productVariantCampaignPrice.safeGet(),
        priceRate = this.productVariantCampaignDiscountRate.safeGet()
            .toString()
    ),
    breadCrumb = this.breadCrumb
)

/**
 * Mirrors ProductDetailData.toQuickModel for the quick response. parentId comes from
 * productVariantIndex instead of pvi.
 */
fun ProductDetailQuickData.toQuickModel(
    baseImageUrl: String = "",
    currencyName: String = "",
    isPriceVisible: Boolean = false
): QuickProduct {
    // discountedPrice here is taken from discountedPrice, not
    // productVariantDiscountedPriceInclTax. Because of this, the two quick mappers can report
    // different discount values for the same product.
    return QuickProduct(
        productVariantId = productVariantId ?: "",
        productVariantIndex = this.productVariantIndex.toString(),
        productLongCode = productLongCode ?: "",
        productName = productName ?: "",
        productDetailPictures = this.productPictures?.toUiModel(baseImageUrl) ?: emptyList(),
        productDetailSize = productSize?.toUiModel()?.productDetailSize?.filterNotNull() ?: emptyList(),
        price = this.price?.toDouble() ?: 0.0,
        discountedPrice = discountedPrice,
        productVariantCampaignDiscountedPriceInclTax = productVariantCampaignDiscountedPriceInclTax,
        productVariantCampaignDiscountRate = productVariantCampaignDiscountRate,
        productVariantCampaignBadgeDescription = productVariantCampaignBadgeDescription,
        currency = currencyName,
        breadCrumb = breadCrumb,
        isPriceVisible = isPriceVisible
    )
}
