/*
 * Flattens a game response and its nested detail into one list row, with a fallback value for each
 * missing field.
 */
package com.brirorel.brirorel.domain.mapper

import com.brirorel.brirorel.core.domain.Mapper
import com.brirorel.brirorel.data.network.model.GameResponse
import com.brirorel.brirorel.ui.components.games.GameListView

class GameListEntityMapper : Mapper<GameResponse, GameListView.ItemEntity> {
    override fun mapFrom(from: GameResponse): GameListView.ItemEntity {
        // A missing game id becomes -1.
        val gameId = from.gameId ?: -1L
        // A missing description or thumbnail URL, like missing gameDetail fields, becomes empty.
        val description = from.description?.toString() ?: ""
        val image = from.thumbnailUrl?.toString() ?: ""
        val name = from.gameDetail?.name ?: ""
        val subtitle = from.gameDetail?.subtitle ?: ""
        val generalInfo = from.gameDetail?.generalInfo ?: ""
        val scoreRules = from.gameDetail?.scoreRules ?: ""
        val htmlUrl = from.gameDetail?.gameUrl ?: ""
        // Unlike the text fields, a missing detail or flag defaults to true, so the game is
        // treated as having a leaderboard.
        val hasLeaderboard = from.gameDetail?.hasLeaderboard ?: true
        // Positional arguments follow the ItemEntity field order: subtitle comes before
        // scoreRules, and scoreRules before generalInfo.
        return GameListView.ItemEntity(
            gameId,
            name,
            subtitle,
            scoreRules,
            generalInfo,
            description,
            image,
            htmlUrl,
            hasLeaderboard
        )
    }
}
