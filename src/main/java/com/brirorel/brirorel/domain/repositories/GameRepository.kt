package com.brirorel.brirorel.domain.repositories

import com.brirorel.brirorel.data.network.model.ClientResponse
import com.brirorel.brirorel.data.network.model.CouponResponse
import com.brirorel.brirorel.data.network.model.LeaderboardItemResponse
import kotlinx.coroutines.flow.Flow

/**
 * The game service as the view model sees it: each call gives a flow that makes its request when
 * collected.
 */
interface GameRepository {
    suspend fun getClient(): Flow<ClientResponse>
    suspend fun getCoupons(): Flow<CouponResponse>
    suspend fun getLeaderboard(period: String): Flow<List<LeaderboardItemResponse>>
    suspend fun sendEvent(eventName: String, eventBody: MutableMap<String, String?>): Flow<Unit>
}
