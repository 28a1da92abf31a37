/*
 * Dagger module that builds the checkout and saved-cards Retrofit services on the shared
 * OkHttpClient, each with its own Moshi converter, and wraps them in repositories. Every provider
 * is @Singleton, so each API and repository is created once per component, and the repositories
 * receive those same API instances. Dagger therefore resolves the APIs, plus CmsModuleApi from
 * elsewhere in the graph, before it builds the repositories.
 */
package com.zenlelor.network.checkout.di

import com.zenlelor.network.checkout.api.CheckoutApi
import com.zenlelor.network.checkout.repository.CheckoutRepository
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.savedcards.api.SavedCardsApi
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.network.savedcards.repository.SavedCardsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class CheckoutModule {

    @Provides
    @Singleton
    fun provideCartApi(okHttpClient: OkHttpClient): CheckoutApi {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, respecting
        // constructor default values and nullability.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder().baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient).build().create(CheckoutApi::class.java)
    }

    /**
     * Binding to the interface lets consumers depend on ICheckoutRepository while this module
     * chooses CheckoutRepository.
     */
    @Provides
    @Singleton
    fun provideCheckoutRepo(
        checkoutApi: CheckoutApi,
        cmsModuleApi: CmsModuleApi
    ): ICheckoutRepository = CheckoutRepository(checkoutApi, cmsModuleApi)

    @Provides
    @Singleton
    fun provideSavedCardsApi(okHttpClient: OkHttpClient): SavedCardsApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder().baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient).build().create(SavedCardsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSavedCardRepo(savedCardsApi: SavedCardsApi): ISavedCardsRepository =
        SavedCardsRepository(savedCardsApi)
}
