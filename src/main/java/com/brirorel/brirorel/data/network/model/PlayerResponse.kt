/*
 * Decodes one player's leaderboard row from capitalized JSON keys; any absent key leaves its field
 * null.
 */
package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerResponse(
    @SerialName("DisplayName")
    val displayName: String? = null,
    @SerialName("Position")
    val position: Int? = null,
    @SerialName("StatValue")
    val score: Int? = null
)
