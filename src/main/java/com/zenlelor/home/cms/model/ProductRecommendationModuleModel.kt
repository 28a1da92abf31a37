/*
 * Holds a product recommendation module built from tabs, with promotion fields overriding
 * BaseModuleModel members.
 */
package com.zenlelor.home.cms.model

/**
 * tabs defaults to an empty list and isRecommendationRequestSent defaults to false.
 */
data class ProductRecommendationModuleModel(
    val tabs: List<ProductRecommendationTabModel> = emptyList(),
    val id: String,
    override var displayOrder: Int? = 0,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null,
    val isRecommendationRequestSent: Boolean = false
) : BaseModuleModel(displayOrder)
