/*
 * Dagger module that supplies address networking as singletons. It builds a Retrofit AddressApi on
 * the injected OkHttpClient, with its own Moshi converter that includes KotlinJsonAdapterFactory.
 * It then wraps that API in AddressRepository and exposes it as IAddressRepository, so callers
 * depend only on the interface.
 */
package com.zenlelor.network.address.di

import com.zenlelor.network.address.api.AddressApi
import com.zenlelor.network.address.repository.AddressRepository
import com.zenlelor.network.address.repository.IAddressRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AddressModule {

    @Provides
    @Singleton
    fun provideAddressAppCacheApi(okHttpClient: OkHttpClient): AddressApi {
        return Retrofit.Builder().apply {
            // Retrofit requires the base URL to end with a slash. Relative paths in AddressApi
            // resolve against it.
            baseUrl("https://appcache.shop.example/")
            client(okHttpClient)
            addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
        }.build().create(AddressApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAddressRepository(addressApi: AddressApi): IAddressRepository =
        AddressRepository(addressApi)
}
