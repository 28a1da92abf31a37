/*
 * Dagger module that builds the customer service Retrofit API on the shared OkHttpClient and then
 * wraps it in the repository. Dagger creates both once as singletons, and the API instance made by
 * the first provider is what the second provider receives.
 */
package com.zenlelor.network.customerService.di

import com.zenlelor.network.customerService.api.CustomerServiceApi
import com.zenlelor.network.customerService.repository.CustomerServiceRepository
import com.zenlelor.network.customerService.repository.ICustomerServiceRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object CustomerServiceModule {

    const val BASE_URL = "https://appcache.retailer.example/api/"

    @Provides
    @Singleton
    fun provideCustomerServiceApi(okHttpClient: OkHttpClient): CustomerServiceApi {
        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, so @Json names
        // and nullable fields are honored.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder().baseUrl("https://appcache.retailer.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi)).client(okHttpClient).build()
            .create(CustomerServiceApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCustomerServiceRepo(customerServiceApi: CustomerServiceApi): ICustomerServiceRepository {
        return CustomerServiceRepository(customerServiceApi)
    }
}
