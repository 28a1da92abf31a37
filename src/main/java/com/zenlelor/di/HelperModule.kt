/*
 * Builds the app's helper and analytics objects from shared preferences, remote config and
 * repositories resolved elsewhere in the graph. Most providers are singletons, so each helper is
 * created once and reused. The tracking helper is the exception and is rebuilt on every injection.
 * AuthenticationManager sits on top and takes tracking, analytics, storage and favorites
 * dependencies together, so all of them must be resolvable before it can be created.
 */
package com.zenlelor.di

import android.app.Application
import android.content.Context
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.barcode.BarcodeHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.insider.InsiderHelper
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.product.SizeChartFileHelper
import com.zenlelor.tracking.repository.ITrackingRepository
import com.zenlelor.util.DeviceUtil
import com.google.gson.Gson
import com.useinsider.insider.Insider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

@Module
class HelperModule {

    @Singleton
    @Provides
    fun provideInsiderManager(settingsPref: ISettingsSharedPref): IInsiderHelper {
        return InsiderHelper(settingsPref)
    }

    /**
     * Hands the Insider SDK's existing Instance to the graph instead of constructing one.
     */
    @Singleton
    @Provides
    fun provideInsider(): Insider {
        return Insider.Instance
    }

    @Singleton
    @Provides
    fun provideBarcodeManager() = BarcodeHelper()

    /**
     * Unscoped, so each consumer, AuthenticationManager included, gets its own TrackingHelper;
     * versionName comes from AppModule's named provider.
     */
    @Provides
    fun provideTrackingManager(
        authSharedPref: IAuthenticationSharedPref,
        remoteConfig: IRemoteConfig,
        trackingRepository: ITrackingRepository,
        settingsPref: ISettingsSharedPref,
        deviceUtil: DeviceUtil,
        @Named("versionName") versionName: String,

        ) = TrackingHelper(
        authSharedPref,
        remoteConfig,
        trackingRepository,
        settingsPref,
        deviceUtil,
        versionName,
    )

    /**
     * Receives the application-scoped Context, so this long-lived singleton never holds an
     * activity.
     */
    @Singleton
    @Provides
    fun provideSizeChartFileManager(
        @ApplicationContext context: Context,
        gson: Gson,
    ) = SizeChartFileHelper(context, gson)

    /**
     * Arguments are reordered for the constructor: application is passed fourth, after
     * authSharedPref.
     */
    @Singleton
    @Provides
    fun provideAmplitudeService(
        application: Application,
        settingSharedPref: ISettingsSharedPref,
        remoteConfig: IRemoteConfig,
        authSharedPref: IAuthenticationSharedPref,
        campaignAttributionManager: CampaignAttributionManager
    ) = AmplitudeService(
        settingSharedPref, remoteConfig, authSharedPref, application, campaignAttributionManager
    )

    @Singleton
    @Provides
    fun provideKochavaService(application: Application) = KochavaService(application)

    /**
     * Created once with whichever TrackingHelper it receives at that moment, and keeps that
     * instance for as long as the singleton lives.
     */
    @Singleton
    @Provides
    fun provideAuthManger(
        settingSharedPref: ISettingsSharedPref,
        authSharedPref: IAuthenticationSharedPref,
        favoriteRepository: IFavoriteRepository,
        remoteConfig: IRemoteConfig,
        trackingHelper: TrackingHelper,
        basketSharedPref: IBasketSharedPref,
        amplitudeService: AmplitudeService,
        insiderService: InsiderService,
        firebaseService: FirebaseService

    ) = AuthenticationManager(
        settingSharedPref,
        authSharedPref,
        favoriteRepository,
        remoteConfig,
        trackingHelper,
        basketSharedPref,
        amplitudeService,
        insiderService,
        firebaseService
    )
}
