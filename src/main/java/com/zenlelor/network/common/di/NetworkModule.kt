/*
 * Provides the singleton OkHttpClient used for API calls, along with the parts it is built from: a
 * 50 MB HTTP disk cache, the token authenticator and refresh interceptor, and named interceptors
 * for host, headers, retry and tracking. Hilt matches each @Named Interceptor parameter of
 * provideOkHttpClient to the provider with the same name here, while the flipperInterceptor set
 * comes from another module. Both token components receive AccountApi through dagger.Lazy, so the
 * API object is only created on their first get() call.
 */
package com.zenlelor.network.common.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.common.tracking.TrackingResponseInterceptor
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.account.api.AccountApi
import com.zenlelor.network.common.CacheInterceptor
import com.zenlelor.network.common.HeaderInterceptor
import com.zenlelor.network.common.HostInterceptor
import com.zenlelor.network.common.NetworkUtils
import com.zenlelor.network.common.RefreshTokenInterceptor
import com.zenlelor.network.common.RetryInterceptor
import com.zenlelor.network.common.TokenAuthenticator
import com.zenlelor.util.DeviceUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
object NetworkModule {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, which fits in an Int and is widened to Long where
     * okhttp3.Cache needs it.
     */
    private const val CACHE_SIZE = 50 * 1024 * 1024 // 50MB

    @Provides
    @Singleton
    fun provideCache(
        context: Context
    ): Cache {
        // OkHttp stores only the responses whose final headers permit caching, so CacheInterceptor
        // can affect what is kept here.
        return Cache(File(context.cacheDir, "http_cache"), CACHE_SIZE.toLong())
    }

    /**
     * OkHttp calls the authenticator when a response comes back with 401.
     */
    @Provides
    @Singleton
    fun provideTokenAuthenticator(
        apiService: Lazy<AccountApi>,
        authSharedPref: IAuthenticationSharedPref,
    ): TokenAuthenticator =
        TokenAuthenticator(apiService, authSharedPref)

    @Provides
    @Singleton
    fun provideRefreshToken(
        authApiService: Lazy<AccountApi>,
        tokenManager: IAuthenticationSharedPref
    ): RefreshTokenInterceptor {
        return RefreshTokenInterceptor(
            apiService = authApiService,
            authSharedPref = tokenManager
        )
    }

    /**
     * Application interceptors run in the order they are added: host, refresh token, header,
     * Chucker, tracking, retry, then the flipper set. Responses travel back in the reverse order.
     * Chucker therefore records the request after the host, token and header interceptors have
     * changed it.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        @Named("flipperInterceptor")
        flipperInterceptor: Set<@JvmSuppressWildcards Interceptor>,
        @Named("hostInterceptor")
        hostInterceptor: Interceptor,
        @Named("headerInterceptor")
        headerInterceptor: Interceptor,
        @Named("retryInterceptor")
        retryInterceptor: Interceptor,
        @Named("trackingResponseInterceptor")
        trackingResponseInterceptor: Interceptor,
        tokenAuthenticator: TokenAuthenticator,
        provideRefreshToken: RefreshTokenInterceptor,
        cache: Cache
    ): OkHttpClient {
        FirebaseRemoteConfig.getInstance()

        return OkHttpClient.Builder().apply {
            val trackingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            // The same singleton Cache is shared by every call made through this client.
            cache(cache)
            // These limits apply to each phase separately, and no overall call timeout is set, so
            // one call can take longer than 10 s in total.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            addInterceptor(hostInterceptor)
            // OkHttp runs the authenticator's follow-up request below the application
            // interceptors. That request does not pass through host or header again, so it must
            // already carry everything it needs.
            authenticator(tokenAuthenticator)
            addInterceptor(provideRefreshToken)
            addInterceptor(headerInterceptor)
            addInterceptor(ChuckerInterceptor(context))
            // As a network interceptor it runs after OkHttp's cache layer. It is skipped for
            // responses served from the cache, and it sees the response before that response is
            // stored.
            addNetworkInterceptor(CacheInterceptor())
            addInterceptor(trackingResponseInterceptor)
            addInterceptor(retryInterceptor)
            // Added last, these run closest to the network of all the application interceptors. An
            // empty set adds nothing.
            flipperInterceptor.forEach { interceptor ->
                addInterceptor(interceptor)
            }
        }.build()
    }

    /**
     * The header interceptor reads device info, settings, auth state, the app version name and
     * remote config.
     */
    @Provides
    @Named("headerInterceptor")
    @Singleton
    fun provideHeaderInterceptor(
        deviceUtil: DeviceUtil,
        settingsSharedPref: ISettingsSharedPref,
        authSharedPref: IAuthenticationSharedPref,
        @Named("versionName") versionName: String,
        remoteConfig: IRemoteConfig
    ): Interceptor {
        return HeaderInterceptor(
            deviceUtil = deviceUtil,
            settingsSharedPref = settingsSharedPref,
            authSharedPref = authSharedPref,
            versionName = versionName,
            remoteConfig = remoteConfig
        )
    }

    /**
     * The host depends only on remote config.
     */
    @Provides
    @Named("hostInterceptor")
    @Singleton
    fun provideHostInterceptor(
        remoteConfig: IRemoteConfig
    ): Interceptor {
        return HostInterceptor(remoteConfig = remoteConfig)
    }

    /**
     * Retries use NetworkUtils, built from the application context, together with remote config.
     */
    @Provides
    @Named("retryInterceptor")
    @Singleton
    fun provideRetryInterceptor(
        networkUtils: NetworkUtils,
        remoteConfig: IRemoteConfig,
    ): Interceptor {
        return RetryInterceptor(
            remoteConfig = remoteConfig,
            networkUtils = networkUtils
        )
    }

    @Provides
    @Singleton
    fun provideNetworkUtils(@ApplicationContext context: Context): NetworkUtils {
        return NetworkUtils(context)
    }

    /**
     * Moshi is passed in so the tracking interceptor can parse response bodies.
     */
    @Provides
    @Named("trackingResponseInterceptor")
    @Singleton
    fun provideTrackingResponseInterceptor(
        trackingHelper: TrackingHelper,
        remoteConfig: IRemoteConfig,
        moshi: Moshi
    ): Interceptor {
        return TrackingResponseInterceptor(
            trackingHelper = trackingHelper,
            remoteConfig = remoteConfig,
            moshi = moshi
        )
    }
}
