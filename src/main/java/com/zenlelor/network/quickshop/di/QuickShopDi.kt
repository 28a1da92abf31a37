/*
 * Registers the scan-and-go API and repository with Dagger as singletons. The injected
 * OkHttpClient backs a Retrofit instance that parses JSON with Moshi, and the repository is built
 * on that one API instance.
 */
package com.zenlelor.network.quickshop.di

import com.zenlelor.network.quickshop.api.QuickShopApi
import com.zenlelor.network.quickshop.repository.IQuickShopRepository
import com.zenlelor.network.quickshop.repository.QuickShopRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object QuickShopDi {

    @Singleton
    @Provides
    fun provideQuickShopApi(okHttpClient: OkHttpClient): QuickShopApi {
        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes while respecting their
        // nullability and default values.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        return Retrofit.Builder()
            .baseUrl("https://appcache.retail.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(QuickShopApi::class.java)
    }

    @Singleton
    @Provides
    fun provideQuickShopRepo(quickShopApi: QuickShopApi): IQuickShopRepository{
        return QuickShopRepository(quickShopApi)
    }
}
