/*
 * Runs the splash screen: picks a splash image for the device resolution, works out the user's
 * region and culture, loads regional settings and string resources, checks for an app update, then
 * emits a navigation event. The init block starts everything: it sets the image URL, launches the
 * login check on the IO dispatcher, calls loadSettings and sends the initial tracking event.
 * Loaded data is shared through ContentManager fields, and the WriteLocalJson and ReadLocalJson
 * events ask the view to call writeLocalJson or readLocalJson with a Context. If network loading
 * keeps failing, a saved culture lets the app fall back to the locally stored regional settings
 * file.
 */
package com.zenlelor.onboarding.splash

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.localjson.SettingsJsonManager
import com.zenlelor.network.settings.repository.ISettingsRepository
import com.zenlelor.util.DeviceUtil
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class CustomSplashViewModel @Inject constructor(
    private val settingsRepository: ISettingsRepository,
    private val settingSharedPref: ISettingsSharedPref,
    private val genderHelper: GenderHelper,
    private val deviceUtil: DeviceUtil,
    private val trackingHelper: TrackingHelper,
    private val remoteConfig: IRemoteConfig,
    @Named("versionName") private val versionName: String,
    private val authenticationManager: AuthenticationManager,
    private val amplitudeService: AmplitudeService,
    private val firebaseService: FirebaseService
) : BaseViewModel<CustomSplashState, CustomSplashViewEvent>() {

    override fun createInitialState(): CustomSplashState = CustomSplashState()

    /**
     * Compared with the remote config retry limit in loadSettings' onError; the trailing block of
     * launch increments it.
     */
    private var retryCount: Int = 0
    /**
     * The wait before each attempt, doubled on every retry: 1000 ms, then 2000, then 4000.
     */
    private var retryDelayMillis = 1000L

    init {
        setState {
            // Uses the splash entry whose resolution matches the device.
            val splashUrl = ContentManager.globalSettings
                ?.cmsModuleSplashScreen
                ?.find { it.resolutionEnum == deviceUtil.getResolution() }
                ?.url

            if (splashUrl != null) {
                copy(bgImageUrl = splashUrl)
            } else {
                // With no resolution match, falls back to the first entry's URL, or an empty URL
                // when the global settings or splash list is null.
                val firstItem = ContentManager.globalSettings?.cmsModuleSplashScreen?.firstOrNull()
                copy(bgImageUrl = firstItem?.url ?: "")
            }
        }

        // Runs alongside loadSettings and is not awaited before settings loading starts.
        viewModelScope.launch(Dispatchers.IO) {
            authenticationManager.controlLoginStatus()
        }
        loadSettings()
        trackAppInitial()
    }

    override fun onTriggerEvent(event: CustomSplashViewEvent) {
        setEvent(event)
    }

    private fun loadSettings() {

        // Has three paths. A saved culture calls setRegions(null), so the stored culture is kept.
        // Otherwise an IP-based region lookup is saved and used. If neither exists, the region
        // list is loaded for manual selection.
        launch(block = {
            val cultureModel = settingSharedPref.cultureModel
            delay(retryDelayMillis)
            cultureModel?.let { setRegions(null) } ?: run {
                settingsRepository.getRegionDetailsByIp()?.let { cultureModel ->
                    setRegions(cultureModel)
                } ?: run {
                    val regions = settingsRepository.getRegions()
                    // Stored so the country and language screen has choices; a null response
                    // leaves the previous list in place.
                    regions?.let { ContentManager.regionList = it.toMutableList() }
                    setEvent(CustomSplashViewEvent.NavigateCountryLanguageSelectScreen)
                }
            }
        }, onError = { e ->
            if (retryCount < remoteConfig.getRetryCount()) {
                // Doubling before the recursive call makes the next attempt wait longer, e.g. 1000
                // becomes 2000 ms.
                retryDelayMillis += retryDelayMillis
                loadSettings()
            } else {
                // Once retries run out, a saved culture routes to the local JSON fallback. That
                // fallback emits nothing if local settings are disabled or regional settings are
                // already loaded.
                settingSharedPref.cultureModel?.let { setEventReadLocalRegions() }
                    ?: run {
                        sendLog(TimberTagsEnum.Error, "loadSettings", e.message.toString())
                        setEvent(CustomSplashViewEvent.NavigateToNetworkError)
                    }
            }
        }, onErrorScreen = {
            setEvent(CustomSplashViewEvent.NavigateToNetworkError)
        }) {
            // Counts every finished attempt for the retry limit
            retryCount++
        }
    }

    private fun setEventReadLocalRegions() {
        if (!remoteConfig.readLocalSettingsEnabled()) return
        // Reads from disk only when no regional settings are held in memory.
        if (ContentManager.regionsSettingModel == null) {
            setEvent(CustomSplashViewEvent.ReadLocalJson)
        }
    }

    /**
     * The culture is saved first and regional settings fetched before the write event, so
     * writeLocalJson finds data to store.
     */
    private suspend fun setRegions(cultureModel: CultureModel?) {
        cultureModel?.let { cultureModelResponse ->
            settingSharedPref.setCultureModel(cultureModelResponse)
        }
        ContentManager.regionsSettingModel =
            settingsRepository.getRegionalSettings()

        setWriteSettingsEvent()

        initAmplitude()

        // Launches its own coroutine, so setRegions does not wait for strings or the update check
        // before sending the session start event.
        delayAndGetStringResource()

        trackingHelper.sendSessionStartEvent()
    }

    private suspend fun initAmplitude() {
        amplitudeService.setupAmplitude(false)
        amplitudeService.setupAmplitudeForExperiment()
        amplitudeService.sendSessionStarted()
    }

    /**
     * Sent only when remote config enables local settings, matching the read path's check.
     */
    private fun setWriteSettingsEvent() {
        if (!remoteConfig.readLocalSettingsEnabled()) return
        setEvent(CustomSplashViewEvent.WriteLocalJson)
    }

    fun writeLocalJson(context: Context) {
        launch(block = {
            ContentManager.regionsSettingModel?.let {
                val defaultRegionId = settingSharedPref.getDefaultRegionId()
                // The same name is built in readLocalJson, e.g. region id 5 gives
                // regionalSettings_5.json, so both use one file per default region.
                val stringResourceFileName = "regionalSettings_$defaultRegionId.json"
                SettingsJsonManager.writeJsonToFilesDirAsync(
                    context,
                    stringResourceFileName,
                    it
                )
            }
        })
    }

    fun readLocalJson(context: Context) {
        launch({
            val defaultRegionId = settingSharedPref.getDefaultRegionId()
            val stringResourceFileName = "regionalSettings_$defaultRegionId.json"
            val regionalSettings: RegionSettingModel? =
                SettingsJsonManager.readJsonFromFilesDirAsync(
                    context,
                    stringResourceFileName,
                    RegionSettingModel::class.java
                )
            ContentManager.regionsSettingModel = regionalSettings
            // After loading from disk, continues with strings and the update check, as the network
            // path does.
            delayAndGetStringResource()
        })
    }

    private fun delayAndGetStringResource() {
        launch({
            val stringResources = settingsRepository.getStringResources(
                versionName, "101313"
            )
            ContentManager.stringResources = stringResources.toMutableList()
            // A non-null update model goes into state instead of navigating home; only a null
            // result sends NavigateHome.
            settingsRepository.checkUpdates(versionName)?.let { updateModel ->
                setState { copy(updateModel = updateModel) }
            } ?: run {
                setEvent(CustomSplashViewEvent.NavigateHome)
            }
        }, onError = { e ->
            sendLog(TimberTagsEnum.Error, "loadSettings", e.message.toString())
            setEvent(CustomSplashViewEvent.NavigateToNetworkError)
        })
    }

    private fun trackAppInitial() {
        launch({
            trackingHelper.trackingSetEvent("AppInitial")
        })
    }

    fun getGenderTabId(): String {
        return genderHelper.getGenderTabId()
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
