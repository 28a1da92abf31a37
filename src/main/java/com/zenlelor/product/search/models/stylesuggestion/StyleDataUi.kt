/*
 * Holds the style suggestions for display; the list and its entries may be null.
 */
package com.zenlelor.product.search.models.stylesuggestion

data class StyleDataUi(
    val styleSuggestions: List<StyleSuggestionItemUi?>?
)
