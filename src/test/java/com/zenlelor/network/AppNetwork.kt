package com.zenlelor.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.account.di.AccountDi
import com.zenlelor.network.common.di.NetworkModule
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
import dagger.Lazy
import okhttp3.OkHttpClient
import shopserver.ShopServer

/**
 * The app's network stack as its Dagger modules join it (NetworkModule's client with the host,
 * header, token, retry and tracking interceptors, and the app's preferences behind them), pointed
 * at the shop server stand-in. Each test builds its own, as a guest with its own id.
 */
class AppNetwork(guestId: String = "guest-" + System.nanoTime()) {
    val context: Context = ApplicationProvider.getApplicationContext()

    init {
        // The device's id, Firebase and the default uncaught-exception handler come from the app's own
        // Application, which Robolectric starts before each test (TestDefactoApplication).
        ShopServer.start()
    }

    val moshi = BasketModule.provideMoshi()
    val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    val settingsPref = LocalStorageModule.provideSettingsSharedPreference(prefs, moshi)
    val authPref = LocalStorageModule.provideAuthenticationManager(prefs).apply { setGuestId(guestId) }
    val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
    private val deviceUtil = DeviceUtil(context)
    private val versionName = AppModule.provideVersionName()

    val trackingHelper = TrackingModule().let { m ->
        val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(settingsPref)), settingsPref)
        TrackingHelper(authPref, remoteConfig, m.provideTrackRepo(api), settingsPref, deviceUtil, versionName)
    }

    val client: OkHttpClient by lazy {
        val accountApi = Lazy { AccountDi.provideAccountApi(client) }
        NetworkModule.provideOkHttpClient(
            context = context,
            flipperInterceptor = emptySet(),
            hostInterceptor = NetworkModule.provideHostInterceptor(remoteConfig),
            headerInterceptor = NetworkModule.provideHeaderInterceptor(deviceUtil, settingsPref, authPref, versionName, remoteConfig),
            retryInterceptor = NetworkModule.provideRetryInterceptor(NetworkModule.provideNetworkUtils(context), remoteConfig),
            trackingResponseInterceptor = NetworkModule.provideTrackingResponseInterceptor(trackingHelper, remoteConfig, moshi),
            tokenAuthenticator = NetworkModule.provideTokenAuthenticator(accountApi, authPref),
            provideRefreshToken = NetworkModule.provideRefreshToken(accountApi, authPref),
            cache = NetworkModule.provideCache(context)
        )
    }
}
