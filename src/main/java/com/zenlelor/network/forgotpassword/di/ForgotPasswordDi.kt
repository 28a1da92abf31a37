/*
 * Dagger module that builds one ForgotPasswordApi for the app's lifetime and binds the repository
 * around it, so callers inject IForgotPasswordRepository without touching Retrofit.
 */
package com.zenlelor.network.forgotpassword.di

import com.zenlelor.network.forgotpassword.api.ForgotPasswordApi
import com.zenlelor.network.forgotpassword.repository.ForgotPasswordRepository
import com.zenlelor.network.forgotpassword.repository.IForgotPasswordRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ForgotPasswordDi {

    @Provides
    @Singleton
    fun provideForgotPasswordApi(okHttpClient: OkHttpClient): ForgotPasswordApi {
        // KotlinJsonAdapterFactory lets Moshi decode responses into Kotlin classes by reflection,
        // respecting constructor defaults and nullability.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Reusing the injected OkHttpClient means whatever interceptors and timeouts it carries
        // apply to these calls; the relative paths in ForgotPasswordApi are resolved against this
        // base URL.
        return Retrofit.Builder()
            .baseUrl("https://appcache.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(ForgotPasswordApi::class.java)
    }

    @Provides
    @Singleton
    fun provideForgotPasswordRepo(forgotPasswordApi: ForgotPasswordApi): IForgotPasswordRepository {
        return ForgotPasswordRepository(forgotPasswordApi)
    }
}
