/*
 * Dagger module that builds the LoginApi client and the repository over it. Each is marked
 * Singleton, so a component builds it once. The API gets its own Moshi with
 * KotlinJsonAdapterFactory, which maps Kotlin classes by reflection. That Moshi backs a Retrofit
 * instance built on the injected shared OkHttpClient.
 */
package com.zenlelor.network.login.di

import com.zenlelor.network.login.api.LoginApi
import com.zenlelor.network.login.repository.ILoginRepository
import com.zenlelor.network.login.repository.LoginRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Singleton

@Module
object LoginDi {

    @Singleton
    @Provides
    fun provideLoginApi(
        okHttpClient: OkHttpClient
    ): LoginApi {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // Retrofit rejects a base URL whose path does not end in "/", and relative endpoint paths
        // are appended after it.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://appcache.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(LoginApi::class.java)
    }

    @Singleton
    @Provides
    fun provideLoginRepo(
        loginApi: LoginApi
    ): ILoginRepository {
        return LoginRepository(loginApi)
    }

}
