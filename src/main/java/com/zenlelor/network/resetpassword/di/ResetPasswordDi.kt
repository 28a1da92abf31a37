/*
 * Dagger module that builds a singleton ResetPasswordApi from the injected OkHttpClient and
 * exposes it through ResetPasswordRepository, bound as IResetPasswordRepository.
 */
package com.zenlelor.network.resetpassword.di

import com.zenlelor.network.resetpassword.api.ResetPasswordApi
import com.zenlelor.network.resetpassword.repository.IResetPasswordRepository
import com.zenlelor.network.resetpassword.repository.ResetPasswordRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ResetPasswordDi {
    @Provides
    @Singleton
    fun provideRestPasswordApi(okHttpClient: OkHttpClient): ResetPasswordApi {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // Retrofit rejects a base URL without a trailing slash and resolves each endpoint's
        // relative path against it, while the Moshi converter with the Kotlin reflection adapter
        // encodes request bodies and decodes responses.
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(ResetPasswordApi::class.java)

    }

    @Provides
    @Singleton
    fun provideResetPasswordRepo(resetPasswordApi: ResetPasswordApi): IResetPasswordRepository {
        return ResetPasswordRepository(resetPasswordApi)
    }
}
