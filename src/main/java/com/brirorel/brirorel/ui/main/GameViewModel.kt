/*
 * A view model that loads the client's games as soon as it is created, loads coupons once the
 * games succeed, and loads leaderboards on request, turning each repository flow into screen
 * state. Each loader launches in viewModelScope with the shared handler, wraps the repository flow
 * with asResult, and maps Loading, Success and Error into copies of one of three private
 * MutableStateFlows, each exposed read-only. Game loading also reports success or failure to the
 * BriroRel listener.
 */
package com.brirorel.brirorel.ui.main

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.result.Result
import com.brirorel.brirorel.core.result.asResult
import com.brirorel.brirorel.data.network.model.LeaderboardItemResponse
import com.brirorel.brirorel.domain.mapper.CouponListEntityMapper
import com.brirorel.brirorel.domain.mapper.GameListEntityMapper
import com.brirorel.brirorel.domain.mapper.LeaderboardListEntityMapper
import com.brirorel.brirorel.domain.repositories.GameRepository
import com.brirorel.brirorel.ui.components.games.GameListView
import com.brirorel.brirorel.ui.components.leaderboard.LeaderboardList
import com.brirorel.brirorel.ui.main.uistate.CouponUIState
import com.brirorel.brirorel.ui.main.uistate.GameUIState
import com.brirorel.brirorel.ui.main.uistate.LeaderboardData
import com.brirorel.brirorel.ui.main.uistate.LeaderboardUIState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@Keep
class GameViewModel(
    private val gameRepository: GameRepository,
    private val gameMapper: GameListEntityMapper,
    private val couponListEntityMapper: CouponListEntityMapper,
    private val leaderboardListEntityMapper: LeaderboardListEntityMapper
) : ViewModel() {

    internal var selectedGame: GameListView.ItemEntity? = null

    private val _gameUIState = MutableStateFlow(GameUIState())
    val gameUIState: StateFlow<GameUIState> = _gameUIState.asStateFlow()

    private val _rewardUIState = MutableStateFlow(CouponUIState())
    val rewardUIState: StateFlow<CouponUIState> = _rewardUIState.asStateFlow()

    private val _leaderboardUIState = MutableStateFlow(LeaderboardUIState())
    val leaderboardUIState: StateFlow<LeaderboardUIState> = _leaderboardUIState.asStateFlow()


    /**
     * Catches exceptions thrown while building or collecting any of the flows launched with it. It
     * writes e.message into the game state only, so a coupon or leaderboard failure that throws
     * appears there too.
     */
    private val handler = CoroutineExceptionHandler { _, e ->
        _gameUIState.update { currentState ->
            currentState.copy(errorMessage = e.message)
        }
    }

    init {
        // Runs at construction, so the games start loading before the UI calls anything.
        getClient()
    }

    private fun getClient() {
        viewModelScope.launch(handler) {
            // The flow is collected in a separate coroutine of viewModelScope, so this launch
            // returns at once; handler covers both the building and the collection of the flow.
            gameRepository.getClient().asResult().map { result ->
                when (result) {
                    is Result.Loading -> _gameUIState.update { currentState ->
                        currentState.copy(isLoading = true)
                    }
                    is Result.Success -> {
                        _gameUIState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                games = result.data.games?.map { gameMapper.mapFrom(it) } ?: emptyList()
                            )
                        }
                        // Called after the games are stored in the state, and skipped when no
                        // listener is set.
                        BriroRel.briroRelListener?.onInitialized()
                        // Coupons load only after a games Success, and each Success emission
                        // starts another coupon collection.
                        getCoupon()
                    }
                    is Result.Error -> {
                        _gameUIState.update { currentState ->
                            BriroRel.briroRelListener?.onInitializeFailed(result.exception?.localizedMessage.orEmpty())
                            currentState.copy(
                                isLoading = false, errorMessage = result.exception?.localizedMessage
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope + handler)
        }
    }

    // Marks the current user's entry and appends the user's rank when it is missing from a non-empty list.
    private fun getLeaderboardData(responseData: LeaderboardItemResponse?): List<LeaderboardList.ItemEntity> {
        // A null response gives an empty list.
        responseData ?: return emptyList()
        val leaderboardList = responseData.players?.map { leaderboardListEntityMapper.mapFrom(it) }?.toMutableList()
        // place is compared as text with the zero-based position plus one, so position 4 matches
        // place "5". If userRank or position is null, the expression becomes the string "null".
        leaderboardList?.find { it.place == responseData.userRank?.position?.plus(1).toString() }?.apply { isCurrentUser = true }
        // Repeats the same lookup to learn whether any entry matched.
        val isCurrentUserFound = leaderboardList?.find { it.place == responseData.userRank?.position?.plus(1).toString() } != null
        // The user's own rank is appended only to a non-empty list that lacks them. An empty list
        // stays empty.
        if ((!isCurrentUserFound && leaderboardList != null) && leaderboardList.isNotEmpty()) {
            // The user's rank is added only when it has a displayName, and it goes at the end of
            // the list.
            responseData.userRank?.takeIf { it.displayName != null }?.let {
                val userObject = leaderboardListEntityMapper.mapFrom(it)
                userObject.isCurrentUser = true
                leaderboardList.add(userObject)
            }
        }
        return leaderboardList ?: emptyList()
    }


    /**
     * Fills the reward state. getClient calls it after each games Success, and other code can call
     * it to reload.
     */
    internal fun getCoupon() {
        viewModelScope.launch(handler) {
            gameRepository.getCoupons().asResult().map { result ->
                when (result) {
                    is Result.Loading -> _rewardUIState.update { currentState ->
                        currentState.copy(isLoading = true)
                    }
                    is Result.Success -> {
                        // A null couponList is stored as an empty list.
                        _rewardUIState.update { currentState ->
                            currentState.copy(
                                isLoading = false, coupons = result.data.couponList?.map { couponListEntityMapper.mapFrom(it) }
                                    ?: emptyList()
                            )
                        }
                    }
                    is Result.Error -> {
                        // Errors go to the reward state, so the game state keeps its own
                        // errorMessage.
                        _rewardUIState.update { currentState ->
                            currentState.copy(isLoading = false, errorMessage = result.exception?.localizedMessage)
                        }
                    }
                }
            }.launchIn(viewModelScope + handler)
        }
    }

    /**
     * Each call starts a new collection. Earlier ones keep running and can still overwrite
     * leaderboardUIState.
     */
    internal fun getLeaderboard(gameId: String) {
        viewModelScope.launch(handler) {
            gameRepository.getLeaderboard(gameId).asResult().map { result ->
                when (result) {
                    is Result.Loading -> _leaderboardUIState.update { currentState ->
                        currentState.copy(isLoading = true)
                    }
                    is Result.Success -> {
                        // Makes one LeaderboardData per response item. Its id comes from
                        // statisticsName, and its list comes from getLeaderboardData.
                        val data = result.data.map {
                            LeaderboardData(
                                id = it.statisticsName,
                                desc = it.description,
                                list = getLeaderboardData(it)
                            )
                        }
                        // Replaces the whole leaderboards list. Earlier results are not merged.
                        _leaderboardUIState.update { currentState ->
                            currentState.copy(isLoading = false, leaderboards = data)
                        }
                    }
                    is Result.Error -> _leaderboardUIState.update { currentState ->
                        currentState.copy(isLoading = false, errorMessage = result.exception?.localizedMessage)
                    }
                }
            }.launchIn(viewModelScope + handler)
        }
    }

    internal fun sendEvent(eventName: String, eventBody: MutableMap<String, String?>) {
        viewModelScope.launch(handler) {
            // The event flow is collected only for its side effects, and its emissions are
            // ignored. This collection is launched without handler, so its exceptions do not reach
            // the game state.
            gameRepository.sendEvent(eventName, eventBody).launchIn(viewModelScope)
        }
    }
}
