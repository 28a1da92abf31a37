/*
 * Builds the registration network layer for Dagger: a Retrofit client for RegisterApi that shares
 * the injected OkHttpClient, and a repository that wraps that client and is exposed through
 * IRegisterRepository.
 */
package com.zenlelor.network.register.di

import com.zenlelor.network.register.api.RegisterApi
import com.zenlelor.network.register.repository.IRegisterRepository
import com.zenlelor.network.register.repository.RegisterRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object RegisterDi {
    @Singleton
    @Provides
    fun provideRegisterApi(okHttpClient: OkHttpClient): RegisterApi {
        // The Kotlin reflection adapter lets Moshi map Kotlin classes and respect their
        // nullability and constructor defaults.
        val moshi = Moshi.Builder().add(
            KotlinJsonAdapterFactory()
        )
            .build()
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(
                MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(RegisterApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRegisterRepo(registerApi: RegisterApi): IRegisterRepository {
        // Consumers depend only on the interface, so the concrete class can be swapped in this one
        // place.
        return RegisterRepository(registerApi)
    }
}
