/*
 * Holds one favorite-list entry as decoded from JSON by Moshi, mapping each short wire key (such
 * as "pvid" or "ppit") to a readable property name. Every property is nullable, so a missing key
 * or a JSON null decodes to null instead of failing. Prices come in as Double and stock quantity
 * as Int, while the creation time "cdt" stays an unparsed String.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteItemResponse(
    @Json(name = "cid") val cid: String?,
    @Json(name = "pvid") val productVariantId: String?,
    @Json(name = "plc") val productLongCode: String?,
    @Json(name = "productVariantName") val productVariantName: String?,
    @Json(name = "id") val favoriteId: String?,
    @Json(name = "pn") val productName: String?,
    @Json(name = "ppit") val productPrice: Double?,
    @Json(name = "ppn") val productPictureName: String?,
    @Json(name = "productId") val productId: String?,
    @Json(name = "br") val brandName: String?,
    @Json(name = "pcn") val colorName: String?,
    @Json(name = "pvi") val productVariantIndex: String?,
    @Json(name = "lnk") val linkData: LinkDataResponse?,
    @Json(name = "campaignBadge") val campaignBadge: CampaignBadgeResponse?,
    @Json(name = "pvdpit") val productVariantDiscountedPrice: Double?,
    @Json(name = "pvcdpit") val productVariantCampaignDiscountedPrice: Double?,

    @Json(name = "pvmid") val customerProductVariantMarkProductVariantMatrixId: String?,
    @Json(name = "ti") val customerProductVariantMarkTypeId: String?,
    @Json(name = "pvcn") val colorNameResourceString: String?,

    @Json(name = "sq") val productVariantMatrixStockQuantity: Int?,
    @Json(name = "cdt") val createdOn: String?,
    @Json(name = "pvsn") val sizeNameResourceString: String?,
    @Json(name = "pcbc") val breadCrumb: String?,
    @Json(name = "hsr") val hasStockReminder: Boolean?,
    @Json(name = "hfdss") val hasFastDeliveryStoreStock: Boolean?,
    @Json(name = "catlvl1") val categoryLevel1: String?,
    @Json(name = "catlvl2") val categoryLevel2: String?,
    @Json(name = "catlvl3") val categoryLevel3: String?,
    @Json(name = "pvsi") val productVariantStatusId: String?
)
