/*
 * Dagger module that builds a singleton Retrofit implementation of CommunicationPermissionsApi and
 * wraps it in the repository bound to ICommunicationPermissionsRepository. The repository provider
 * takes the API as its parameter, so Dagger always builds the API first and hands the same
 * singleton to the repository.
 */
package com.zenlelor.network.communicationpermissions.di

import com.zenlelor.network.communicationpermissions.api.CommunicationPermissionsApi
import com.zenlelor.network.communicationpermissions.repository.CommunicationPermissionsRepository
import com.zenlelor.network.communicationpermissions.repository.ICommunicationPermissionsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@dagger.Module
object CommunicationPermissionsDi {

    @Provides
    @Singleton
    fun provideCommunicationPermissionsApi(
        okHttpClient: OkHttpClient
    ): CommunicationPermissionsApi {
        // The Kotlin reflection adapter lets Moshi decode plain Kotlin classes, honoring their
        // nullability and default values.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Relative paths on the API interface resolve against this base URL, and Retrofit requires
        // the base URL to end with a slash.
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(CommunicationPermissionsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCommunicationPermissionsRepo(
        communicationPermissionsApi: CommunicationPermissionsApi
    ): ICommunicationPermissionsRepository = CommunicationPermissionsRepository(communicationPermissionsApi)

}
