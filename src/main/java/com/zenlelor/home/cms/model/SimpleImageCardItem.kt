/*
 * Describes one image card with its link, display order and promotion details.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

/**
 * Only name, insiderProductIndex and desc have defaults, so every other field must be passed, even
 * as null.
 */
data class SimpleImageCardItem(
    val name: String? = null,
    val buttonLink: LinkModel?,
    val image: String?,
    val cmsLink: String?,
    val insiderProductIndex: String? = null,
    val displayOrder: Int?,
    val desc: String? = null,
    val promotionId: String?,
    val promotionName: String?,
    val creativeName: String?
)
