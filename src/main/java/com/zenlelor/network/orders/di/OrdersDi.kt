/*
 * Registers the order networking graph with Dagger: a Retrofit-backed OrdersApi, the
 * OrdersRepository that wraps it behind IOrdersRepository, and a separately named HTTP client with
 * fixed timeouts. Each binding is @Singleton, so one instance is shared per component.
 */
package com.zenlelor.network.orders.di

import com.zenlelor.network.orders.api.OrdersApi
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.repository.OrdersRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object OrdersDi {

    @Provides
    @Singleton
    fun provideOrdersApi(okHttpClient: OkHttpClient): OrdersApi {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(OrdersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOrdersRepository(ordersApi: OrdersApi): IOrdersRepository {
        return OrdersRepository(ordersApi)
    }
    @Provides
    @Singleton
    @Named("formClient")
    fun provideFormOkHttpClient(): OkHttpClient {
        // Connect, read and write are each capped at 30 seconds on their own, not as one total
        // budget.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
