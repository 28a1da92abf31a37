/*
 * Dagger module that builds the favorites Retrofit API and the favorite repository as singletons.
 * The API is created on the injected OkHttpClient with a Kotlin-aware Moshi converter. The
 * repository then combines it with the favorite and authentication shared preference stores.
 */
package com.zenlelor.network.favorite.di

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.favoritemanager.IFavoriteSharedPref
import com.zenlelor.network.favorite.api.FavoriteApi
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object FavoriteDataModule {
    @Provides
    @Singleton
    fun provideFavoriteApi(okHttpClient: OkHttpClient): FavoriteApi {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(FavoriteApi::class.java)
    }

    /**
     * Dagger must also be able to supply IFavoriteSharedPref and IAuthenticationSharedPref, which
     * are passed to the repository in this order after the API.
     */
    @Provides
    @Singleton
    fun provideFavoriteRepo(
        favoriteApi: FavoriteApi,
        favoriteSharedPref: IFavoriteSharedPref,
        authManager: IAuthenticationSharedPref,
    ): IFavoriteRepository {
        return FavoriteRepository(favoriteApi, favoriteSharedPref, authManager)
    }

}
