/*
 * Wraps the optional style suggestion list sent under the short JSON key ss.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleDataResponse(
    @Json(name = "ss") val styleSuggestions: List<StyleSuggestionItem>?
)
