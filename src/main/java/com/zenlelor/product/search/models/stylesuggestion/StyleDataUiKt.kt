/*
 * Maps a style response to its UI model; a null suggestion list stays null.
 */
@file:JvmName("StyleDataUiKt")

package com.zenlelor.product.search.models.stylesuggestion

import com.zenlelor.network.product.responseModel.StyleDataResponse

fun StyleDataResponse.toUiModel() = StyleDataUi(styleSuggestions = styleSuggestions?.map { it.toUiModel() })
