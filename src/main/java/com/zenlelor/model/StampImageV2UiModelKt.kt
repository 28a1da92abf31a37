/*
 * Converts stamp-image network responses into UI models. Each StampImageV2 gets its path prefixed
 * with the given base URL, and its positions are copied field by field into SipUiModel entries.
 */
package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.StampImagePosition
import com.zenlelor.network.commonproduct.responseModel.StampImageV2

fun StampImageV2.toUiModel(stampBaseUrl: String?): StampImageV2UiModel {
    return StampImageV2UiModel(
        stampImagePositions.toUiModel(),
        stampImagePath?.let { path -> stampBaseUrl?.let { it + path } },
    )
}

/**
 * A null list stays null, and null elements map to null entries.
 */
fun List<StampImageV2?>?.toUiModel(stampBaseUrl: String?): List<StampImageV2UiModel?>? {
    return this?.map { it?.toUiModel(stampBaseUrl) }
}

fun List<StampImagePosition>?.toUiModel(): List<SipUiModel>? {
    return this?.map {
        SipUiModel(
            it.stampImageVerticalMargin,
            it.stampImageHorizontalMargin,
            it.stampImageVerticalAlignmentTypeId,
            it.stampImageHorizontalAlignmentTypeId,
            it.stampImageUrl,
            it.isTemplate,
        )
    }
}
