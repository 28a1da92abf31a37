/*
 * Describes one banner entry: its media URL, an optional link, groups of buttons and promotion
 * fields.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel
import com.zenlelor.network.cms.responseModel.CmsModuleArrayModel

/**
 * Only bannerItemButtons has a default, so every other field must be given, as null where the type
 * allows.
 */
data class ImageOrVideoBannerItemModel(
    val mediaUrl: String,
    val buttonLink: LinkModel?,
    val bannerItemButtons: List<List<CmsModuleArrayModel>>? = emptyList(),
    val promotionId: String?,
    val promotionName: String?,
    val creativeName: String?
)
