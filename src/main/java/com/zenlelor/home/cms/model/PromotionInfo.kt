/*
 * Groups three optional promotion fields; each defaults to null, so PromotionInfo() is valid.
 */
package com.zenlelor.home.cms.model

data class PromotionInfo(
    val promotionId: String? = null,
    val promotionName: String? = null,
    val creativeName: String? = null,
)
