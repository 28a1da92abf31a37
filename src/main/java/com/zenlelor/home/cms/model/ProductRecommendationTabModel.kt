/*
 * Holds one tab's label, type, link, order, description and promotion fields as an immutable
 * value.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

/**
 * buttonLink, displayOrder and the three promotion fields have no defaults, so every caller must
 * pass them, even as null.
 */
data class ProductRecommendationTabModel(
    val name: String? = null,
    val type: String? = null,
    val buttonLink: LinkModel?,
    val insiderProductIndex: String? = null,
    val displayOrder: Int?,
    val desc: String? = null,
    val promotionId: String?,
    val promotionName: String?,
    val creativeName: String?,
)
