/*
 * One placement of a stamp image on a product picture, as the detail UI reads it: vertical and
 * horizontal margins, the alignment type ids for both axes, the image URL and whether the stamp is
 * a template. Built from StampImagePosition field by field.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class SipUiModel(
    val stampImageVerticalMargin: Int?,
    val stampImageHorizontalMargin: Int?,
    val stampImageVerticalAlignmentTypeId: String?,
    val stampImageHorizontalAlignmentTypeId: String?,
    val stampImageUrl: String?,
    val isTemplate: Boolean?,
)
