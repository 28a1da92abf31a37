/*
 * Dagger module that builds the ProfileApi client once and wraps it in the repository, so callers
 * depend only on IProfileRepository. provideProfileRepo needs the ProfileApi from
 * provideProfileApi, which in turn needs an OkHttpClient bound elsewhere in the graph.
 */
package com.zenlelor.network.profile.di

import com.zenlelor.network.profile.api.ProfileApi
import com.zenlelor.network.profile.repository.IProfileRepository
import com.zenlelor.network.profile.repository.ProfileRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ProfileDi {

    @Provides
    @Singleton
    fun provideProfileApi(okHttpClient: OkHttpClient): ProfileApi {
        // KotlinJsonAdapterFactory lets Moshi map JSON to Kotlin classes by reflection, and it
        // respects constructor defaults and nullability.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(ProfileApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileRepo(contentApi: ProfileApi): IProfileRepository {
        return ProfileRepository(
            contentApi = contentApi
        )
    }


}
