/*
 * Dagger module that builds the GuestOrderApi Retrofit client and the repository on top of it.
 * Both are @Singleton, so one instance of each is shared within the component.
 */
package com.zenlelor.network.guestorder.di

import com.zenlelor.network.guestorder.api.GuestOrderApi
import com.zenlelor.network.guestorder.repository.GuestOrderRepository
import com.zenlelor.network.guestorder.repository.IGuestOrderRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object GuestOrderModule {
    @Singleton
    @Provides
    fun provideGuestOrderApi(okHttpClient: OkHttpClient): GuestOrderApi {
        // Builds its own Moshi with KotlinJsonAdapterFactory, a reflection-based adapter for
        // Kotlin classes, and hands it to Retrofit's converter.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Endpoint paths in GuestOrderApi are resolved against this fixed base URL, and requests
        // go through the injected OkHttpClient.
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(GuestOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGuestOrderRepo(
        guestOrderApi: GuestOrderApi,
    ): IGuestOrderRepository {
        // Callers get the IGuestOrderRepository interface, backed by a GuestOrderRepository over
        // the shared api.
        return GuestOrderRepository(guestOrderApi)
    }
}
