/*
 * Hilt module that makes the singleton component supply AnalyticsTrackingRepository wherever
 * IAnalyticsTrackingRepository is injected, building it through its @Inject constructor.
 */
package com.zenlelor.database.di

import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DatabaseBindingsModule {

    /**
     * The binding is unscoped, so injections can get separate repository instances, but they all
     * share the one singleton database.
     */
    @Binds
    abstract fun bindAnalyticsTrackingRepository(
        impl: AnalyticsTrackingRepository
    ): IAnalyticsTrackingRepository
}
