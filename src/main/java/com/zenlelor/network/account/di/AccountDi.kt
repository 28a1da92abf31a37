/*
 * Dagger module that supplies one AccountApi and one IAccountRepository in singleton scope.
 * provideAccountApi builds a Retrofit instance over the injected OkHttpClient, with Moshi as the
 * converter. provideAccountRepo then wraps that API in AccountRepository.
 */
package com.zenlelor.network.account.di

import com.zenlelor.network.account.api.AccountApi
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.account.repository.IAccountRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AccountDi {
    @Provides
    @Singleton
    fun provideAccountApi(okHttpClient: OkHttpClient): AccountApi {

        // KotlinJsonAdapterFactory lets Moshi read and write Kotlin classes by reflection, so
        // models need no generated adapters.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return  retrofit.create(AccountApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAccountRepo(accountApi: AccountApi): IAccountRepository {
        return AccountRepository(accountApi)
    }
}
