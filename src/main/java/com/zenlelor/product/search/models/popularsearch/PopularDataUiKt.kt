/*
 * Maps a popular-search response to its UI model; a null list stays null rather than becoming
 * empty.
 */
@file:JvmName("PopularDataUiKt")

package com.zenlelor.product.search.models.popularsearch

import com.zenlelor.network.product.responseModel.PopularSearchDataResponse

fun PopularSearchDataResponse.toUiModel() = PopularDataUi(popularSearches = popularSearches?.map { it.toUiModel() })
