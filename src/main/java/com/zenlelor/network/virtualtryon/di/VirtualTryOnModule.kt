/*
 * Wires the try-on network stack for Dagger. A dedicated, named OkHttpClient feeds a Retrofit for
 * VirtualTryOnApi, while VirtualTryOnUserApi is built on the unqualified OkHttpClient bound
 * elsewhere. Each API is wrapped by its repository, and every binding is a singleton, so all
 * callers share one client, one API proxy and one repository per type.
 */
package com.zenlelor.network.virtualtryon.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zenlelor.network.common.CacheInterceptor
import com.zenlelor.network.common.RefreshTokenInterceptor
import com.zenlelor.network.common.TokenAuthenticator
import com.zenlelor.network.virtualtryon.api.VirtualTryOnApi
import com.zenlelor.network.virtualtryon.api.VirtualTryOnUserApi
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository
import com.zenlelor.network.virtualtryon.repository.VirtualTryOnRepository
import com.zenlelor.network.virtualtryon.repository.VirtualTryOnUserRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object VirtualTryOnModule {

    /**
     * Used only for VirtualTryOnApi. Retrofit requires a base URL that ends in '/', so the
     * trailing slash must stay for the relative endpoint paths to resolve.
     */
    const val BASE_URL = "https://vton.example/"

    @Provides
    @Singleton
    @Named("VirtualTryOnOkHttpClient")
    fun provideVirtualTryOnOkHttpClient(
        @ApplicationContext context: Context,
        @Named("flipperInterceptor") flipperInterceptor: Set<@JvmSuppressWildcards Interceptor>,
        @Named("headerInterceptor") headerInterceptor: Interceptor,
        @Named("retryInterceptor") retryInterceptor: Interceptor,
        @Named("trackingResponseInterceptor") trackingResponseInterceptor: Interceptor,
        tokenAuthenticator: TokenAuthenticator,
        provideRefreshToken: RefreshTokenInterceptor,
        cache: Cache
    ): OkHttpClient {
        // Application interceptors run in the order they are added: refresh token, header,
        // Chucker, tracking, retry, then the injected set. The network interceptor runs after all
        // of them, and the authenticator is consulted on 401 responses.
        return OkHttpClient.Builder().apply {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY)
            cache(cache)
            // Each limit covers one phase: connecting, the wait between bytes read, or the wait
            // between bytes written. None is a cap on the whole call.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            authenticator(tokenAuthenticator)
            addInterceptor(provideRefreshToken)
            addInterceptor(headerInterceptor)
            addInterceptor(ChuckerInterceptor(context))
            // As a network interceptor it runs only for requests that reach the network, not for
            // cache hits, so it sees the response before Cache stores it.
            addNetworkInterceptor(CacheInterceptor())
            addInterceptor(trackingResponseInterceptor)
            addInterceptor(retryInterceptor)
            // This is a multibound set, so an empty set adds nothing, and its iteration order is
            // not defined by this code.
            flipperInterceptor.forEach {
                addInterceptor(it)
            }
        }.build()
    }

    @Provides
    @Singleton
    fun provideVirtualTryOnApi(
        @Named("VirtualTryOnOkHttpClient") okHttpClient: OkHttpClient
    ): VirtualTryOnApi {
        // KotlinJsonAdapterFactory maps Kotlin classes by reflection, honoring constructor
        // defaults and non-null property types during decoding.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(VirtualTryOnApi::class.java)
    }

    @Provides
    @Singleton
    fun provideVirtualTryOnRepository(
        virtualTryOnModuleApi: VirtualTryOnApi
    ): IVirtualTryOnRepository {
        return VirtualTryOnRepository(virtualTryOnModuleApi)
    }

    /**
     * Takes the unqualified OkHttpClient, not VirtualTryOnOkHttpClient, so this API gets whatever
     * interceptors and timeouts that binding carries.
     */
    @Provides
    @Singleton
    fun provideVirtualTryOnUserApi(
        okHttpClient: OkHttpClient
    ): VirtualTryOnUserApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(VirtualTryOnUserApi::class.java)
    }

    @Provides
    @Singleton
    fun provideVirtualTryOnUserRepository(
        virtualTryOnUserApi: VirtualTryOnUserApi
    ): IVirtualTryOnUserRepository {
        return VirtualTryOnUserRepository(virtualTryOnUserApi)
    }
}
