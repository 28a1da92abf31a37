/*
 * Dagger module that provides singleton Retrofit clients for the static content and settings APIs,
 * plus the repository built from them. Both clients use the same base URL and the shared injected
 * OkHttpClient. Each provider builds its own Moshi instance with the reflective Kotlin adapter
 * factory.
 */
package com.zenlelor.network.webcontent.di

import com.zenlelor.network.webcontent.api.WebContentApi
import com.zenlelor.network.webcontent.api.WebSettingsApi
import com.zenlelor.network.webcontent.repository.IWebContentRepository
import com.zenlelor.network.webcontent.repository.WebContentRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object WebContentDi {

    @Singleton
    @Provides
    fun provideWebContentAppCacheApi(okHttpClient: OkHttpClient): WebContentApi {
        // KotlinJsonAdapterFactory lets Moshi handle Kotlin classes by reflection, including
        // default parameter values, without generated adapters.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder().baseUrl("https://appcache.retailer.example/").addConverterFactory(MoshiConverterFactory.create(moshi)).client(okHttpClient).build().create(WebContentApi::class.java)
    }

    @Singleton
    @Provides
    fun provideWebSettingsApi(okHttpClient: OkHttpClient): WebSettingsApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder().baseUrl("https://appcache.retailer.example/").addConverterFactory(MoshiConverterFactory.create(moshi)).client(okHttpClient).build().create(WebSettingsApi::class.java)
    }

    /**
     * The repository receives both API singletons, so consumers depend only on
     * IWebContentRepository.
     */
    @Singleton
    @Provides
    fun provideWebContentRepo(webContentApi: WebContentApi, webSettingsApi: WebSettingsApi): IWebContentRepository = WebContentRepository(webContentApi, webSettingsApi)

}
