/*
 * Dagger module that builds one Retrofit-backed ProductApi and hands that same instance to both
 * the product and search-store repositories. The product repository also receives CmsModuleApi.
 * Because every provider is a singleton, the API object and each repository are created once per
 * component.
 */
package com.zenlelor.network.product.di

import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.product.api.ProductApi
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.network.product.repository.ISearchStoreRepository
import com.zenlelor.network.product.repository.ProductRepository
import com.zenlelor.network.product.repository.SearchStoreRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ProductDataModule {

    @Provides
    @Singleton
    fun provideProductApi(okHttpClient: OkHttpClient): ProductApi {

        // KotlinJsonAdapterFactory decodes by reflection over Kotlin constructors. A JSON null, or
        // a missing key, for a non-null property that has no default fails with JsonDataException.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // Relative endpoint paths such as api/Product/GetProduct are appended to this base URL.
        // Every request goes through the injected shared OkHttpClient.
        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(ProductApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProductRepo(productApi: ProductApi, cmsModuleApi: CmsModuleApi): IProductRepository {

        return ProductRepository(productApi, cmsModuleApi)
    }

    /**
     * Although the method name mentions stock notify, it returns SearchStoreRepository, built on
     * the same singleton ProductApi.
     */
    @Provides
    @Singleton
    fun provideProductStockNotifyRepo(
        productApi: ProductApi,
    ): ISearchStoreRepository {
        return SearchStoreRepository(productApi)
    }
}
