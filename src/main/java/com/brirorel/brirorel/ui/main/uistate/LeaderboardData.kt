/*
 * Data for one leaderboard: an optional id and description plus its entries, which default to
 * empty.
 */
package com.brirorel.brirorel.ui.main.uistate

import com.brirorel.brirorel.ui.components.leaderboard.LeaderboardList

data class LeaderboardData(
    val id: String? = null,
    val desc: String? = null,
    val list: List<LeaderboardList.ItemEntity> = emptyList()
)
