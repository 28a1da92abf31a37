/*
 * Supplies app-wide objects to the graph: a fixed version string, the default Firebase Remote
 * Config instance with bundled defaults and a 60-second minimum fetch interval, an IRemoteConfig
 * wrapper sharing that same instance, and the application context as an unqualified Context.
 */
package com.zenlelor.di

import android.content.Context
import com.zenlelor.R
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.util.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

@Module
object AppModule {

    @Provides
    @Named("versionName")
    fun provideVersionName() = "5.4.3"

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Defaults and settings are applied asynchronously and the returned tasks are not awaited,
        // so the instance is handed out before they finish.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        return firebaseRemoteConfig
    }

    @Provides
    @Singleton
    fun provideRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig): IRemoteConfig {
        return RemoteConfig(firebaseRemoteConfig)
    }

    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context): Context {
        return context
    }
}
