package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One game of the client's game list; every field defaults to null, so absent keys still decode.
 */
@Serializable
data class GameResponse(
    @SerialName("game_id")
    val gameId: Long? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerialName("game_detail")
    val gameDetail: GameDetailResponse? = null
)
