package com.zenlelor.network.cms.responseModel

import com.zenlelor.models.MediaFileModel

/**
 * Domain form of a CMS module item, whose list fields default to empty rather than null.
 */
data class CmsModuleItemModel(
    val mediaFile: List<MediaFileModel> = emptyList(),
    val displayOrder: Int?,
    val parameters: List<CmsModuleParameterModel> = emptyList(),
    val comment: String?
)
