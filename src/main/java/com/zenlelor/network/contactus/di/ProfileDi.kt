/*
 * Dagger module that builds the singleton ContactUsApi with Moshi and the injected OkHttpClient,
 * then binds ContactUsRepository to IContactUsRepository using that API.
 */
package com.zenlelor.network.contactus.di

import com.zenlelor.network.contactus.api.ContactUsApi
import com.zenlelor.network.contactus.repository.ContactUsRepository
import com.zenlelor.network.contactus.repository.IContactUsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@dagger.Module
object ProfileDi {

    @Provides
    @Singleton
    fun provideContactUsApi(
        okHttpClient: OkHttpClient
    ): ContactUsApi {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // This Retrofit instance is separate from the permissions module's, with the same base URL
        // and converter, so the two share only the injected OkHttpClient.
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(ContactUsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileRepo(contactUsApi: ContactUsApi): IContactUsRepository =
        ContactUsRepository(contactUsApi)

}
