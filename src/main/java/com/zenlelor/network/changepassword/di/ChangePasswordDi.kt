/*
 * Dagger module that builds one ChangePasswordApi on the injected OkHttpClient and wraps it in the
 * repository bound to IChangePasswordRepository. Retrofit parses bodies with a Moshi converter
 * that falls back on Kotlin reflection for classes without their own adapters.
 */
package com.zenlelor.network.changepassword.di

import com.zenlelor.network.changepassword.api.ChangePasswordApi
import com.zenlelor.network.changepassword.repository.ChangePasswordRepository
import com.zenlelor.network.changepassword.repository.IChangePasswordRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object ChangePasswordDi {

    @Provides
    @Singleton
    fun provideChangePasswordApi(
        client: OkHttpClient
    ): ChangePasswordApi {

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // The base URL ends in a slash, which Retrofit requires to resolve relative paths such as
        // api/Customer/ChangePassword.
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(ChangePasswordApi::class.java)
    }

    @Provides
    @Singleton
    fun provideChangePasswordRepo(changePasswordApi: ChangePasswordApi): IChangePasswordRepository {
        return ChangePasswordRepository(changePasswordApi)
    }
}
