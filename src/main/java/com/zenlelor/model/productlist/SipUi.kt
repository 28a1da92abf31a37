/*
 * One placement of a stamp image on a product listing picture: margins, alignment type ids for
 * both axes, the image URL and the template flag, copied from StampImagePosition.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.StampImagePosition

data class SipUi(
    val stampImageVerticalMargin: Int?,
    val stampImageHorizontalMargin: Int?,
    val stampImageVerticalAlignmentTypeId: String?,
    val stampImageHorizontalAlignmentTypeId: String?,
    val stampImageUrl: String?,
    val isTemplate: Boolean?,
)

fun StampImagePosition.toUiModel(): SipUi = SipUi(
    stampImageVerticalMargin = stampImageVerticalMargin,
    stampImageHorizontalMargin = stampImageHorizontalMargin,
    stampImageVerticalAlignmentTypeId = stampImageVerticalAlignmentTypeId,
    stampImageHorizontalAlignmentTypeId = stampImageHorizontalAlignmentTypeId,
    stampImageUrl = stampImageUrl,
    isTemplate = isTemplate,
)
