/*
 * Snapshot of leaderboard screen state, holding a list of LeaderboardData.
 */
package com.brirorel.brirorel.ui.main.uistate

data class LeaderboardUIState(
    val isLoading: Boolean? = false,
    val errorMessage: String? = null,
    val leaderboards: List<LeaderboardData> = emptyList()
) {
    /**
     * Both null and empty error text yield false.
     */
    val isError: Boolean
        get() = !errorMessage.isNullOrEmpty()
}
