/*
 * Dagger module that builds one CMS Retrofit API and exposes it through a repository. The API
 * provider creates its own Moshi with the reflective Kotlin adapter factory and combines it with
 * the injected OkHttpClient and the fixed base URL. Both providers are singletons.
 */
package com.zenlelor.network.cms.di

import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.cms.repository.CmsModuleRepository
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object CmsModule {

    /**
     * The trailing slash is required by Retrofit so that relative paths like "Common/LandingPage"
     * resolve under "api/".
     */
    const val BASE_URL = "https://appcache.store.example/api/"

    @Provides
    @Singleton
    fun provideLandingPageApi(okHttpClient: OkHttpClient): CmsModuleApi {

        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build()

        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(CmsModuleApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLandingPageRepo(cmsModuleApi: CmsModuleApi): ICmsModuleRepository = CmsModuleRepository(cmsModuleApi)

}
