package com.zenlelor.network

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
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
import org.robolectric.Shadows
import shopserver.ShopServer

/**
 * The app's network stack as its Dagger modules join it (NetworkModule's client with the host,
 * header, token, retry and tracking interceptors, and the app's preferences behind them), pointed
 * at the shop server stand-in. Each test builds its own, as a guest with its own id.
 */
class AppNetwork(guestId: String = "guest-" + System.nanoTime()) {
    val context: Context = ApplicationProvider.getApplicationContext()

    init {
        ShopServer.start()
        // A device always has an ANDROID_ID; Robolectric's has none until one is set.
        if (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a3c0de1f00dbeef")
        }
        declareFirebaseComponents()
        // Crashlytics hands an uncaught exception on to the default handler, and ends the process when
        // there is none (a device always has one, a JVM has none): a call that a finished test left
        // running, failing once Robolectric has reset the settings, would end the whole test run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Exception in thread \"${thread.name}\"")
                error.printStackTrace()
            }
        }
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Firebase checks the key's form (an "A" and 38 more letters) before its first call; this one reaches nothing.
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("AShopServerStandInKeyThatReachesNothing").setProjectId("shop").build()
            )
        }
    }

    /**
     * Firebase finds its components through the meta-data of ComponentDiscoveryService that the
     * Firebase libraries' own manifests carry. The app's manifest does not merge them (yet), so the
     * test declares those that remote config needs when they are missing.
     */
    private fun declareFirebaseComponents() {
        val service = ComponentName(context, ComponentDiscoveryService::class.java)
        val known = runCatching { context.packageManager.getServiceInfo(service, PackageManager.GET_META_DATA) }.getOrNull()
        if (known?.metaData != null) return
        val info = ServiceInfo().apply {
            packageName = context.packageName
            name = service.className
            applicationInfo = context.applicationInfo
            metaData = Bundle().apply {
                listOf(
                    "com.google.firebase.remoteconfig.RemoteConfigRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar",
                ).forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        Shadows.shadowOf(context.packageManager).addOrUpdateService(info)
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
