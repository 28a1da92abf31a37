/*
 * Drives the profile screen. At construction it gathers session data, culture, remote config and
 * region settings into one ProfileViewState, and later repository calls refresh parts of that
 * state. UI actions arrive through onTriggerEvent. The few handled here change the modal state,
 * check the camera permission or look up guest orders. Every other event, including the Navigate
 * events raised internally, passes through setEvent for the screen to consume. Values read early,
 * such as dehaModel, genderId and the culture model, feed later builders like dehaUrl and
 * getBriroRelConfig.
 */
package com.zenlelor.profile.profile.viewModel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.getGcPrice
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.md5
import com.zenlelor.extensions.getMaskName
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.GamificationModels
import com.zenlelor.model.BriroRelRemoteConfigModel
import com.zenlelor.model.convertJsonToGamificationModels
import com.zenlelor.model.toUiModel
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.network.profile.repository.IProfileRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.profile.orders.model.FilterTypeEnum
import com.zenlelor.profile.orders.model.OrderListFilter
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.util.managers.SnackBarManager
import com.brirorel.brirorel.config.BriroRelConfig
import com.zenlelor.briroRel.DFBriroRelListener
import com.brirorel.brirorel.config.BriroRelTheme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Year
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray

/**
 * Dependencies are injected; versionName is the named string that is both shown in state and sent
 * to the update check.
 */
