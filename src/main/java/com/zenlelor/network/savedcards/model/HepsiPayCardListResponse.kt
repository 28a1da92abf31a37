/*
 * Holds the decoded stored-card list, which is empty when the "storedCards" key is absent.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HepsiPayCardListResponse(
    @Json(name = "storedCards")
    val storedCards: List<HepsiPayCard> = emptyList()
)
