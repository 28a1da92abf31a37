/*
 * Mirrors CommonProductDataModule for DeeplinkApi. It builds its own Moshi and Retrofit on the
 * shared OkHttpClient but with a different base URL, so apimobile resolves against a different
 * host than the product endpoints.
 */
package com.zenlelor.network.commonproduct.di

import com.zenlelor.network.commonproduct.api.DeeplinkApi
import com.zenlelor.network.commonproduct.repository.DeeplinkRepository
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object DeeplinkDataModule {

    @Provides
    @Singleton
    fun provideDeeplinkApi(
        okHttpClient: OkHttpClient,
    ): DeeplinkApi {
        val moshi =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        // Retrofit requires the base URL to end in a slash, and the relative path apimobile is
        // appended to it.
        return Retrofit.Builder()
            .baseUrl("https://app.retailer.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(DeeplinkApi::class.java)
    }

    /**
     * Singleton scope means every IDeeplinkRepository injection shares the one DeeplinkRepository.
     */
    @Provides
    @Singleton
    fun provideDeeplinkRepo(
        deeplinkApi: DeeplinkApi,
    ): IDeeplinkRepository = DeeplinkRepository(deeplinkApi)

}
