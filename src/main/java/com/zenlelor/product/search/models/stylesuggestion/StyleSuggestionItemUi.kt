/*
 * One style suggestion, with a title and a URL, both possibly null.
 */
package com.zenlelor.product.search.models.stylesuggestion

data class StyleSuggestionItemUi(val styleTitle : String?,val url : String?)
