/*
 * One popular search, with a display name and a URL, either possibly null.
 */
package com.zenlelor.product.search.models.popularsearch

data class PopularSearchItemUi(
    val popularSearchName: String?,
    val popularSearchUrl: String?
)
