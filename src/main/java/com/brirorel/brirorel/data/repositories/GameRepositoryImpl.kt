/*
 * Implements GameRepository with a Retrofit service built lazily on first use. Each method reads
 * identity values from BriroRel and returns a cold flow that makes one request when collected and
 * emits its response. If any needed config value is null, the method returns a flow that completes
 * without emitting or making a request. getClient stores the client and session ids on BriroRel,
 * and the other calls read them back when they run, so collecting getClient first lets them send
 * those ids.
 */
package com.brirorel.brirorel.data.repositories

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.data.network.api.GameAppServices
import com.brirorel.brirorel.data.network.model.ClientResponse
import com.brirorel.brirorel.data.network.model.CouponResponse
import com.brirorel.brirorel.data.network.model.LeaderboardItemResponse
import com.brirorel.brirorel.domain.repositories.GameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

internal class GameRepositoryImpl : GameRepository {

    @OptIn(ExperimentalSerializationApi::class)
    private val retrofit by lazy {
        // JsonConfigBlock turns on ignoreUnknownKeys, so response fields that the models lack do
        // not fail decoding.
        val json = Json(builderAction = JsonConfigBlock)
        Retrofit.Builder()
            .baseUrl("https://api.brirorel.example/")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    private val service by lazy {
        retrofit.create(GameAppServices::class.java)
    }

    override suspend fun getClient(): Flow<ClientResponse> {
        val apiKey = BriroRel.briroRelConfig?.token ?: return flow {  }
        val userId = BriroRel.briroRelConfig?.userId ?: return flow {  }
        val userName = BriroRel.briroRelConfig?.displayName ?: return flow {  }
        // flowOn moves the request to Dispatchers.IO, while emission stays in the collector's
        // context.
        return flow {
            val clientResponse = service.getClient(hashMapOf("sdk_key" to apiKey),userId, userName)
            // These fields are set before emit, so a collector receiving the response already sees
            // the updated BriroRel state.
            BriroRel.run {
                clientId = clientResponse.id
                sessionId = clientResponse.sessionId
                titleIconUrl = clientResponse.titleIconUrl
            }
            emit(clientResponse)
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getCoupons(): Flow<CouponResponse> {
        val userId = BriroRel.briroRelConfig?.userId ?: return flow {  }
        val userName = BriroRel.briroRelConfig?.displayName ?: return flow {  }
        // No flowOn here, so the request runs in the collector's context, and BriroRel.clientId
        // is read only when the flow is collected.
        return flow {
            val couponResponse = service.getCoupon(
                BriroRel.clientId,
                userId,
                userName
            )
            emit(couponResponse)
        }
    }

    override suspend fun getLeaderboard(period: String): Flow<List<LeaderboardItemResponse>> {
        val userId = BriroRel.briroRelConfig?.userId ?: return flow {  }
        val userName = BriroRel.briroRelConfig?.displayName ?: return flow {  }
        return flow {
            // BriroRel.clientId is read at collection, so this sends whatever getClient last
            // stored.
            emit(service.getLeaderboard(period, userId, BriroRel.clientId,userName))
        }
    }

    override suspend fun sendEvent(eventName: String, eventBody: MutableMap<String, String?>): Flow<Unit> {
        // Writes into the caller's map and overwrites any entries under these keys.
        eventBody["event_name"] = eventName
        eventBody["client_id"] = BriroRel.clientId?.toString()
        eventBody["session_id"] = BriroRel.sessionId
        eventBody["device_id"] = BriroRel.deviceId
        eventBody["user_id"] = BriroRel.briroRelConfig?.userId
        eventBody["platform"] = "android"
        return flow {
            // toMap copies the map before the null values are filtered out, so an unset session_id
            // is left out of the request rather than sent as null.
            emit(service.sendEvent("https://analytics-intake.example/submit", eventBody.toMap().filterValues { it != null }))
        }
    }
}
