package com.brirorel.brirorel.domain.mapper

import com.brirorel.brirorel.core.domain.Mapper
import com.brirorel.brirorel.data.network.model.PlayerResponse
import com.brirorel.brirorel.ui.components.leaderboard.LeaderboardList

class LeaderboardListEntityMapper : Mapper<PlayerResponse, LeaderboardList.ItemEntity> {
    override fun mapFrom(from: PlayerResponse): LeaderboardList.ItemEntity {
        val name = from.displayName ?: ""
        // Positions are zero-based in the response, shown one-based.
        val position = from.position?.plus(1)?.toString() ?: ""
        // A null position or score becomes empty. Position 0 is shown as "1".
        val score = from.score?.toString() ?: ""
        return LeaderboardList.ItemEntity(name, score, position)
    }
}
