/*
 * Holds one game's detail payload decoded by kotlinx.serialization, mapping its snake_case JSON
 * keys onto Kotlin properties.
 */
package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an absent key decodes to null instead of
 * failing; callers must treat a null hasLeaderboard as unknown, not false.
 */
@Serializable
data class GameDetailResponse(
    @SerialName("game_name")
    val name: String? = null,
    @SerialName("game_subtitle")
    val subtitle: String? = null,
    @SerialName("game_render_url")
    val gameUrl: String? = null,
    @SerialName("game_icon_cdn_url")
    val gameIconUrl: String? = null,
    @SerialName("game_score_rules")
    val scoreRules: String? = null,
    @SerialName("game_general_info")
    val generalInfo: String? = null,
    @SerialName("has_lb")
    val hasLeaderboard: Boolean? = null
)
