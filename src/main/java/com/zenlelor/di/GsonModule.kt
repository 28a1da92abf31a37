/*
 * Provides one default-configured Gson instance shared across the graph.
 */
package com.zenlelor.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object GsonModule {

    @Singleton
    @Provides
    fun provideGson() = Gson()
}
