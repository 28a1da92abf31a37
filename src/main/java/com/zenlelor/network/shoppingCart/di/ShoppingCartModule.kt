/*
 * Dagger module that builds the shopping cart network layer once per component: a Retrofit
 * ShoppingCartApi on the injected OkHttpClient, then a repository combining that API with the CMS
 * API.
 */
package com.zenlelor.network.shoppingCart.di

import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.shoppingCart.api.ShoppingCartApi
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.network.shoppingCart.repository.ShoppingCartRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ShoppingCartModule {

    /**
     * Moshi here registers the reflective Kotlin adapter factory, and request paths declared on
     * ShoppingCartApi are resolved against the base URL unless they are absolute.
     */
    @Singleton
    @Provides
    fun provideCartApi(okHttpClient: OkHttpClient): ShoppingCartApi =
        Retrofit.Builder().baseUrl("https://localhost/")
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
            .client(okHttpClient)
            .build()
            .create(ShoppingCartApi::class.java)

    /**
     * Reuses the singleton ShoppingCartApi from provideCartApi.
     */
    @Singleton
    @Provides
    fun provideCartRepo(shoppingCartApi: ShoppingCartApi, cmsModuleApi: CmsModuleApi): IShoppingCartRepository =
        ShoppingCartRepository(shoppingCartApi, cmsModuleApi)

}
