/*
 * Drives a country-and-language picker and applies the user's choice. Regions are seeded at
 * startup from ContentManager or, if that is empty, from the settings repository; picking a
 * country then fetches its languages. Confirming fetches region details, stores the new culture,
 * refreshes regional settings and string resources, resets analytics and Insider, and evicts the
 * HTTP cache. Screen data lives in CountryLanguageState through setState, while one-off actions
 * (WriteLocalJson, ReadLocalJson, NavigateHome) are emitted as events. The screen must answer
 * those events by calling writeLocalJson or readLocalJson with a Context.
 */
package com.zenlelor.onboarding.countrylanguageSelect

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.GenderHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.LanguageMobileModel
import com.zenlelor.localStorage.model.LogoutType
import com.zenlelor.localStorage.model.RegionModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.localjson.SettingsJsonManager
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.settings.repository.ISettingsRepository
import com.zenlelor.util.managers.SnackBarManager
import com.useinsider.insider.Insider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Cache
import timber.log.Timber

/**
 * Several collaborators are shared storage (ContentManager, shared prefs, the OkHttp cache), so a
 * confirmed change here affects the whole app, not just this screen.
 */
@HiltViewModel
class CountryLanguageSelectViewModel @Inject constructor(
    private val settingsRepository: ISettingsRepository,
    private val settingSharedPref: ISettingsSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val favoriteRepository: FavoriteRepository,
    private val genderHelper: GenderHelper,
    private val cache: Cache,
    private val remoteConfig: IRemoteConfig,
    @Named("versionName") private val versionName: String,
    private val savedStateHandle: SavedStateHandle,
    private val amplitudeService: AmplitudeService,
    private val authenticationManager: AuthenticationManager,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
) : BaseViewModel<CountryLanguageState, CountryLanguageEvent>() {

    /**
     * The Adjust view event fires once per view model instance, before any region data is loaded.
     */
    init {
        adjustService.sendCountrySelectViewEvent()

        // The preselected country is the region whose countryId matches the stored culture,
        // falling back to the first region.
        val regionalList = ContentManager.regionList

        if (regionalList.isNotEmpty()) {
            setState {
                copy(
                    countryList = regionalList,
                    languageList = emptyList(),
                    selectedCountry = regionalList.find { it.countryId == settingSharedPref.getCultureModel()?.countryId }
                        ?: regionalList.first(),
                    initialCultureModel = settingSharedPref.getCultureModel(),
                )
            }
        } else {
            // This path runs only when ContentManager has no cached regions; a null response
            // leaves selectedCountry null.
            launch({
                val regionList = settingsRepository.getRegions()
                setState {
                    copy(
                        countryList = regionList,
                        languageList = emptyList(),
                        selectedCountry = regionList?.let {
                            regionList.find { it.countryId == settingSharedPref.getCultureModel()?.countryId }
                                ?: regionList.firstOrNull()
                        },
                        initialCultureModel = settingSharedPref.getCultureModel(),
                    )
                }
            })
        }
    }

    override fun createInitialState() = CountryLanguageState()

    /**
     * Events not handled here are forwarded unchanged through setEvent, so the screen still
     * receives them.
     */
    override fun onTriggerEvent(event: CountryLanguageEvent) {
        when (event) {
            is CountryLanguageEvent.ActionClicked -> {
                // With no language chosen, an error snackbar is shown and nothing is saved.
                if (currentState.selectedLanguage != null) {
                    // Copied into locals so the null check can smart-cast them before the call.
                    val selectedLanguage = currentState.selectedLanguage
                    val selectedCountry = currentState.selectedCountry
                    if (selectedLanguage == null || selectedCountry == null) return
                    actionClicked(
                        event.application,
                        selectedLanguage,
                        selectedCountry
                    )
                } else
                    SnackBarManager.showSnackBar(
                        SnackBarData(
                            message = localRemote("change.data.error"),
                            false
                        )
                    )
            }
            is CountryLanguageEvent.ChangeCountry -> onChangeCountry(event.regionModel)
            is CountryLanguageEvent.ChangeLanguage -> onChangeLanguage(event.language)
            is CountryLanguageEvent.ToggleCountry -> toggleCountry(event.expand)
            is CountryLanguageEvent.ToggleLanguage -> toggleLanguage(event.expand)
            else -> setEvent(event)
        }
    }

    /**
     * The full apply flow runs in one coroutine; its onError and onCompleted handlers both clear the
     * loading flag.
     */
    private fun actionClicked(
        application: Application,
        selectedLanguage: LanguageMobileModel,
        selectedCountryModel: RegionModel,
    ) {
        setState { copy(isLoading = true) }

        launch(
            {
                val regionId = selectedCountryModel.regionCode.orEmpty()

                val regionalDetails =
                    settingsRepository.getRegionDetails(regionId, selectedLanguage.languageCode)

                // If region details come back null, nothing is stored and only onCompleted runs.
                regionalDetails?.let {
                    // The fetched details are overwritten with the chosen language, so the stored
                    // culture reflects the user's pick.
                    it.languageCulture = selectedLanguage.languageCode
                    it.languageIndex = selectedLanguage.languageId

                    // This check must run before setCultureModel, because it compares against the
                    // culture still in prefs. Run afterwards, it would always see the same region
                    // and never log out.
                    if (isCountryChanged(it)) {
                        authenticationManager.doLogout(LogoutType.CHANGE_COUNTRY)
                        authManager.resetGuestEmail()
                        authManager.resetGuestCustomerId()
                        settingSharedPref.setAccountResponseModel(null)
                        basketSharedPref.lastVisitedCache = listOf()
                        basketSharedPref.resetRemovedProductFromBasketItem()
                    }

                    // The basket count is zeroed on every confirm, whether or not the country
                    // changed.
                    basketSharedPref.basketItemCount = 0
                    settingSharedPref.setCultureModel(it)

                    // Cleared before the fetch, so a failed fetch leaves it null. The onError
                    // handler then calls setReadSettingsEvent, which falls back to the saved JSON
                    // file.
                    ContentManager.regionsSettingModel = null
                    val regionsSettingModel = settingsRepository.getRegionalSettings()
                    ContentManager.regionsSettingModel = regionsSettingModel
                    setWriteLocalSettingsEvent()

                    setAnalyticsEvent()
                    // This suspends until string resources are loaded, and it decides whether to
                    // navigate home or show an update.
                    getStringResources(selectedLanguage.languageId)
                    Insider.Instance.init(application, getPartnerName())
                    clearOkHttpCache()
                }
            },
            onError = {
                setReadSettingsEvent(selectedLanguage)
                setState { copy(isLoading = false) }
            },
            onCompleted = { setState { copy(isLoading = false) } }
        )
    }

    /**
     * WriteLocalJson is emitted only when the remote config flag is on.
     */
    private fun setWriteLocalSettingsEvent() {
        if (!remoteConfig.readLocalSettingsEnabled()) return
        setEvent(CountryLanguageEvent.WriteLocalJson)
    }

    /**
     * ReadLocalJson is emitted only when the flag is on and no regional settings were stored
     * before the failure.
     */
    private fun setReadSettingsEvent(selectedLanguage: LanguageMobileModel) {
        if (!remoteConfig.readLocalSettingsEnabled()) return
        if (ContentManager.regionsSettingModel == null) {
            setEvent(CountryLanguageEvent.ReadLocalJson(selectedLanguage.languageId))
        }
    }

    /**
     * Saves the current regional settings under a name keyed by the default region id; for id 5
     * the file is regionalSettings_5.json. readLocalJson uses the same name. If there are no
     * settings in memory, nothing is written.
     */
    fun writeLocalJson(context: Context) {
        launch({
            val regionsSettingModel = ContentManager.regionsSettingModel
            regionsSettingModel?.let {
                SettingsJsonManager
                    .writeJsonToFilesDirAsync(
                        context = context,
                        assetFileName = "regionalSettings_" + settingSharedPref.getDefaultRegionId() + ".json",
                        model = it,
                    )
            }
        })
    }

    /**
     * Restores settings from that file, then repeats the tail of the confirm flow: analytics,
     * string resources, Insider init and cache eviction.
     */
    fun readLocalJson(context: Context, languageId: Int, application: Application) {
        launch({
            val regionsSettingsModel = SettingsJsonManager.readJsonFromFilesDirAsync(
                context = context,
                assetFileName = "regionalSettings_" + settingSharedPref.getDefaultRegionId() + ".json",
                clazz = RegionSettingModel::class.java,
            )
            ContentManager.regionsSettingModel = regionsSettingsModel

            setAnalyticsEvent()
            getStringResources(languageId)
            Insider.Instance.init(application, getPartnerName())
            clearOkHttpCache()
        })
    }

    /**
     * Amplitude is reset before it is set up again, so the new setup follows the newly stored
     * culture.
     */
    private fun setAnalyticsEvent() {
        amplitudeService.resetAmplitude()
        amplitudeService.setupAmplitude(changedLanguage = true)
        amplitudeService.setupAmplitudeForExperiment()
    }

    /**
     * Eviction runs on the IO dispatcher. An IOException is only logged, so a failure here does
     * not reach the caller's onError.
     */
    private suspend fun clearOkHttpCache() {
        withContext(Dispatchers.IO) {
            try {
                cache.evictAll()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Returns true when no culture is stored or its regionId differs. A stored regionId of 3
     * against a new regionId of 3 gives false; no stored culture gives true.
     */
    private fun isCountryChanged(cultureModel: CultureModel): Boolean {
        val prevCultureModel = settingSharedPref.getCultureModel()
        return !(prevCultureModel != null && prevCultureModel.regionId == cultureModel.regionId)
    }

    private suspend fun getStringResources(
        selectedLanguageId: Int,
    ) {
        launchSuspended(
            {
                // Favorites are cleared before the new string resources are fetched.
                favoriteRepository.clearFavorites()
                val stringResources =
                    settingsRepository.getStringResources(versionName, VERSION)
                ContentManager.stringResources = stringResources.toMutableList()

                // Compares against the culture captured at init, not the one just saved, so
                // returning to the original language shows no info snackbar.
                if (currentState.initialCultureModel?.languageIndex.safeGet() != selectedLanguageId) {
                    basketSharedPref.resetLastVisitedCache()
                    // The info message is shown only when the lookup returns text other than the
                    // key itself.
                    if (!localRemote("change.data.info").contains("change.data.info")) {
                        SnackBarManager.showSnackBar(
                            SnackBarData(
                                message = localRemote("change.data.info"),
                                true,
                            ),
                        )
                        // Holds navigation for one second so the snackbar is visible before
                        // leaving the screen.
                        delay(1000)
                    }
                }
                // Update checking happens only when the saved-state flag is true. A non-null
                // update model goes into state instead of navigating; a null one navigates home.
                if (savedStateHandle.get<Boolean>(KEY_CHECK_VERSION) == true) {
                    val checkUpdateModel = settingsRepository.checkUpdates(versionName)
                    checkUpdateModel?.let {
                        setState {
                            copy(updateModel = it)
                        }
                    } ?: run {
                        setEvent(CountryLanguageEvent.NavigateHome)
                    }
                } else {
                    setEvent(CountryLanguageEvent.NavigateHome)
                }
            },
            onError = {
                SnackBarManager.showSnackBar(
                    SnackBarData(message = localRemote("change.data.error"), false),
                )
            },
            onCompleted = { setState { copy(isLoading = false) } }
        )
    }

    /**
     * Picking a country clears the chosen language and collapses the list. isClickEnable stays
     * false until the fetch ends.
     */
    private fun onChangeCountry(regionModel: RegionModel) {
        setState {
            copy(
                selectedCountry = regionModel,
                selectedLanguage = null,
                countryExpanded = false,
                isClickEnable = false,
            )
        }
        launch(
            {
                // A region without an id stops here, yet onCompleted still sets isClickEnable to true.
                val regionId = regionModel.id ?: return@launch
                val languages = settingsRepository.getLanguagesForRegion(regionId)
                // Prefer the current culture's language, then the region's default language
                val language = languages.find {
                    it.languageCode == settingSharedPref.getCultureModel()?.languageCulture
                } ?: languages.find {
                    it.languageId == regionModel.defaultRegionLanguageId
                }
                // If neither preferred language is found, the first language returned is selected.
                setState {
                    copy(
                        languageList = languages,
                        selectedLanguage = language ?: languages.firstOrNull(),
                    )
                }
            },
            onCompleted = { setState { copy(isClickEnable = true) } }
        )
    }

    /**
     * Choosing a language also collapses the language list.
     */
    private fun onChangeLanguage(
        languageMobileModel: LanguageMobileModel,
    ) = setState {
        copy(selectedLanguage = languageMobileModel, languageExpanded = false)
    }

    private fun toggleCountry(toggle: Boolean) = setState {
        copy(countryExpanded = toggle)
    }

    private fun toggleLanguage(toggle: Boolean) = setState {
        copy(languageExpanded = toggle)
    }

    /**
     * Maps the stored culture to the Insider partner name, and the first matching country check
     * wins. A null culture or an unlisted country falls back to the Turkey name.
     */
    private fun getPartnerName(): String {
        val defaultTurkey = "defactotr"
        val cultureModel = settingSharedPref.getCultureModel()
        return when {
            cultureModel?.isTurkey.safeGetFalse() -> defaultTurkey
            cultureModel?.isAzerbaijan.safeGetFalse() -> "defactoaz"
            cultureModel?.isKazakhstan.safeGetFalse() -> "defactokz"
            cultureModel?.isEgypt.safeGetFalse() -> "defactoeg"
            cultureModel?.isIraq.safeGetFalse() -> "defactosouthiraq"
            cultureModel?.isMorocco.safeGetFalse() -> "defactomorocco"
            cultureModel?.isGermany.safeGetFalse() -> "defactode"
            else -> defaultTurkey
        }
    }

    /**
     * True when GenderHelper holds a non-empty gender tab id.
     */
    fun isTabIdSelected(): Boolean {
        return genderHelper.getGenderTabId().isNotEmpty()
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName = screenName, screenClass = screenClass)
    }

    /**
     * VERSION is passed as the second argument of getStringResources. KEY_CHECK_VERSION is read
     * from SavedStateHandle to decide whether to check for updates.
     */
    companion object {
        private const val VERSION = "101313"
        private const val KEY_CHECK_VERSION = "checkVersion"
    }
}
