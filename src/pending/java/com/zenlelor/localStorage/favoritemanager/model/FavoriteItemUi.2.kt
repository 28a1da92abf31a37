/*
 * Holds one product variant's display data as a plain value, combining names, prices, formatted
 * price texts, stock, campaign, category and link fields, with campaign badge and link details
 * nested in CampaignBadgeUi and LinkDataUi.
 */
package com.zenlelor.localStorage.favoritemanager.model

/**
 * Every property is nullable, so readers must handle missing values. Only productPictureUrl is a
 * var, and reassigning it changes the generated equals and hashCode. hasFutureCampaign has no
 * default but comes after defaulted parameters, so a call that omits those must pass it by name.
 */
data class FavoriteItemUi(
    val favoriteId: String?,
    val productName: String?,
    val productPrice: Double?,
    var productPictureUrl: String?,
    val brandName: String?,
    val colorName: String?,
    val productVariantId: String?,
    val productId: String?,
    val productVariantIndex: String?,
    val campaignBadge: CampaignBadgeUi?,
    val productVariantDiscountedPrice: Double?,
    val productVariantCampaignDiscountedPrice: Double?,
    val priceText: String?,
    val discountedPriceText: String?,
    val campaignDiscountedPriceText: String?,
    val cid: String?,
    val productLongCode: String?,
    val productVariantName: String?,
    val customerProductVariantMarkProductVariantMatrixId: String?,
    val customerProductVariantMarkTypeId: String?,
    val colorNameResourceString: String?,
    val productVariantMatrixStockQuantity: Int?,
    val createdOn: String?,
    val sizeNameResourceString: String?,
    val breadCrumb: String?,
    val hasStockReminder: Boolean?,
    val hasFastDeliveryStoreStock: Boolean?,
    val categoryLevel1: String?,
    val categoryLevel2: String?,
    val categoryLevel3: String?,
    val linkData: LinkDataUi?,
    val isLoginUser: Boolean? = null,
    val addedTimeMillis: Long? = null,
    val productVariantMatrixId: String? = null,
    val variantColors: String? = null,
    val discountBadgeStartDate: String? = null,
    val hasFutureCampaign: Boolean?,
    val productVariantStatusId: String? = null
)
