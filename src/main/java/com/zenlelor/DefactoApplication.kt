/*
 * Starts the app-wide services once, in onCreate, before any screen runs. The stored culture model
 * drives several steps: it picks the Insider partner name, goes to the Kochava service, and
 * supplies the language key for the Sentry flag and replay rates, with tr-TR used when it is
 * absent. If Insider setup fails, only a stack trace is printed and the rest of onCreate still
 * runs. Every injected Initializer then runs, and Hilt's worker factory reaches WorkManager
 * through the configuration provider. The two app start metrics calls bracket the whole body so
 * its duration is measured.
 */
package com.zenlelor

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil3.ImageLoader
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.model.getPartnerName
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.util.DeeplinkConstant
import com.zenlelor.util.DeviceUtil
import com.zenlelor.util.Initializer
import com.zenlelor.util.listenOnInsiderCallBack
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.useinsider.insider.Insider
import dagger.hilt.android.HiltAndroidApp
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.protocol.User
import javax.inject.Inject

/**
 * Application class for Defacto App with Hilt Dependency Injection
 * HiltAndroidApp annotation triggers Hilt's code generation, including a base class
 * for the application
 *
 * Initializes SentryAndroid when it is enabled in remote config
 *
 * Replay sampling rates are read from remote config
 *
 * @property sharedPreferences For accessing culture and language preferences
 * @property remoteConfig For accessing replay sampling configuration
 *
 * @constructor Creates DefactoApplication instance
 * @see Application
 */
@HiltAndroidApp
open class DefactoApplication : Hilt_DefactoApplication(), Configuration.Provider {

    @Inject lateinit var remoteConfig: IRemoteConfig
    @Inject lateinit var sharedPreferences: ISettingsSharedPref
    @Inject lateinit var basketSharedPref: IBasketSharedPref
    @Inject lateinit var authSharedPref: IAuthenticationSharedPref
    @Inject lateinit var favoriteRepository: IFavoriteRepository
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var trackingHelper: TrackingHelper
    /**
     * Hilt multibinding set of every bound Initializer, run by setupDebugTools in the set's
     * iteration order; an empty set runs nothing.
     */
    @Inject lateinit var initializers: Set<@JvmSuppressWildcards Initializer>
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var kochavaService: KochavaService

    private val deviceUtil: DeviceUtil? = null

    /**
     * Rebuilt on every read, and needs Hilt injection to have filled workerFactory first,
     * otherwise the lateinit access throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Start measuring Application.onCreate time
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // Insider is initialised before its current user is read, and push opt-in mirrors the
        // system notification setting, so disabled notifications are reported as opted out.
        try {
            val partnerName = sharedPreferences.getCultureModel()?.getPartnerName() ?: "YOUR_INSIDER_PARTNER_NAME"
            Insider.Instance.init(this, partnerName)

            val notificationManager = NotificationManagerCompat.from(this)
            val isNotificationsEnabled = notificationManager.areNotificationsEnabled()

            Insider.Instance.getCurrentUser()?.let { insiderUser ->
                insiderUser.setPushOptin(isNotificationsEnabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Deeplinks from Insider callbacks are stored as pending for later handling rather than
        // opened here.
        listenOnInsiderCallBack(onDeeplinkFound = { deeplinkUrl ->
            DeeplinkConstant.pendingDeepLink = deeplinkUrl
        })

        // ContentManager is given the settings and remote config it reads from.
        ContentManager.init(sharedPreferences, remoteConfig)

        FirebaseApp.initializeApp(this)
        kochavaService.initialize("YOUR_KOCHAVA_APP_GUID")
        // The culture model may be null when none is stored, and it is passed on unchanged.
        kochavaService.updateCultureModel(sharedPreferences.getCultureModel())

        setupDebugTools(initializers, this)

        val performance = FirebasePerformance.getInstance()
        // Set from the remote config flag on every start, so false turns Firebase performance
        // collection off.
        performance.isPerformanceCollectionEnabled = remoteConfig.isPerformanceMonitoringEnabled

        // Initialize Sentry if enabled in configuration
        if (remoteConfig.getSentryEnabled(sharedPreferences.getCultureModel()?.languageCulture ?: DEFAULT_LANGUAGE)) {
            sentryInit()
        }

        // End measuring Application.onCreate time
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Initializes Sentry with configuration from remote config
     */
    private fun sentryInit() {
        SentryAndroid.init(this) { options ->
            // Configure Sentry DSN
            options.dsn = remoteConfig.sentryAndroidDsnCode

            // Set traces sample rate (what percentage of transactions to record)
            options.tracesSampleRate = 1.0

            // Get replay configuration from remote config
            val onErrorRate = remoteConfig.getOnErrorSampleRate(
                sharedPreferences.getCultureModel()?.languageCulture ?: DEFAULT_LANGUAGE
            ).toDoubleOrNull() ?: 0.1  // 10%

            // A missing or non-numeric remote value falls back to 0.0, which keeps whole-session
            // replay off; a value of "0.25" would record a quarter of sessions.
            val sessionRate = remoteConfig.getSessionSampleRate(
                sharedPreferences.getCultureModel()?.languageCulture ?: DEFAULT_LANGUAGE
            ).toDoubleOrNull() ?: 0.0  // 0%

            // Configure session replay based on remote config
            options.sessionReplay.onErrorSampleRate = onErrorRate
            options.sessionReplay.sessionSampleRate = sessionRate

            // Configure privacy settings for replay
            options.sessionReplay.setMaskAllText(false)
            options.sessionReplay.setMaskAllImages(false)
        }

        // Configure scope with user information
        Sentry.configureScope { scope ->
            val user = User()
            user.id = deviceUtil?.getDeviceId()

            // The scope is set after init, so the user, tag and extra attach to every event sent
            // afterwards.
            scope.user = user
            scope.setTag("platform", "Android")
            scope.setExtra("app_name", "DefactoApp")
        }
    }

    /**
     * Runs each injected Initializer with this application; it is called once from onCreate, after
     * Firebase and Kochava are set up.
     */
    private fun setupDebugTools(initializers: Set<Initializer>, application: DefactoApplication) {
        for (initializer in initializers) {
            initializer.initialize(application)
        }
    }

    companion object {
        /**
         * Language culture for the Sentry flag and replay-rate lookups when no culture model is
         * stored.
         */
        private const val DEFAULT_LANGUAGE = "tr-TR"
    }
}
