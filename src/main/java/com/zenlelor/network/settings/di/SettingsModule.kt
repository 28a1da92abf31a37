/*
 * Dagger module that provides one shared Settings API client and one settings repository for the
 * app. The Retrofit client is built on the injected OkHttpClient and a Moshi instance. That Moshi
 * instance has a dedicated adapter for lists of splash background responses and falls back to
 * Kotlin reflection for other types. The repository is built from that API and the settings shared
 * preferences.
 */
package com.zenlelor.network.settings.di

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.settings.api.SettingsApi
import com.zenlelor.network.settings.repository.ISettingsRepository
import com.zenlelor.network.settings.repository.SettingsRepository
import com.zenlelor.network.settings.responseModel.CmsModuleSplashBgUrlResponse
import com.zenlelor.network.settings.responseModel.CmsModuleSplashScreenAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.List
import javax.inject.Singleton

@Module
object SettingsModule {
    @Provides
    @Singleton
    fun provideSettingsApi(okHttpClient: OkHttpClient): SettingsApi {
        // Moshi checks adapters in the order they are added, so this exact-type list adapter wins
        // over KotlinJsonAdapterFactory for that list type. The list adapter itself gets a
        // separate plain Moshi without the reflection factory.
        val moshi =
            Moshi.Builder().add(
                Types.newParameterizedType(
                    List::class.java,
                    CmsModuleSplashBgUrlResponse::class.java
                ), CmsModuleSplashScreenAdapter(Moshi.Builder().build())
            )
                .add(KotlinJsonAdapterFactory())
                .build()

        // Reusing the injected OkHttpClient means whatever interceptors and timeouts it carries
        // also apply to every settings call.
        return Retrofit.Builder().baseUrl("https://appcache.store.example/")
            .addConverterFactory(
                MoshiConverterFactory.create(moshi)
            )
            .client(okHttpClient)
            .build().create(SettingsApi::class.java)
    }


    /**
     * Callers get the ISettingsRepository interface, so they depend only on this module's binding
     * and not on the concrete class.
     */
    @Provides
    @Singleton
    fun provideSettingsRepo(settingsApi: SettingsApi,settingsSharedPref: ISettingsSharedPref): ISettingsRepository {
        return SettingsRepository(settingsApi,settingsSharedPref)
    }

}
