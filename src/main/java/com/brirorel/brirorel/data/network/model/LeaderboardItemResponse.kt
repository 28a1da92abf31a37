/*
 * Decodes one JSON leaderboard: a statistic's top players and the user's own rank, both as
 * PlayerResponse.
 */
package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null; userRank keeps its property name as the JSON key.
 */
@Serializable
data class LeaderboardItemResponse(
    @SerialName("statistics_name")
    val statisticsName: String? = null,
    @SerialName("top10_players")
    val players: List<PlayerResponse>? = null,
    val userRank: PlayerResponse? = null,
    @SerialName("desc")
    val description: String? = null
)
