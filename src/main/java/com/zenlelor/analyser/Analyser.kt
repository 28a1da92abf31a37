/*
 * Gathers the saved account and culture data, the login state and the device id, and pushes them
 * into each injected analytics and marketing service in one pass. Analyser is a singleton, and
 * setConfigs is its single entry point. It reads the settings and authentication stores once and
 * hands those values to each service in turn. Whether the stored access token is non-blank decides
 * the login state, which chooses customerId over guestId for several services. The last step asks
 * Firebase Messaging for the push token asynchronously, so Insider may receive it after setConfigs
 * has returned.
 */
package com.zenlelor.analyser

import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.AccountResponseModel
import com.zenlelor.util.DeviceUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.useinsider.insider.Insider
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.random.Random
import timber.log.Timber

@Singleton
class Analyser @Inject constructor(
    val authSharedPref: IAuthenticationSharedPref,
    val deviceUtil: DeviceUtil,
    val remoteConfig: IRemoteConfig,
    val settingSharedPref: ISettingsSharedPref,
    val amplitudeService: AmplitudeService,
    val insiderService: InsiderService,
    val firebaseService: FirebaseService,
    val adjustService: AdjustService,
    val syteService: SyteService,
    val wawlabsService: WawLabsService,
    val capiService: CapiService,
    val kochavaService: KochavaService,
    @Named("versionName") private val versionName: String
) {

    fun setConfigs() {
        // Both models are read once here, and the same snapshots feed every service below; either
        // may be null, and each use then either falls back to an empty string or passes the null
        // on.
        val accountResponseModel = settingSharedPref.accountResponseModel
        val cultureModel = settingSharedPref.cultureModel

        firebaseService.setAccountResponseModel(accountResponseModel)

        firebaseService.setCultureModel(cultureModel)

        kochavaService.updateCultureModel(cultureModel)

        amplitudeService.setCountryCode(cultureModel?.countryCode ?: "")

        if (!accountResponseModel?.customerId.isNullOrBlank()) {
            amplitudeService.setUserId(accountResponseModel?.customerId ?: "")
        }
        adjustService.cultureModel = cultureModel
        adjustService.appVersion = versionName
        // Adjust gets customerId when a non-blank access token exists and guestId otherwise, with
        // a null id sent as an empty string; the Syte and WawLabs calls below receive the nullable
        // id as it is.
        adjustService.customerId =
            if (!authSharedPref.accessToken.isNullOrBlank())
                authSharedPref.customerId ?: ""
            else
                authSharedPref.guestId ?: ""


        // Insider User Attributes - All available account info
        insiderService.loginUser(
            email = accountResponseModel?.email ?: "",
            uuID = getLoyalityId(accountResponseModel),
            name = accountResponseModel?.firstname ?: "",
            surName = accountResponseModel?.lastname ?: "",
            phoneNumber = "+${ContentManager.regionsSettingModel?.phoneAreaCodeMobile ?: ""}${accountResponseModel?.mobilePhone ?: ""}",
            onlinegiftclubStatus = accountResponseModel?.giftClubMemberType ?: "",
            newsLetterSubscribeIsSendSms = accountResponseModel?.newsLetterSubscribeIsSendSms.safeGetFalse(),
            newsLetterSubscribeIsSubscriber = accountResponseModel?.newsLetterSubscribeIsSubscriber.safeGetFalse(),
            gender = accountResponseModel?.gender ?: "",
            language = cultureModel?.languageCulture ?: ""
        )
        // Insider Tag Fired - Track Session
        val isLoggedIn = !authSharedPref.accessToken.isNullOrBlank()
        insiderService.tagSessionStart(if (isLoggedIn) "logged_in" else "guest")
        insiderService.tagSessionStarted(if (isLoggedIn) "logged_in" else "guest")

        // Syte gets whatever global settings ContentManager holds when this runs.
        syteService.setAppSettings(ContentManager.globalSettings)
        syteService.setDeviceId(deviceUtil.getDeviceId())

        syteService.setGuestOrUserId(
            if (!authSharedPref.accessToken.isNullOrBlank())
                authSharedPref.customerId
            else
                authSharedPref.guestId
        )
        // Random.nextInt(99999999) yields 0 to 99999998, so adding 10000000 gives a session id
        // from 10000000 to 109999998, and each setConfigs call draws a new one.
        syteService.setSessionId(Random.nextInt(99999999) + 10000000)

        wawlabsService.guestOrUserId =
            if (!authSharedPref.accessToken.isNullOrBlank())
                authSharedPref.customerId
            else
                authSharedPref.guestId


        // The CAPI config is fetched from remote config at call time and paired with the same
        // account snapshot.
        capiService.setCapiConfigInfo(remoteConfig.getCapiConfig())
        capiService.accountResponseModel = accountResponseModel

        // Sync FCM token with Insider for push notifications
        syncFcmTokenWithInsider()
    }

    private fun syncFcmTokenWithInsider() {
        // The request is asynchronous: setConfigs returns before either listener runs, and a
        // failure is only logged, so Insider gets no token from this call.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                Insider.Instance.setPushToken(token)
                Timber.d("InsiderService: FCM token synced with Insider")
            }
            .addOnFailureListener { e ->
                Timber.e(e, "InsiderService: Failed to get FCM token")
            }
    }

    /**
     * With a non-blank access token and giftClubLoyalityId 12345, the result is "12345"; a guest,
     * a null model or a null id gives an empty string.
     */
    fun getLoyalityId(accountResponseModel: AccountResponseModel?): String {
        return accountResponseModel?.giftClubLoyalityId?.takeIf {
            !authSharedPref.accessToken.isNullOrBlank()
        }?.toString() ?: ""
    }
}
