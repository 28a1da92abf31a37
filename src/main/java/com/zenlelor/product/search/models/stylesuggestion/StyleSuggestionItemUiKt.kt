/*
 * Builds a UI style suggestion by copying the title and URL from the network item unchanged.
 */
@file:JvmName("StyleSuggestionItemUiKt")

package com.zenlelor.product.search.models.stylesuggestion

import com.zenlelor.network.product.responseModel.StyleSuggestionItem

fun StyleSuggestionItem.toUiModel() = StyleSuggestionItemUi(
    styleTitle = styleTitle,
    url = url
)
