/*
 * Holds the popular-search entries for display; the list and each entry may be null.
 */
package com.zenlelor.product.search.models.popularsearch

data class PopularDataUi(
    val popularSearches: List<PopularSearchItemUi?>?
)
