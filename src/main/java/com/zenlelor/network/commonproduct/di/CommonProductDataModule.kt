/*
 * Dagger bindings that build the Retrofit client for CommonProductApi on the shared OkHttpClient.
 * They wrap that client in CommonProductRepository together with the analytics tracking
 * repository. Both are singletons, so one API instance backs every user of the repository.
 */
package com.zenlelor.network.commonproduct.di

import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository
import com.zenlelor.network.commonproduct.api.CommonProductApi
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object CommonProductDataModule {

    @Provides
    @Singleton
    fun provideProductApi(
        okHttpClient: OkHttpClient,
    ): CommonProductApi {
        // KotlinJsonAdapterFactory lets Moshi map JSON onto Kotlin classes by reflection,
        // honouring the nullability and constructor defaults of the response models.
        val moshi =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(CommonProductApi::class.java)
    }

    /**
     * Dagger supplies productApi from the provider above.
     */
    @Provides
    @Singleton
    fun provideProductRepo(
        productApi: CommonProductApi,
        analyticsTrackingRepository: IAnalyticsTrackingRepository,
    ): ICommonProductRepository = CommonProductRepository(productApi, analyticsTrackingRepository)

}
