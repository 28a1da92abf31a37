/*
 * Builds a UI popular-search item by copying the network item's name and URL field for field.
 */
@file:JvmName("PopularSearchItemUiKt")

package com.zenlelor.product.search.models.popularsearch

import com.zenlelor.network.product.responseModel.PopularSearchItem

fun PopularSearchItem.toUiModel() = PopularSearchItemUi(popularSearchName = popularSearchName, popularSearchUrl = popularSearchUrl)
