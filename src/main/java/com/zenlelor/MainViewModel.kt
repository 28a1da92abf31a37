/*
 * Application-level view model that gathers session, settings, language and basket state into
 * MainViewState for the main screen. Construction starts long-lived collectors for global error
 * status, the stored language tag and the basket item count. It also prepares a guest customer,
 * and it triggers a remote config fetch when the concrete RemoteConfig is injected. loadSettings
 * fetches global settings into ContentManager and can mirror them to a JSON file, which is read
 * back when the fetch fails or returns nothing. Authentication errors end in a logout and a
 * MainViewEvent.Logout for the view to handle.
 */
package com.zenlelor

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.newrelic.NewRelicConfig
import com.zenlelor.analyser.newrelic.toNewRelicConfigModel
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.enums.StatusEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.localStorage.model.LogoutType
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.localjson.SettingsJsonManager
import com.zenlelor.network.settings.repository.ISettingsRepository
import com.zenlelor.util.RemoteConfig
import com.zenlelor.util.managers.ErrorManager
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel @Inject constructor(
    private val settingsRepository: ISettingsRepository,
    internal val settingSharedPref: ISettingsSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val authSharedPref: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    @Named("versionName") val versionName: String,
    internal val authenticationManager: AuthenticationManager,
    val adjustService: AdjustService,
    internal val analyser: Analyser
) : BaseViewModel<MainViewState, MainViewEvent>() {

    init {
        errorObserver()
        createGuest()
        onLanguageChanged()
        onBasketCountChanged()

        // Only the concrete RemoteConfig exposes the fetch, so any other IRemoteConfig
        // implementation never sets isRemoteConfigLoaded from here.
        if (remoteConfig is com.zenlelor.util.RemoteConfig) {
            remoteConfig.remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isComplete) {
                        setState { copy(isRemoteConfigLoaded = true) }
                    }
                }
        }
    }

    override fun createInitialState() = MainViewState()

    /**
     * Events from the view are ignored, and all output flows through state and setEvent.
     */
    override fun onTriggerEvent(event: MainViewEvent) {}


    /**
     * Runs on every construction, so the guest email is cleared whenever a new instance is built.
     */
    private fun createGuest() {
        authSharedPref.createGuestCustomerId()
        authSharedPref.resetGuestEmail()
    }

    private fun errorObserver() {
        viewModelScope.launch {
            // collectLatest cancels handling of the previous status when a new one arrives. Only
            // the two statuses below cause a logout, and all others are dropped.
            ErrorManager.errorStatus.collectLatest { status ->
                when (status) {
                    StatusEnum.InvalidPasswordAttempts -> {
                        authenticationManager.doLogout(LogoutType.REFRESH_EXPIRED)
                        setEvent(MainViewEvent.Logout)
                    }
                    StatusEnum.InvalidToken -> {
                        authenticationManager.doLogout(LogoutType.REFRESH_ERROR)
                        setEvent(MainViewEvent.Logout)
                    }
                    else -> {}
                }
            }
        }
    }

    fun loadSettings(context: Context) {
        // When the local fallback is read, its own completion configures analytics and sets
        // isSettingsLoaded once the file has been loaded.
        var readingLocal = false
        launch(
            block = {
                val globalSettings = settingsRepository.getSetting()
                ContentManager.globalSettings = globalSettings

                globalSettings?.let { writeSettings(context = context, settingModel = it) }
                    // Empty: nothing came back, so the local copy is read instead.
                    ?: run { readingLocal = readLocalGlobalSettings(context = context, ) }
            },
            onError = {
                readingLocal = readLocalGlobalSettings(context = context, )

            },
            onCompleted = {
                if (!readingLocal) {
                    initAnalyticsConfigs()
                    setState { copy(isSettingsLoaded = true)}
                }
            }
        )
    }

    private suspend fun writeSettings(context: Context, settingModel: GlobalSettings) {
        // The file is only written while local settings are enabled, which is the same flag that
        // gates reading it back.
        if (!remoteConfig.readLocalSettingsEnabled())
            return
        SettingsJsonManager.writeJsonToFilesDirAsync(context, "globalSettings.json", settingModel)
    }

    /**
     * The trailing comma in the parameter list is legal Kotlin. The read runs in its own launch,
     * so its onError and onCompleted update isSettingsLoaded independently of the caller's onFinish.
     * Returns whether that read was started.
     */
    private fun readLocalGlobalSettings(context: Context, ): Boolean {
        if (!remoteConfig.readLocalSettingsEnabled())
            return false

        launch(
            block = {
                val globalSettingsFromFile =
                    SettingsJsonManager.readJsonFromFilesDirAsync<GlobalSettings>(
                        context,
                        "globalSettings.json",
                        GlobalSettings::class.java
                    )
                ContentManager.globalSettings = globalSettingsFromFile
            },
            onError = {
                setState { copy(isSettingsLoaded = false) }
                Timber.e("MainViewModel::readLocalGlobalSettings:: error: ${it.message}")
            },
            onCompleted = {
                initAnalyticsConfigs()
                setState { copy(isSettingsLoaded = true) }
            }
        )
        return true
    }

    private fun onLanguageChanged() {
        viewModelScope.launch(Dispatchers.IO) {
            val dispatchedFlow = settingSharedPref.languageTag
            // distinctUntilChanged drops consecutive repeats. The unbraced outer if wraps the
            // inner one, so a tag equal to the current deviceLanguageCulture (for example "tr-TR"
            // twice) is skipped, as is a null or blank tag.
            dispatchedFlow.distinctUntilChanged().collect { languageTag ->
                if(languageTag != ContentManager.deviceLanguageCulture)
                if (!languageTag.isNullOrBlank()) {
                    ContentManager.deviceLanguageCulture = languageTag
                    Timber.d("LanguageChangeLog:: languageTag: $languageTag")
                    // Analytics configuration is refreshed after the culture is updated.
                    analyser.setConfigs()
                    setState { copy(
                        languageTag = languageTag,
                        cultureModel = settingSharedPref.getCultureModel()
                    ) }
                }
            }
        }
    }

    private fun initAnalyticsConfigs() {
        analyser.setConfigs()
    }

    private fun onBasketCountChanged() {
        viewModelScope.launch(Dispatchers.IO) {
            val dispatchedFlow = basketSharedPref.getBasketItemCountFlow()
            // Each distinct item count replaces basketItemCount. Because collection runs on
            // Dispatchers.IO, state updates come from a background thread.
            dispatchedFlow.distinctUntilChanged().collect { usable ->
                setState { copy(
                    basketItemCount = usable.safeGet()
                ) }
            }
        }
    }

    /**
     * Delegates to remote config, so the result reflects its current values.
     */
    fun getIsNewrelicEnabled(): Boolean {
        return remoteConfig.isNewrelicEnabled
    }

    fun getNewrelicConfigModel(): NewRelicConfig? {
        return toNewRelicConfigModel(remoteConfig.newrelicConfig())
    }

    /**
     * Forwards the advertising id to AdjustService unchanged.
     */
    fun setAdjustGoogleId(id: String) {
        adjustService.googleAdId = id
    }
}
