/*
 * Dagger module that builds a singleton ReviewsApi over the injected OkHttpClient and binds
 * ReviewsRepository as IReviewsRepository, building its own Moshi and Retrofit instances instead
 * of sharing the password reset module's.
 */
package com.zenlelor.network.reviews.di

import com.zenlelor.network.reviews.api.ReviewsApi
import com.zenlelor.network.reviews.repository.IReviewsRepository
import com.zenlelor.network.reviews.repository.ReviewsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ReviewsModule {

    @Provides
    @Singleton
    fun provideReviewsApi(okHttpClient: OkHttpClient) : ReviewsApi {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(ReviewsApi::class.java)
    }
    /**
     * Dagger binds this by its return type, IReviewsRepository, so the method name does not affect
     * what gets injected.
     */
    @Provides
    @Singleton
    fun provideResetPasswordRepo(reviewsApi: ReviewsApi): IReviewsRepository {
        return ReviewsRepository(reviewsApi)
    }
}
