/*
 * Serializable client payload that maps snake_case JSON keys to fields. Every field defaults to
 * null, so missing keys still decode.
 */
package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientResponse(
    @SerialName("client_id")
    val id: Long? = null,
    @SerialName("session_id")
    val sessionId: String? = null,
    @SerialName("title_icon_url")
    val titleIconUrl: String? = null,
    @SerialName("game_list")
    val games: List<GameResponse>? = null
)
