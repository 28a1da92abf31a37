package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.StampImageV2Cb
import kotlinx.serialization.Serializable

/**
 * UI-side copy of a stamp badge, marked serializable, whose image path already holds the base URL
 * prefix.
 */
@Serializable
data class StampImageV2CbUiModel(
    val stampImageId: String?,
    val stampBadgeId: String?,
    val stampImagePath: String?,
    val layerIndex: Int?,
    val stampImagePositions: List<SipUiModel>?,
    val displayOrder: Int?,
    val isCouponBadge: Boolean?,
    val couponBadgeText: String?,
    val abTestId: String?
)

/**
 * Copies each field unchanged except the image path, which is the base URL followed by the path,
 * so "base/" and "a.png" give "base/a.png", and the positions list, which goes through its own
 * toUiModel.
 */
fun StampImageV2Cb.toUiModel(stampV2BaseUrl:String?): StampImageV2CbUiModel {
    return StampImageV2CbUiModel(
        stampImageId = stampImageId,
        stampBadgeId = stampBadgeId,
        stampImagePath = stampImagePath?.let { path -> stampV2BaseUrl?.plus(path) },
        layerIndex = layerIndex,
        stampImagePositions = stampImagePositions.toUiModel(),
        displayOrder = displayOrder,
        isCouponBadge = isCouponBadge,
        couponBadgeText = couponBadgeText,
        abTestId = abTestId
    )
}

/**
 * A null list gives null, and null entries stay null in place, so size and order match the input,
 * with one base URL shared by all items.
 */
fun List<StampImageV2Cb?>?.toUiModel(stampV2BaseUrl:String?): List<StampImageV2CbUiModel?>? = this?.map { it?.toUiModel(stampV2BaseUrl) }
