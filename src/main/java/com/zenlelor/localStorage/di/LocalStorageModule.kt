/*
 * Hilt module in the singleton component that builds one app-wide instance of each local storage
 * class. Every preferences-based store gets the same SharedPreferences from
 * provideBaseSharedPreference, so all of them read and write one private file. Gson, Moshi and
 * IRemoteConfig are not provided here, so another module in the graph must supply them. The
 * favorites store also gets the authentication store, so Dagger builds that one first.
 */
package com.zenlelor.localStorage.di

import android.content.Context
import android.content.SharedPreferences
import com.zenlelor.localStorage.ContentPrefs
import com.zenlelor.localStorage.FileRepository
import com.zenlelor.localStorage.IFileRepository
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.MenuPrefs
import com.zenlelor.localStorage.SearchHistoryPrefs
import com.zenlelor.localStorage.authmanager.AuthenticationSharedPref
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.BasketSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.favoritemanager.FavoriteSharedPref
import com.zenlelor.localStorage.favoritemanager.IFavoriteSharedPref
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.localStorage.settingsManager.SettingSharedPref
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocalStorageModule {

    @Provides
    @Singleton
    fun providePermissionManager(@ApplicationContext context: Context): PermissionManager {
        return PermissionManager(context)
    }

    @Provides
    @Singleton
    fun provideFileRepository(@ApplicationContext context: Context): IFileRepository {
        return FileRepository(context)
    }

    @Provides
    @Singleton
    fun provideLandingPagePrefs(sharedPreferences: SharedPreferences): ContentPrefs {
        return ContentPrefs(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideMenuPrefs(sharedPreferences: SharedPreferences): MenuPrefs {
        return MenuPrefs(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideSearchHistoryPrefs(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): SearchHistoryPrefs {
        return SearchHistoryPrefs(sharedPreferences, gson)
    }

    @Provides
    @Singleton
    fun provideBaseSharedPreference(
        @ApplicationContext context: Context
    ): SharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideSettingsSharedPreference(
        sharedPreferences: SharedPreferences,
        moshi: Moshi
    ): ISettingsSharedPref {
        return SettingSharedPref(sharedPreferences, moshi)
    }

    @Provides
    @Singleton
    fun provideAuthenticationManager(sharedPreferences: SharedPreferences): IAuthenticationSharedPref {
        return AuthenticationSharedPref(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideBasketPrefs(
        sharedPreferences: SharedPreferences,
        moshi: Moshi,
        remoteConfig: IRemoteConfig
    ): IBasketSharedPref {
        return BasketSharedPref(sharedPreferences, moshi, remoteConfig)
    }

    @Provides
    @Singleton
    fun provideFavoriteSharedPref(
        sharedPreferences: SharedPreferences,
        moshi: Moshi,
        remoteConfig: IRemoteConfig,
        authManager: IAuthenticationSharedPref
    ): IFavoriteSharedPref {
        return FavoriteSharedPref(sharedPreferences, moshi, remoteConfig, authManager)
    }
}
