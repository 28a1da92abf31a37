/*
 * Builds the app-wide services in field order over one AppNetwork, so every service shares its
 * context, client and preferences. Kotlin initialises properties in declaration order, so each
 * field must stay below the fields it uses. For example, authenticationManager takes nine of the
 * fields above it. signIn registers a new customer on ShopServer and gets a token through the
 * login repository over the same client. It then writes that token into authPref, so anything
 * reading authPref afterwards sees a signed-in session.
 */
package com.zenlelor

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.model.AuthModel
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
import kotlinx.coroutines.runBlocking
import shopserver.ShopServer

/**
 * The app-wide services that view models take (preferences, remote config, analytics, favourites,
 * the authentication manager), built from the app's Dagger modules over [network] as the Hilt
 * component builds them, for a visitor of the shop's first region.
 */
class AppServices(val network: AppNetwork = AppNetwork()) {
    /**
     * Every Android-bound service below takes this same context, including the Application cast
     * that amplitude's provider needs.
     */
    val context = network.context
    /**
     * apply runs once, while the object is built, so the culture model is already set before
     * genderHelper and the tracking header interceptor receive settingsPref.
     */
    val settingsPref = network.settingsPref.apply {
        setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
    }
    val authPref = network.authPref
    val moshi = BasketModule.provideMoshi()
    val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
    val deviceUtil = DeviceUtil(context)
    val versionName = AppModule.provideVersionName()
    val helpers = HelperModule()
    val genderHelper = GenderHelper(settingsPref)
    /**
     * The tracking client gets an empty interceptor set, so the header interceptor built over
     * settingsPref is the only one it adds.
     */
    val trackingHelper = TrackingModule().let { m ->
        val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(settingsPref)), settingsPref)
        TrackingHelper(authPref, remoteConfig, m.provideTrackRepo(api), settingsPref, deviceUtil, versionName)
    }
    val basketPref = LocalStorageModule.provideBasketPrefs(prefs, moshi, remoteConfig)
    val favoriteRepository = FavoriteDataModule.provideFavoriteRepo(
        FavoriteDataModule.provideFavoriteApi(network.client),
        LocalStorageModule.provideFavoriteSharedPref(prefs, moshi, remoteConfig, authPref),
        authPref
    )
    /**
     * The cast throws ClassCastException if network.context is not an Application.
     */
    val amplitude = helpers.provideAmplitudeService(
        context as Application, settingsPref, remoteConfig, authPref, CampaignAttributionManager()
    )
    val insiderService = InsiderService(helpers.provideInsider())
    val firebaseService = FirebaseService()
    /**
     * Built last because it depends on nine services above, including the favourite repository,
     * the basket prefs and the tracking helper.
     */
    val authenticationManager = helpers.provideAuthManger(
        settingsPref, authPref, favoriteRepository, remoteConfig, trackingHelper, basketPref,
        amplitude, insiderService, firebaseService
    )

    /** A new customer of the shop server stand-in, signed in as the login screen leaves the session. */
    fun signIn(): AuthModel {
        // nanoTime gives each call its own address, so repeated sign-ins against one ShopServer
        // state never reuse an email.
        val email = "customer${System.nanoTime()}@mail.example"
        ShopServer.state.register(email, "Secret12", "Ayşe", "Yılmaz", "", null, null)
        // runBlocking holds the calling thread until the token arrives. The converted model is
        // stored in authPref before it is returned.
        return runBlocking { LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client)).oauthToken(email, "Secret12") }.toAuthModel()
            .also { authPref.authModel = it }
    }
}
