/*
 * Holds an AI comment summary and a product style code; either key may be absent, which leaves
 * that field null.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommentAIResponse(
    @Json(name = "commentSummary")
    val commentSummary: String? = null,
    @Json(name = "productStyleCode")
    val productStyleCode: String? = null,

    )
