/*
 * Builds GameViewModel over an in-memory GameRepository with the real mappers. Main is replaced by
 * an UnconfinedTestDispatcher, and the tests read the UI states right after construction, so the
 * model's loading runs eagerly. BriroRel.briroRelListener is global: setUp installs a recorder
 * into reported, and tearDown clears it and restores Main.
 */
package com.brirorel.brirorel.ui.main

import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.BriroRelListener
import com.brirorel.brirorel.data.network.model.ClientResponse
import com.brirorel.brirorel.data.network.model.CouponItemResponse
import com.brirorel.brirorel.data.network.model.CouponResponse
import com.brirorel.brirorel.data.network.model.GameResponse
import com.brirorel.brirorel.data.network.model.LeaderboardItemResponse
import com.brirorel.brirorel.data.network.model.PlayerResponse
import com.brirorel.brirorel.domain.mapper.CouponListEntityMapper
import com.brirorel.brirorel.domain.mapper.GameListEntityMapper
import com.brirorel.brirorel.domain.mapper.LeaderboardListEntityMapper
import com.brirorel.brirorel.domain.repositories.GameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The game screen's view model over a game service that answers from memory. */
@OptIn(ExperimentalCoroutinesApi::class)
class GameViewModelTest {

    /**
     * Only the client flow and the leaderboard list vary per test. Coupons and events always
     * answer with fixed data.
     */
    private class Service(
        val client: Flow<ClientResponse>,
        val leaderboard: List<LeaderboardItemResponse> = emptyList()
    ) : GameRepository {
        override suspend fun getClient() = client
        /**
         * There is always exactly one coupon, so a loaded rewardUIState holds one.
         */
        override suspend fun getCoupons() = flowOf(CouponResponse(listOf(CouponItemResponse("WIN10", "10% off", "10", "2030-01-01"))))
        override suspend fun getLeaderboard(period: String) = flowOf(leaderboard)
        override suspend fun sendEvent(eventName: String, eventBody: MutableMap<String, String?>) = flowOf(Unit)
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val reported = mutableListOf<String>()

    @Before
    fun setUp() {
        // Main must be set before a model is created, because construction already collects on it.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        BriroRel.briroRelListener = object : BriroRelListener {
            override fun onInitialized() { reported += "initialized" }
            override fun onInitializeFailed(errorMessage: String) { reported += "failed: $errorMessage" }
        }
    }

    @After
    fun tearDown() {
        // Clearing the global listener keeps this test's recorder out of later tests.
        BriroRel.briroRelListener = null
        Dispatchers.resetMain()
    }

    /**
     * Only the repository varies; the mappers are the real ones.
     */
    private fun model(service: GameRepository) =
        GameViewModel(service, GameListEntityMapper(), CouponListEntityMapper(), LeaderboardListEntityMapper())

    @Test
    fun loadingTheClientShowsItsGamesThenItsCoupons() {
        val vm = model(Service(flowOf(ClientResponse(id = 7, games = listOf(GameResponse(gameId = 3, description = "Catch"))))))

        // The response's game id 3 comes out as the Long 3L.
        assertEquals(listOf(3L), vm.gameUIState.value.games.map { it.id })
        assertEquals(false, vm.gameUIState.value.isLoading)
        assertEquals(1, vm.rewardUIState.value.coupons.size)
        // A successful load reports initialized exactly once.
        assertEquals(listOf("initialized"), reported)
    }

    @Test
    fun aFailedClientLoadIsShownAndReportedWithItsMessage() {
        // The flow throws when collected, so the client load fails with the message "no network".
        val vm = model(Service(flow { throw IllegalStateException("no network") }))

        assertEquals("no network", vm.gameUIState.value.errorMessage)
        // The coupons stay empty, so they load only after a successful client.
        assertEquals(emptyList<Any>(), vm.rewardUIState.value.coupons)
        assertEquals(listOf("failed: no network"), reported)
    }

    @Test
    fun aListenerThatFailsWhileTheGamesArriveIsShownAsTheError() {
        // This replaces the recorder from setUp, so reported is not checked in this test.
        BriroRel.briroRelListener = object : BriroRelListener {
            override fun onInitialized() { throw IllegalStateException("listener failed") }
        }
        val vm = model(Service(flowOf(ClientResponse(id = 7, games = listOf(GameResponse(gameId = 3, description = "Catch"))))))

        assertEquals(listOf(3L), vm.gameUIState.value.games.map { it.id })
        // The games are already set when the listener throws, and its message becomes the error.
        assertEquals("listener failed", vm.gameUIState.value.errorMessage)
    }

    @Test
    fun theLeaderboardMarksTheUserAndAddsTheUserOnlyWhenNotListed() {
        // Five players, P0 to P4, whose second argument is their zero-based position, 0 to 4.
        val players = (0..4).map { PlayerResponse("P$it", it, 100 - it) }
        // In the weekly board the user is P2 at position 2, already inside the list.
        val listed = LeaderboardItemResponse("weekly", players, PlayerResponse("P2", 2, 98), "Week")
        // In the monthly board the user, Me, is at position 5, past the five listed.
        val below = LeaderboardItemResponse("monthly", players, PlayerResponse("Me", 5, 10), "Month")
        val vm = model(Service(flowOf(ClientResponse()), listOf(listed, below)))

        vm.getLeaderboard("g1")

        // The destructuring relies on the boards keeping the repository's order.
        val (weekly, monthly) = vm.leaderboardUIState.value.leaderboards
        assertEquals(5, weekly.list.size)
        // Position 2 becomes place "3". The list keeps its 5 entries, because the user is already
        // among them.
        assertEquals(listOf("3"), weekly.list.filter { it.isCurrentUser }.map { it.place })
        // the user at zero-based position 5 is place 6, below the five listed: appended as the current user
        assertEquals(6, monthly.list.size)
        // Position 5 becomes place "6", and it is the only entry marked as the current user.
        assertEquals(listOf("Me" to "6"), monthly.list.filter { it.isCurrentUser }.map { it.name to it.place })
    }
}
