/*
 * Describes a CMS module holding a list of image cards, with a display order and promotion fields.
 */
package com.zenlelor.home.cms.model

/**
 * Only id has no default; displayOrder is also passed to BaseModuleModel's constructor.
 */
data class SimpleImageCardModuleModel(
    val imageModels: List<SimpleImageCardItem> = emptyList(),
    val id: String,
    override var displayOrder: Int? = 0,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null,
    val isRecommendationRequestSent: Boolean = false
) : BaseModuleModel(displayOrder)
