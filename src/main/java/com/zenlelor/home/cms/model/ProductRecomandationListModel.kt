/*
 * Describes one recommendation tab with its identity, required display order and optional item
 * list.
 */
package com.zenlelor.home.cms.model

data class ProductRecomandationListModel(
    val tabName: String? = null,
    val id: String,
    val displayOrder: Int,
    val list: List<RecommendationItemModel>? = null,
    val tabType: String? = null
)
