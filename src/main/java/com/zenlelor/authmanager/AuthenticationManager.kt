/*
 * Runs the side effects of logout, login and register. It also logs the user out once the stored
 * token is older than a remote-configured number of days. doLogout clears stored account and auth
 * data, sends tracking and analytics events, clears favorites and sets the basket count to zero.
 * controlLoginStatus works out the expiry time and calls doLogout with REFRESH_EXPIRED once that
 * time has passed. Login, register and logout all end by resetting Amplitude and setting it up
 * again through one guarded helper.
 */
package com.zenlelor.authmanager

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.dotNetTicksToEpochMillis
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.model.LogoutType
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Handles logout, login and register tasks and checks the stored authentication state.
 * If the refresh period of the stored token has expired, the user is logged out.
 */
class AuthenticationManager @Inject constructor(
    private val settingSharedPref: ISettingsSharedPref,
    private val authSharedPref: IAuthenticationSharedPref,
    private val favoriteRepository: IFavoriteRepository,
    private val remoteConfig: IRemoteConfig,
    private val trackingHelper: TrackingHelper,
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService
) {

    /**
     * Stored account and auth data are cleared before any event is sent. logoutType only reaches
     * trackingHelper; every other step runs the same way for every type.
     */
    suspend fun doLogout(logoutType: LogoutType) {
        settingSharedPref.setAccountResponseModel(null)
        authSharedPref.logout()
        sendLogoutEvents()
        trackingHelper.trackingSetEvent("UserLogOut")

        trackingHelper.sendLogoutEvent(logoutType.value)
        favoriteRepository.clearFavorites()
        basketSharedPref.basketItemCount = 0
    }

    private fun sendLogoutEvents() {
        insiderService.logoutUser()
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The screen label is fixed, so only the detected source file name changes between calls.
        firebaseService.sendLogoutEvent(
            "Settings Screen",
            className
        )
        amplitudeService.resetAmplitude()
        reinitializeAmplitude()
    }


    fun doLoginTasks() {
        reinitializeAmplitude()
    }

    fun doRegisterTasks() {
        reinitializeAmplitude()
    }

    /**
     * Reinitializes Amplitude and its experiments after login/register.
     */

    private fun reinitializeAmplitude() {
        // Any exception from these three Amplitude calls is logged and swallowed, so callers such
        // as doLogout carry on with their remaining steps.
        try {
            amplitudeService.resetAmplitude()
            amplitudeService.setupAmplitude(changedLanguage = false)
            amplitudeService.setupAmplitudeForExperiment()
        } catch (e: Exception) {
            Timber.e("Error reinitializing Amplitude after login/register: ${e.message}")
        }
    }

    suspend fun controlLoginStatus() {
        val refreshModel = authSharedPref.authModel?.accessToken

        val refreshToken = refreshModel

        // A null or blank token means there is no session, so no expiry check is made and no
        // logout happens.
        if (!refreshToken.isNullOrBlank()) {

            val refreshTokenDays = remoteConfig.refreshExpireDays
            // Converts days to milliseconds: with refreshExpireDays of 7, this is 7 × 86,400,000 =
            // 604,800,000 ms.
            val refreshExpireDaysMillis = (refreshTokenDays * 60 * 60 * 24 * 1000)

            val currentDateMillis = System.currentTimeMillis()


            // issued holds .NET ticks and is converted to Unix epoch milliseconds so it can be
            // compared with System.currentTimeMillis().
            val issued = authSharedPref.authModel?.issued?.let { timeElapsed ->
                timeElapsed.dotNetTicksToEpochMillis()
            }
            val expire = issued.safeGet() + refreshExpireDaysMillis
            val issuedDate = Date(issued.safeGet())
            val expireDate = Date(expire)

            Timber.d("TokenLog:: issued: $issuedDate expire: $expireDate refreshTokenDays $refreshTokenDays refreshExpireDaysMillis $refreshExpireDaysMillis")

            // Only a time strictly later than expire triggers logout, so a check that lands
            // exactly on the expiry millisecond keeps the session.
            if (
                currentDateMillis > expire

            ) {
                doLogout(LogoutType.REFRESH_EXPIRED)
            }
        }
    }
}
