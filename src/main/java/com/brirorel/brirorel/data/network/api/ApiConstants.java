/*
 * Holds the base URLs and relative endpoint paths as compile-time constants, which the Retrofit
 * annotations in GameAppServices need.
 */
package com.brirorel.brirorel.data.network.api;

import org.jetbrains.annotations.NotNull;

public final class ApiConstants {
    @NotNull
    public static final String BASE_URL = "https://api.example/";
    @NotNull
    public static final String ANALYTICS_BASE_URL = "https://analytics.example/events";

    // Endpoints
    @NotNull
    public static final String INIT_PATH = "clients/init";
    @NotNull
    public static final String COUPON_PATH = "coupons/user";
    @NotNull
    public static final String LEADERBOARD_PATH = "leaderboards/{gameId}";

    /**
     * Sole instance; the private constructor prevents any other.
     */
    @NotNull
    public static final ApiConstants INSTANCE = new ApiConstants();

    private ApiConstants() {}
}