class ProfileViewModel @Inject constructor(
    @Named("versionName") private val versionName: String,
    private val profileRepository: IProfileRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val permissionManager: PermissionManager,
    private val cartRepository: IShoppingCartRepository,
    private val orderRepository: IOrdersRepository,
    private val settingSharedPref: ISettingsSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val amplitudeService: AmplitudeService,
    private val accountRepository: AccountRepository,
    private val savedStateHandle: SavedStateHandle,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val authenticationManager: AuthenticationManager
) : BaseViewModel<ProfileViewState, ProfileViewEvent>() {


    /**
     * Filled asynchronously by getGenderTypeId; it stays null until the account fetch returns, so
     * dehaUrl called earlier has no gender value to add.
     */
    var genderId: String? = null

    /**
     * Read once at construction. The flag is on only when the variant's "aiAssistantisActive"
     * value is the text true in any letter case; a missing variant or value gives false.
     */
    val shouldShowDeha: Boolean by mutableStateOf(
        amplitudeService.getVariant("stil-asistani-i-o")?.get("aiAssistantisActive").toBoolean()
    )

    /**
     * First is the base URL and second the variant name, both from the same variant lookup; either
     * becomes an empty string when absent. Both are consumed by dehaUrl.
     */
    val dehaModel: Pair<String, String> by mutableStateOf(
        Pair(
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")
                ?.get("aiAssistanturl").orEmpty(),
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")
                ?.get("variant").orEmpty()
        )
    )

    override fun createInitialState(): ProfileViewState {
        return ProfileViewState()
    }

    /**
     * Routes the events that need local work; everything else falls to setEvent unchanged, so
     * adding a case here stops that event from reaching the screen.
     */
    override fun onTriggerEvent(event: ProfileViewEvent) {
        when (event) {
            is ProfileViewEvent.OnCameraPermissionResult -> handleCameraPermissionResult(event.isGranted)
            is ProfileViewEvent.OnFastLoginButtonClicked -> onFastLoginButtonClicked()
            is ProfileViewEvent.LoginCheckForScanAndGo -> loginCheckForScanAndGo()
            is ProfileViewEvent.ShowFingerPrintSuccessDialog -> {
                // The success dialog is opened as state rather than as an event, so it stays until
                // a dismiss call resets modalState.
                setState {
                    copy(
                        modalState = ProfileModalState.FingerPrintSuccessDialog
                    )
                }
            }
            is ProfileViewEvent.CheckOrderList -> {
                checkOrderList()
            }
            // A server menu entry opens the screen its link names, as the category menu opens an entry without
            // children; a link the route table maps to no screen opens nothing.
            is ProfileViewEvent.NavigateMenu -> {
                LinkModelRouteProvider(event.model.link, authSharedPref, authenticationManager).getRoute()
                    ?.let { setEvent(ProfileViewEvent.Navigate(it)) }
            }

            else -> {
                // This is also the path taken by the Navigate events this class raises through
                // onTriggerEvent.
                setEvent(event)
            }
        }
    }

    /**
     * Runs once per instance: it starts the gender fetch, builds the initial state, then starts
     * the gift club price fetch on top of that initial state.
     */
    init {
        getGenderTypeId()
        // Both flags fall back to false when no culture model is stored.
        val isEgypt = safeGetFalse(settingSharedPref.getCultureModel()?.isEgypt)
        val isTurkey = safeGetFalse(settingSharedPref.getCultureModel()?.isTurkey)
        // Here userIsLogin means an auth model is stored, whereas refreshProfile recomputes it
        // from a non-empty access token. Culture-dependent remote config lookups fall back to the
        // tr-TR culture when none is stored.
        setState {
            copy(
                userIsLogin = authSharedPref.getAuthModel() != null,
                version = versionName,
                name = authSharedPref.getAuthModel()?.name ?: "",
                token = authSharedPref.getAccessToken() ?: "",
                servicePhoneNumberText = servicePhoneNumberText(),
                servicePhoneNumber = servicePhoneNumber(),
                isGcUser = safeGetFalse(authSharedPref.getAuthModel()?.isGiftClubUser),
                isScanAndGoEnabledFromRemoteConfig = remoteConfig.isScanAndGoEnabled(settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"),
                isTurkey = isTurkey,
                isEgypt = isEgypt,
                giftClubCheck = safeGetFalse(ContentManager.regionsSettingModel?.giftClubCheck),
                giftClubPointViewEnabled = remoteConfig.giftClubPointView(settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"),
                giftClubTierEnableApp = ContentManager.regionsSettingModel?.giftClubTierEnableApp ?: false,
                queryMemberCampaignsEnabledApp = safeGetFalse(ContentManager.regionsSettingModel?.queryMemberCampaignsEnabledApp),
                cultureModel = settingSharedPref.getCultureModel(),
            )
        }
        getGiftClubPointModel()
        viewModelScope.launch {
            // A missing or null saved-state entry counts as false.
            val shouldOpenGameScreen: Boolean = safeGetFalse(savedStateHandle.get<Boolean?>("shouldOpenGameScreen"))
            val gameId: String?  = savedStateHandle.get<String?>("gameId")
            if (shouldOpenGameScreen)
            {
                // Waits two seconds, then asks the screen to open the game as if the banner were
                // tapped; the coroutine is cancelled with viewModelScope if the view model is
                // cleared first.
                delay(2_000)
                setEvent(ProfileViewEvent.OnGameBannerClicked)
            }
        }
    }

    /**
     * For right-to-left cultures the number's space-separated groups are reversed and the plus
     * sign moved to the end, so "+A B C" becomes "C B A+"; other cultures get the localized text
     * unchanged.
     */
    private fun servicePhoneNumberText() =
        if (settingSharedPref.getCultureModel()?.isRightToLeftLanguage == true)
            localRemote("customer.service.phone.number").replace("+", "").split(" ").reversed()
                .joinToString(" ") + "+"
        else
            localRemote("customer.service.phone.number")

    /**
     * The unmodified localized number, stored in state apart from the display text produced above.
     */
    private fun servicePhoneNumber() = localRemote("customer.service.phone.number")

    /**
     * Entry point for the scan-and-go button; it only checks the camera permission, and that
     * result decides where to go.
     */
    private fun loginCheckForScanAndGo() {
        checkCameraPermission()
    }

    /**
     * Requires a stored auth model with a non-null access token. A region giftClubCheck of exactly
     * false skips the fetch, while a missing region model still fetches.
     */
    private fun getGiftClubPointModel() {
        if (authSharedPref.getAuthModel() != null && authSharedPref.getAuthModel()?.accessToken != null) {
            if (ContentManager.regionsSettingModel?.giftClubCheck == false)
                return
            // The price replaces gcPrice only when the call succeeds
            // with a positive giftClubPrice; a zero, negative or null price leaves the earlier
            // gcPrice text in place.
            launch(
                block = {
                    val model = cartRepository.getGiftClubPointModel()
                    model?.giftClubPrice?.let {
                        if (it > 0) {
                            setState {
                                // With tier display enabled the shown amount is
                                // totalGiftClubPrice, otherwise giftClubPrice. Either is formatted
                                // by getGcPrice with the region's penny settings, using two
                                // fraction digits when unset, and is followed by a space and the
                                // currency display name.
                                copy(
                                    gcPrice = if (safeGetFalse(ContentManager.regionsSettingModel?.giftClubTierEnableApp)) {
                                        "${
                                            model.totalGiftClubPrice.getGcPrice(
                                                ContentManager.regionsSettingModel?.giftClubPricePennyEnabled
                                                    ?: false,
                                                ContentManager.regionsSettingModel?.giftClubPricePennyRoundUp
                                                    ?: false,
                                                ContentManager.regionsSettingModel?.giftClubPricePennyFraction
                                                    ?: 2
                                            )
                                        } ${ContentManager.regionsSettingModel?.currencyDisplayName}"
                                    } else {
                                        "${
                                            it.getGcPrice(
                                                ContentManager.regionsSettingModel?.giftClubPricePennyEnabled
                                                    ?: false,
                                                ContentManager.regionsSettingModel?.giftClubPricePennyRoundUp
                                                    ?: false,
                                                ContentManager.regionsSettingModel?.giftClubPricePennyFraction
                                                    ?: 2
                                            )
                                        } ${ContentManager.regionsSettingModel?.currencyDisplayName}"
                                    }
                                )
                            }
                        }
                    }
                },
                onErrorScreen = { navSource ->
                    setEvent(ProfileViewEvent.Navigate(navSource))
                })
        }
    }

    /**
     * Fetches the menu for the given id. A response with data becomes UI models, a response
     * without data shows its friendlyMessage as error, an exception shows its message, and
     * navigation errors become Navigate events.
     */
    fun loadData(id: String) {
        launch(
            block = {
                setState {
                    copy(isLoading = true, isInit = false)
                }
                val response = profileRepository.getProfileMenu(id)
                if (response.data != null) {
                    val model = response.data?.map { toUiModel(it) }
                    setState {
                        copy(profileMenu = model, isLoading = false)
                    }
                } else {
                    setState {
                        copy(isLoading = false, error = response.friendlyMessage)
                    }
                }
            },
            onError = {
                setState {
                    copy(isLoading = false, error = it.message)
                }
            },
            onErrorScreen = { navSource ->
                setEvent(ProfileViewEvent.Navigate(navSource))
            }
        )
    }

    /**
     * Re-reads the session after a possible login or logout, judging authentication by a non-empty
     * access token. When signed out, the gift club price text and gift club flag are cleared; when
     * signed in, the old price is kept until the refetch below replaces it.
     */
    fun refreshProfile() {
        val isAuthenticated = safeGetFalse(authSharedPref.getAccessToken()?.isNotEmpty())
        setState {
            copy(
                userIsLogin = isAuthenticated,
                name = authSharedPref.getAuthModel()?.name.orEmpty(),
                gcPrice = if (isAuthenticated) currentState.gcPrice else "",
                isGcUser = if (isAuthenticated) {
                    safeGetFalse(authSharedPref.getAuthModel()?.isGiftClubUser)
                } else {
                    false
                },
            )
        }
        // getGiftClubPointModel does nothing without an auth model and token, so this refetch only
        // runs for a signed-in user.
        getGiftClubPointModel()
    }

    fun setCanUseFingerprint(canUseFingerprint: Boolean) {
        setState {
            copy(
                canUseFingerprint = canUseFingerprint
            )
        }
    }

    /**
     * Maps the permission status to an outcome. Granted opens the scan-and-go start screen, denied
     * asks the screen to show the permission request, and permanently denied only shows a long
     * snack bar.
     */
    private fun checkCameraPermission() {
        viewModelScope.launch {
            when (permissionManager.checkCameraPermission()) {
                PermissionStatusEnum.GRANTED -> {
                    onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavScanAndGoStartScreen()))
                }

                PermissionStatusEnum.DENIED -> {
                    onTriggerEvent(ProfileViewEvent.ShowCameraPermission)
                }

                PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    SnackBarManager.showSnackBar(
                        snackBarData = SnackBarData(
                            message = localRemote("camera.permission.denied"),
                            isSuccess = false
                        )
                    )
                }
            }
        }
    }

    /**
     * Receives the answer from the permission prompt. A refusal increments the attempt counter
     * held by PermissionManager; a grant navigates and resets that counter.
     */
    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            permissionManager.incrementCameraAttempts()
        }
        if (isGranted) {
            onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavScanAndGoStartScreen()))
            permissionManager.resetCameraAttempts()
        }
    }

    /**
     * The fingerprint dialog is offered only when a stored refresh token exists; otherwise any
     * open modal is closed.
     */
    private fun onFastLoginButtonClicked() {
        val refreshToken = authSharedPref.getAuthModel()?.refreshToken
        if (!refreshToken.isNullOrEmpty()) {
            setState {
                copy(modalState = ProfileModalState.FingerPrintDialog)
            }
        } else {
            setState {
                copy(modalState = ProfileModalState.Unknown)
            }
        }
    }

    /**
     * Records that fingerprint login is allowed, closes the current dialog, then opens the success
     * dialog through onTriggerEvent. Both steps write modalState, so this order leaves the success
     * dialog showing.
     */
    fun onAuthenticationSuccess() {
        authSharedPref.setCanUseFingerprint(true)
        setState {
            copy(modalState = ProfileModalState.Unknown)
        }
        onTriggerEvent(ProfileViewEvent.ShowFingerPrintSuccessDialog)
    }

    /**
     * Turns fingerprint login off for the stored session and closes the dialog.
     */
    fun onAuthenticationFailure(errorMessage: String) {
        authSharedPref.setCanUseFingerprint(false)
        setState { copy(modalState = ProfileModalState.Unknown) }
    }


    /**
     * Unlike onDismissDialog, this also turns fingerprint login off.
     */
    fun onDismissAndLoginDialog() {
        setState {
            copy(modalState = ProfileModalState.Unknown)
        }
        authSharedPref.setCanUseFingerprint(false)
    }

    fun onDismissDialog() {
        setState {
            copy(modalState = ProfileModalState.Unknown)
        }
    }

    /** The game module's event listener, handed this view model's analytics services. */
    fun briroRelListener() = DFBriroRelListener().also {
        it.firebaseService = firebaseService
        it.insiderService = insiderService
    }

    /**
     * Builds the BriroRelConfig for the current culture and, as a side effect, sets whether the
     * gamification button is visible. It returns null and hides the button when the gamification
     * config has no entry for the culture's country code.
     */
    fun getBriroRelConfig(iconImage: Drawable?): BriroRelConfig? {
        val gamificationModels: List<GamificationModels>? =
            convertJsonToGamificationModels(remoteConfig.gamificationNew)
        val briroRelToken: String = remoteConfig.briroRelTokenNew
        // The country match ignores letter case, so "tr" in the config matches a TR culture.
        val models: GamificationModels? = gamificationModels?.firstOrNull {
            it.countryCode.equals(settingSharedPref.getCultureModel()?.countryCode?.uppercase(), ignoreCase = true)
        }
        val briroRelConfigModel: BriroRelRemoteConfigModel? = models?.briroRelConfig
        val gamificationButtonsVisibleCountries =
            remoteConfig.gamificationButtonsVisibleCountries
        if (briroRelConfigModel == null)
        {
            setState {
                copy(
                    isGamificationButtonsVisible =  false
                )
            }
            return null
        }

        // Once an entry exists, visibility depends on a separate remote list of countries checked
        // by containsCountryCode.
        setState {
            copy(
                isGamificationButtonsVisible =  containsCountryCode(gamificationButtonsVisibleCountries.safeGet())
            )
        }
        // The customer id is preferred and the guest id is the fallback; the chosen id is sent
        // only as its md5 hash, and with neither id a fixed placeholder is used. The display name
        // is the masked account name, or the config's default display name when no auth model is
        // stored.
        val userId = authSharedPref.getCustomerId() ?: authSharedPref.getGuestId()
        val userIdHash = userId?.let { it.md5() } ?: "********"
        val userName =
            authSharedPref.getAuthModel()?.name?.let { getMaskName(it) } ?: briroRelConfigModel.defaultDisplayName.orEmpty()

        // Each color falls back to a fixed hex value when the config leaves it null; a present but
        // malformed value makes Color.parseColor throw.
        val theme = BriroRelTheme.Builder()
            .setPrimaryColor(Color.parseColor(briroRelConfigModel.primaryColor ?: "#000000"))
            .setSecondaryColor(Color.parseColor(briroRelConfigModel.secondaryColor ?: "#FFFFFF"))
            .setHighlightColor(Color.parseColor(briroRelConfigModel.highlightColor ?: "#FF0000"))
            .setButtonColor(Color.parseColor(briroRelConfigModel.buttonColor ?: "#00FF00"))
            .build()

        // Language, country and layout direction default to tr, TR and left-to-right when the
        // config leaves them unset.
        val briroRelConfigBuilder = BriroRelConfig.Builder()
            .setUserId(userIdHash)
            .setDisplayName(userName)
            .setLanguage(briroRelConfigModel.language ?: "tr")
            .setCountry(briroRelConfigModel.country ?: "TR")
            .setLayoutLTR(briroRelConfigModel.isLayoutLTR ?: true)
            .setTheme(theme)

        // Without a drawable, no icon is set on the builder.
        if (iconImage != null)
            briroRelConfigBuilder.setIconImage(iconImage)

        // The token from remote config is passed to build rather than set on the builder chain.
        return briroRelConfigBuilder.build(briroRelToken)
    }

    /**
     * Returns true when any object in the JSON array has a countryCode equal to the culture's
     * upper-cased country code. The comparison is case-sensitive, so list entries must be upper
     * case. Entries without countryCode read as an empty string and never match.
     */
    private fun containsCountryCode(jsonString: String?): Boolean {

        try {
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val countryCode = jsonObject.optString("countryCode")
                // With no stored culture the right side is null, so no entry can match.
                if (countryCode == settingSharedPref.getCultureModel()?.countryCode?.uppercase())
                    return true
            }
        } catch (e: Exception) {
            // an unreadable country list counts as no match
        }
        return false
    }

    /**
     * Uses the same loading and error handling as loadData. It sends the app's versionName and
     * stores the mapped result as checkForUpdateUIModel.
     */
    fun checkForUpdate() {
        launch(
            block = {
                setState { copy(isLoading = true) }
                val response = profileRepository.checkForUpdate(versionName)
                if (response.data != null) {
                    setState {
                        copy(isLoading = false, checkForUpdateModel = response.data?.let { toUiModel(it) })
                    }
                } else {
                    setState {
                        copy(isLoading = false, error = response.friendlyMessage)
                    }
                }
            }, onError = {
                setState { copy(isLoading = false, error = it.message) }
            },
            onErrorScreen = { navSource ->
                setEvent(ProfileViewEvent.Navigate(navSource))
            }
        )
    }

    /**
     * Looks up a guest's orders and routes accordingly. The remote filter list is extended with
     * eleven year options, and the title of the first filter marked as default becomes timeSpan.
     * The year options are never default, so only the remote list can supply it; with no default,
     * timeSpan is empty.
     */
    private fun checkOrderList() {
        val orderFilterData = remoteConfig.getOrderListFilters()
        // Moshi with reflection-based Kotlin adapters reads the remote JSON as a list of
        // OrderListFilter. A null result leaves customList null and the filter list empty.
        val jsonAdapter: JsonAdapter<List<OrderListFilter>?> = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(Types.newParameterizedType(List::class.java, OrderListFilter::class.java))
        val orderFilterList = jsonAdapter.fromJson(orderFilterData)
        val customList = orderFilterList?.toMutableList()

        val customOptions = getLastTenYears().map {
            OrderListFilter(title = it.toString(), isDefaultValue = false, type = FilterTypeEnum.LAST_10_YEARS)
        }
        customList?.addAll(customOptions)

        val updatedOrderFilterList = customList?.toList() ?: listOf()
        val defaultFilter = updatedOrderFilterList.firstOrNull { it.isDefaultValue == true }
        val timeSpan = defaultFilter?.title.orEmpty()
        // The request starts from the first order (skip 0) for the stored guest id, with empty
        // statusId and take.
        launch(
            block = {
                val parameters = listOf(
                    OrderRequestParameter("skip", "0"),
                    OrderRequestParameter("statusId", ""),
                    OrderRequestParameter("take", ""),
                    OrderRequestParameter("timeSpan", timeSpan),
                    OrderRequestParameter(
                        "customerId",
                        authSharedPref.getGuestId().orEmpty()
                    )
                )
                val requestBody = OrderRequestBody(parameters = parameters)
                val response = orderRepository.getGuestOrderListForApp(requestBody)
                if (response.isSuccess) {
                    // Orders go to the list screen as a JSON string. If encoding fails, the error
                    // is logged and an empty string is passed, so navigation still happens.
                    val model = response.data?.toUiModel()
                    if (!model.isNullOrEmpty()) {
                        var orderList = ""
                        try {
                            orderList = Json.encodeToString(model)
                        } catch (e: SerializationException) {
                            sendLog(
                                TimberTagsEnum.Error,
                                "encodeToString:model = $model ${e.message}"
                            )
                        }
                        onTriggerEvent(
                            ProfileViewEvent.Navigate(
                                NavSources.NavOrderListScreen(
                                    allOrders = orderList,
                                    isProfile = true
                                )
                            )
                        )
                    } else {
                        // No orders, an unsuccessful response and an exception all lead to the SMS
                        // screen for guest order lookup.
                        onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavGuestOrderSendSmsScreen))
                    }
                } else {
                    onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavGuestOrderSendSmsScreen))
                }
            },
            onError = {
                onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavGuestOrderSendSmsScreen))
            }
        )
    }

    private fun getLastTenYears(): List<Int> {
        val currentYear = Year.now().value
        // A current year Y gives Y, Y-1 down to Y-10, which is eleven values.
        val tenYearsAgo = currentYear - 10

        // newest year first, both ends included
        return (currentYear downTo tenYearsAgo).toList()
    }
    /**
     * Public, but also started from init. Only a successful fetch with data sets genderId;
     * failures leave it unchanged.
     */
    fun getGenderTypeId() {
        launch(
            block = {
                accountRepository.fetchAccount().data?.let {
                    genderId = it.genderId
                }
            },
            )
    }

    /**
     * Builds the URL from dehaModel's base URL and appends the account id, name, birthdate and
     * gift club type and the fetched genderId when present, then isApp=true and the variant;
     * Uri.Builder encodes each value.
     */
    fun dehaUrl(): String {
        val uri = Uri.parse(dehaModel.first).buildUpon()
        authSharedPref.getAuthModel()?.id?.let { uri.appendQueryParameter("customerId", it) }
        genderId?.let { uri.appendQueryParameter("genderTypeId", it) }
        authSharedPref.getAuthModel()?.name?.let { uri.appendQueryParameter("fullName", it) }
        authSharedPref.getAuthModel()?.birthdate?.let { uri.appendQueryParameter("birthdate", it) }
        authSharedPref.getAuthModel()?.giftClubTypeId?.let { uri.appendQueryParameter("giftClubTypeId", it) }
        uri.appendQueryParameter("isApp", "true")
        uri.appendQueryParameter("variant", dehaModel.second)
        return uri.build().toString()
    }

    /**
     * Forwards the game button tap to insiderService for tagging.
     */
    fun insiderTagGameButtonClickEvent() {
        insiderService.tagGameButtonClickEvent()
    }

    /**
     * Forwards a screen view to firebaseService with the given name and class.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
