/*
 * Provides one DeviceUtil built from the application context. HelperModule's TrackingHelper
 * provider injects it.
 */
package com.zenlelor.di

import android.content.Context
import com.zenlelor.util.DeviceUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class SettingsModule {
    @Singleton
    @Provides
    fun provideDeviceUtil(@ApplicationContext context: Context) = DeviceUtil(context)
}
