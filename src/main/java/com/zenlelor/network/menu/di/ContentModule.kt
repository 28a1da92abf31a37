/*
 * Provides the menu content stack to Dagger. It builds one singleton ContentApi with Retrofit on
 * the shared injected OkHttpClient, then one singleton IContentRepository backed by
 * ContentRepository over that same api.
 */
package com.zenlelor.network.menu.di

import com.zenlelor.network.menu.api.ContentApi
import com.zenlelor.network.menu.repository.ContentRepository
import com.zenlelor.network.menu.repository.IContentRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ContentModule {

    @Singleton
    @Provides
    fun provideContentApi(okHttpClient: OkHttpClient): ContentApi {
        return Retrofit.Builder().apply {
            baseUrl("https://localhost/")
            // KotlinJsonAdapterFactory lets Moshi map JSON onto Kotlin classes by reflection,
            // respecting constructor defaults and non-null property types.
            addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            client(okHttpClient)
        }.build()
            .create(ContentApi::class.java)
    }

    @Singleton
    @Provides
    fun provideContentRepo(contentApi: ContentApi): IContentRepository {
        return ContentRepository(contentApi)
    }
}
