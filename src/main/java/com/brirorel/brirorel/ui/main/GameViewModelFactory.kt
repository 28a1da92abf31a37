/*
 * Lets ViewModelProvider build a GameViewModel from the repository and three mappers held by this
 * factory.
 */
package com.brirorel.brirorel.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirorel.brirorel.domain.mapper.CouponListEntityMapper
import com.brirorel.brirorel.domain.mapper.GameListEntityMapper
import com.brirorel.brirorel.domain.mapper.LeaderboardListEntityMapper
import com.brirorel.brirorel.domain.repositories.GameRepository

class GameViewModelFactory(
    private val gameRepository: GameRepository, private val gameMapper: GameListEntityMapper,
    private val couponListEntityMapper: CouponListEntityMapper,
    private val leaderboardListEntityMapper: LeaderboardListEntityMapper,
) :
    ViewModelProvider.Factory {

    /**
     * Whatever class is requested, a new GameViewModel is built from the stored dependencies; the
     * unchecked cast assumes callers ask for GameViewModel, as GameActivity does.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GameViewModel(
            gameRepository, gameMapper,
            couponListEntityMapper,
            leaderboardListEntityMapper
        ) as T
    }
}
