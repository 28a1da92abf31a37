/*
 * Builds the tracking network stack for Dagger: a dedicated OkHttp client carrying the header
 * interceptor plus any Flipper interceptors, a Retrofit TrackingApi bound to that client, and a
 * repository wrapping the API. The header interceptor and the base URL both come from the settings
 * store. Because every provider is a singleton, the URL is read only once, when the API is first
 * created.
 */
package com.zenlelor.tracking.di

import com.zenlelor.common.tracking.TrackingHeaderInterceptor
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.tracking.api.TrackingApi
import com.zenlelor.tracking.repository.ITrackingRepository
import com.zenlelor.tracking.repository.TrackingRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class TrackingModule {

    @Provides
    @Singleton
    @Named("trackOkHttpClient")
    fun provideTrackOkHttpClient(
        @Named("flipperInterceptor") flipperInterceptor: Set<@JvmSuppressWildcards Interceptor>,
        @Named("trackingHeaderInterceptor") headerInterceptor: Interceptor,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .apply { for (interceptor in flipperInterceptor) addInterceptor(interceptor) }
            .build()
    }

    @Provides
    @Singleton
    fun provideTrackApi(@Named("trackOkHttpClient") okHttpClient: OkHttpClient, sharedPref: ISettingsSharedPref): TrackingApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val baseUrl = (sharedPref.getTrackingApiUrl() ?: "https://trackerapi.example/").let {
            if (!it.endsWith("/")) "$it/" else it
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(TrackingApi::class.java)
    }

    @Provides
    @Named("trackingHeaderInterceptor")
    @Singleton
    fun provideHeaderInterceptor(settingsSharedPref: ISettingsSharedPref): Interceptor {
        return TrackingHeaderInterceptor(settingsSharedPref)
    }


    @Provides
    @Singleton
    fun provideTrackRepo(api: TrackingApi): ITrackingRepository {
        return TrackingRepository(api)
    }
}
