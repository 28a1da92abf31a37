/*
 * Retrofit service in which each method is the Java form of a Kotlin suspend function: it takes a
 * Continuation and returns Object, which is either the result or the suspension marker. getClient
 * posts a string map with user and display-name query parameters. getCoupon and getLeaderboard
 * fetch data for a user with an optional client id. sendEvent posts a string map to a URL supplied
 * by the caller.
 */
package com.brirorel.brirorel.data.network.api;

import com.brirorel.brirorel.data.network.model.ClientResponse;
import com.brirorel.brirorel.data.network.model.CouponResponse;
import com.brirorel.brirorel.data.network.model.LeaderboardItemResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GameAppServices {

    @POST(ApiConstants.INIT_PATH)
    Object getClient(@Body @NotNull HashMap<String, String> hashMap, @Query("user_id") @NotNull String userId, @Query("display_name") @NotNull String displayName, @NotNull Continuation<? super ClientResponse> continuation);

    /**
     * A null clientId makes Retrofit leave the client_id query parameter out of the request.
     */
    @GET(ApiConstants.COUPON_PATH)
    Object getCoupon(@Query("client_id") @Nullable Long clientId, @Query("user_id") @NotNull String userId, @Query("display_name") @NotNull String displayName, @NotNull Continuation<? super CouponResponse> continuation);

    @GET(ApiConstants.LEADERBOARD_PATH)
    Object getLeaderboard(@Path("gameId") @NotNull String gameId, @Query("user_id") @NotNull String userId, @Query("client_id") @Nullable Long clientId, @Query("display_name") @NotNull String displayName, @NotNull Continuation<? super List<LeaderboardItemResponse>> continuation);

    @POST
    Object sendEvent(@Url @NotNull String url, @Body @NotNull Map<String, String> map, @NotNull Continuation<? super Unit> continuation);
}
