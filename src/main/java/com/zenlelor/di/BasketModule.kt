/*
 * Provides one shared Moshi instance that uses KotlinJsonAdapterFactory to build adapters for
 * Kotlin classes by reflection.
 */
package com.zenlelor.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object BasketModule {

    @Singleton
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
