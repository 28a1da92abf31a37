/*
 * Gender tab entry where only title is required; mediaFile defaults to an empty list when omitted.
 */
package com.zenlelor.network.cms.responseModel

import com.zenlelor.models.MediaFileModel

data class GenderTabItemModel(
    val title: String,
    val genderKey: String?,
    val genderValue: String?,
    val order: Int?,
    val comment: String?,
    val mediaFile: List<MediaFileModel> = emptyList(),
)
