/*
 * Drives the product search screen: it turns UI events into changes of a single immutable state,
 * which is updated through copy-based setState, and into one-off events for navigation. Typed text
 * goes through a one-second debounce before an autocomplete request. Submitting a query sets
 * productListQuery, and while that value is non-null, late autocomplete responses are kept out of
 * the state. Recent searches, popular searches, style suggestions and CMS items are loaded once at
 * construction. Microphone permission and speech recognition form a separate flow through
 * speechCallback. Analytics calls run alongside these flows and never change state.
 */
package com.zenlelor.product.search

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.normalizedQuery
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.SearchHistoryPrefs
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.localRemoteNullable
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.toUiModel as toProductDetailUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.productdetail.ProductDetailDialogState
import com.zenlelor.product.search.models.autocomplete.toUiModel as toAutoCompleteUiModel
import com.zenlelor.product.search.models.popularsearch.toUiModel as toPopularUiModel
import com.zenlelor.product.search.models.stylesuggestion.toUiModel as toStyleUiModel
import com.zenlelor.util.managers.ISpeechCallback
import com.zenlelor.util.managers.SpeechManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Gets its dependencies through Hilt; savedStateHandle is only read once in init, for
 * sourcePageType.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    private val permissionManager: PermissionManager,
    private val searchHistoryPrefs: SearchHistoryPrefs,
    private val speechManager: SpeechManager,
    private val settingsSharedPref: ISettingsSharedPref,
    private val cmsModuleRepository: ICmsModuleRepository,
    private val basketSharedPref: IBasketSharedPref,
    private val commonProductRepository: ICommonProductRepository,
    private val deeplinkRepository: IDeeplinkRepository,
    private val remoteConfig: IRemoteConfig,
    private val amplitudeService: AmplitudeService,
    private val accountRepository: AccountRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val firebaseService: FirebaseService,
    private val syteService: SyteService,
    private val wawLabsService: WawLabsService,
    private val trackingHelper: TrackingHelper,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SearchState, SearchEvent>() {

    override fun createInitialState(): SearchState = SearchState()

    /**
     * Each event either updates state, starts a coroutine, or falls through to setEvent. In that
     * last case the UI receives the event back as a one-off effect.
     */
    override fun onTriggerEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.OnSearchQueryChanged -> onTypedQueryChanged(event.query, event.searchGenderId)
            is SearchEvent.SaveSearchQuery -> saveSearchQuery(event.query)
            is SearchEvent.DeleteSingleQuery -> deleteSingleQuery(event.item)
            is SearchEvent.ClearAllHistory -> clearAllHistory()
            is SearchEvent.ToggleVoiceDialog -> if (event.isVisible) checkMicrophonePermission() else stopVoiceRecognition()
            is SearchEvent.StartVoiceRecognition -> checkMicrophonePermission()
            is SearchEvent.StyleSuggestionsClick -> getLinkModel(event.path)
            is SearchEvent.OnMicrophonePermissionResult -> handleMicrophonePermissionResult(event.isGranted)
            is SearchEvent.ShowProductList -> {
                // Cancels a pending debounced autocomplete so it cannot fire after the user has
                // committed to a product list.
                searchJob?.cancel()
                setState {
                    // Clearing autoCompleteResult and setting productListQuery together hides the
                    // suggestion list. A non-null productListQuery also makes
                    // getAutoCompleteResult drop any response that is still in flight.
                    copy(
                        autoCompleteData = null,
                        productListQuery = event.query,
                        genderKey = event.genderKey,
                        genderValue = event.genderValue,
                        searchGenderId = event.searchGenderId
                    )
                }
                sendWawLabsSearchEvent(event.query)
                sendSearchScreenViewEvent(event.query)
            }
            is SearchEvent.SelectGenderTab -> {
                setState {
                    copy(
                        selectedTabIndex = event.tabIndex,
                        genderKey = event.genderKey,
                        genderValue = event.genderValue,
                        selectedGenderTitle = event.genderTitle
                    )
                }
                // Re-runs autocomplete with the newly selected gender filter, but only when there
                // is text to search. No searchGenderId is passed here, so the fx_gnd part of the
                // filter is left out.
                if (!currentState.typedQuery.isBlank()) {
                    getAutoCompleteResult(currentState.typedQuery)
                }
            }
            is SearchEvent.OnQuickAddToBasketClick -> {
                setState {
                    copy(
                        offset = event.offset,
                    )
                }
                fetchProductDetailQuick(event.productId)
            }
            is SearchEvent.CloseDetailDialog -> setState { copy(quickAddToBasket = null) }
            is SearchEvent.ShowBasketDialog -> {
                // Counts one more item in the stored basket count before showing the confirmation,
                // and closes any open quick-detail dialog at the same time.
                val itemCount = basketSharedPref.basketItemCount.safeGet()
                val newItemCount = itemCount + 1
                basketSharedPref.basketItemCount = newItemCount
                setState {
                    copy(
                        quickAddToBasket = null,
                        showBasketDialog = true,
                        basketDialogMessage = event.message
                    )
                }
            }
            is SearchEvent.CloseBasketDialog -> setState { copy(showBasketDialog = false) }
            is SearchEvent.SendSearchClickAnalytics -> sendSearchClickAnalytics(event.screenClass)
            is SearchEvent.SendStyleSuggestionClickAnalytics -> styleSuggestionClickAnalytics(event.title)
            is SearchEvent.SendSearchGenderEvent -> {
                firebaseService.sendSearchGenderEvent(
                    event.screenName,
                    event.screenClass,
                    event.genderCategory
                )
            }

            is SearchEvent.CameraButtonEvent -> {
                // Launched directly in viewModelScope rather than through the base launch helper,
                // so no onError or onEventError handling applies here.
                viewModelScope.launch {
                    syteService.cameraButtonEvent(event.name, event.appViewName)
                }
            }

            else -> {
                // Events not handled above, such as SearchEvent.NavigateNext, go straight to the
                // UI event channel.
                setEvent(event)
            }
        }
    }

    /**
     * Holds the current debounce coroutine from onTypedQueryChanged. Each new keystroke, or a
     * ShowProductList event, cancels it.
     */
    private var searchJob: Job? = null

    // Cache current search query to avoid unnecessary API calls
    private var currentSearchQuery: String = ""

    /**
     * Falls back to "tr-TR" when no culture is stored. It is declared before init, so it is
     * already set when init uses it to build currentLocale.
     */
    val culture = settingsSharedPref.cultureModel?.languageCulture ?: "tr-TR"

    /**
     * Stays null until the account fetch in getGenderTypeId completes, and stays null for good if
     * the user has no access token. dehaUrl reads it at call time.
     */
    var genderId: String? = null

    /**
     * Runs only when an access token exists, and copies genderId from the account response when
     * the response carries data.
     */
    fun getGenderTypeId() {
        val authToken = authSharedPref.accessToken
        if (!authToken.isNullOrEmpty()) {
            launch({
                val response = accountRepository.fetchAccount()
                response.data?.let { genderId = it.genderId }
            })
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. So this block runs
     * before shouldShowDeha, dehaModel, dehaTags and speechCallback are set, and it must not use
     * them.
     */
    init {
        // update base state params
        getGenderTypeId()
        // When this flag is true, popular searches replace the CMS search-bar module. It is
        // written into state first, because getSearchBarCms reads it back from currentState.
        val searchBarNewDesignEnableForApp =
            ContentManager.regionsSettingModel?.searchBarNewDesingEnableForApp
        setState {
            // currentLocale takes the language part of the culture string. For example, "en-US"
            // splits into ["en", "US"] and gives Locale("en").
            copy(
                cultureModel = settingsSharedPref.cultureModel,
                searchBarNewDesingEnableForApp = searchBarNewDesignEnableForApp,
                syteSearchSimilarEnabled = remoteConfig.getSyteSearchSimilarEnabled(settingsSharedPref.cultureModel?.languageCulture ?: "tr-TR"),
                lastVisitedList = basketSharedPref.lastVisitedCache,
                barcodeScreenSourcePageType = savedStateHandle["sourcePageType"],
                voiceEnabled = remoteConfig.voiceenabled(),
                isUserLogin = authSharedPref.authModel != null,
                locale = Locale(culture.split("-").firstOrNull() ?: "tr")
            )
        }
        if (searchBarNewDesignEnableForApp == true) {
            getPopularSearch()
        }
        // Recent searches are read from preferences without a coroutine, before the network-backed
        // loads start.
        updateRecentSearchesFromPrefs()
        getStyleSuggestion()
        getSearchBarCms()
    }

    /**
     * Evaluated once at construction. String?.toBoolean() is true only for a case-insensitive
     * "true", so a missing variant or key gives false.
     */
    val shouldShowDeha: Boolean by mutableStateOf(
        (amplitudeService.getVariant("stil-asistani-i-o")?.get("aiAssistantisActive")).toBoolean(),
    )

    /**
     * first is the assistant base URL and second is the variant name. Each falls back to "" when
     * the experiment variant or key is absent.
     */
    val dehaModel: Pair<String, String> by mutableStateOf(
        Pair(
            (amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")
                ?.get("aiAssistanturl")) ?: "",
            (amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")
                ?.get("variant")) ?: "",
        ),
    )

    /**
     * listOfNotNull drops every key that resolves to null, so the list holds between zero and ten
     * tags, in key order.
     */
    val dehaTags: List<String> by mutableStateOf(
        listOfNotNull(
            localRemoteNullable("aiassistant.message.1"),
            localRemoteNullable("aiassistant.message.2"),
            localRemoteNullable("aiassistant.message.3"),
            localRemoteNullable("aiassistant.message.4"),
            localRemoteNullable("aiassistant.message.5"),
            localRemoteNullable("aiassistant.message.6"),
            localRemoteNullable("aiassistant.message.7"),
            localRemoteNullable("aiassistant.message.8"),
            localRemoteNullable("aiassistant.message.9"),
            localRemoteNullable("aiassistant.message.10"),
        ),
    )

    /**
     * Maps recognizer callbacks onto state. isListening goes true when the recognizer is ready and
     * false on a result or an error, so the UI can follow the microphone status.
     */
    private val speechCallback = object : ISpeechCallback {
        override fun onReadyForSpeech() {
            setState { copy(isListening = true) }
        }

        override fun onBeginningOfSpeech() {

        }

        override fun onRmsChanged(rmsdB: Float) {
            // Sound level is pushed into state on every callback, which lets the voice dialog
            // animate with the input volume.
            setState { copy(speechAmplitude = rmsdB) }
        }

        override fun onResult(text: String) {
            setState { copy(isListening = false, recognizedText = text) }
        }

        override fun onError(error: Int) {
            // The error code is not kept; any error simply ends listening and leaves
            // recognizedText as it was.
            setState { copy(isListening = false) }
        }

    }

    private fun startVoiceRecognition() {
        // Guards against starting a second session while one is already listening, for example
        // when permission is granted twice in a row.
        if (!uiState.value.isListening) {
            speechManager.startListening(speechCallback)
        }
    }

    private fun stopVoiceRecognition() {
        speechManager.stopListening()
        // Resets every voice field, so the next opening of the dialog starts empty with zero
        // volume.
        setState { copy(isVoiceDialogVisible = false, isListening = false, recognizedText = "", speechAmplitude = 0f) }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the recognizer so it does not keep calling back into a cleared ViewModel.
        speechManager.stopListening()
    }

    private fun checkMicrophonePermission() {
        viewModelScope.launch {
            // Each of the three permission outcomes sets its own flag: GRANTED opens the dialog
            // and starts listening, DENIED asks for a rationale, and PERMANENTLY_DENIED asks the
            // UI to send the user to settings.
            when (permissionManager.checkMicrophonePermission()) {
                PermissionStatusEnum.GRANTED -> {
                    setState {
                        copy(
                            isVoiceDialogVisible = true,
                            recognizedText = ""
                        )
                    }
                    startVoiceRecognition()
                }

                PermissionStatusEnum.DENIED -> {
                    setState {
                        copy(
                            shouldShowPermissionRequest = true
                        )
                    }
                }
                
                PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    setState {
                        copy(
                            shouldShowSettingsDialog = true
                        )
                    }
                }
            }
        }
    }

    private fun handleMicrophonePermissionResult(isGranted: Boolean) {
        if(!isGranted){
            permissionManager.incrementMicrophoneAttempts()
        }
        // Always hides the rationale. The voice dialog is shown only when permission was granted.
        setState {
            copy(
                isVoiceDialogVisible = isGranted,
                shouldShowPermissionRequest = false
            )
        }
        if (isGranted) {
            permissionManager.resetMicrophoneAttempts()
            startVoiceRecognition()
        }
    }

    /**
     * History is stored per region and language culture. With no culture model stored,
     * recentSearches keeps its previous value.
     */
    private fun updateRecentSearchesFromPrefs() {
        val cultureModel = settingsSharedPref.cultureModel
        cultureModel?.let {
            val savedQueries = searchHistoryPrefs.getSearchHistory(
                it.regionId,
                it.languageCulture.safeGet()
            )
            setState { copy(recentSearches = savedQueries) }
        }
    }

    private fun getStyleSuggestion() {
        launch(
            {
                val response = productRepository.getStyleSuggestion()
                val resultData = response?.toStyleUiModel()
                // styleSuggestions becomes an empty list when the response or its mapping is null.
                setState { copy(isLoading = false, styleSuggestions = resultData?.styleSuggestions.orEmpty().filterNotNull()) }
            },
            onError = {
                setState { copy(isLoading = false) }
            },
            onErrorScreen = { errorNavSource -> setEvent(SearchEvent.NavigateNext(errorNavSource)) }
        )
    }

    private fun getPopularSearch() {
        launch(
            {
                val response = productRepository.getPopularSearch()
                val resultData = response?.toPopularUiModel()
                // popularSearches becomes an empty list when the response is null. This is only
                // called when the new search bar design is enabled.
                setState { copy(isLoading = false, popularCategories = resultData?.popularSearches.orEmpty().filterNotNull()) }
            },
            onError = {
                setState { copy(isLoading = false) }
            },
            onErrorScreen = { errorNavSource -> setEvent(SearchEvent.NavigateNext(errorNavSource)) }
        )
    }

    /**
     * Builds the facet filter as a hand-written JSON string, then requests suggestions for the
     * normalized query.
     */
    private fun getAutoCompleteResult(query: String, searchGenderId: String? = null) {
        val genderValue = currentState.genderValue
        // Adds the fx_gnd key only when a searchGenderId is given. For example, "2" adds
        // ,"fx_gnd":"2" just before the closing brace.
        val genderFilter = if (searchGenderId != null) ",\"fx_gnd\":\"$searchGenderId\"" else ""
        // With genderValue "X" and no gender id, this produces
        // {"lt":0,"p":[{"k":"fx_c1","v":"X"}],"ite":false}. A null or blank genderValue gives the
        // same shape with "v":"".
        val queryParam = if (!genderValue.isNullOrBlank()) "{\"lt\":0,\"p\":[{\"k\":\"fx_c1\",\"v\":\"$genderValue\"}],\"ite\":false$genderFilter}"
                        else "{\"lt\":0,\"p\":[{\"k\":\"fx_c1\",\"v\":\"\"}],\"ite\":false$genderFilter}"

        setState { copy(isLoading = true) }

        launch(
            {
                // Normalizes again here, because SelectGenderTab passes the raw typed text.
                val querySearch: String = query.normalizedQuery()
                val response = productRepository.getAutoCompleteWithFacet(querySearch, queryParam)
                val result = response?.toAutoCompleteUiModel()
                // Only update autocomplete results if we're not on the product list screen
                if (currentState.productListQuery == null) {
                    // genderMessage is null unless wcac.genderSearch is true. In that case it is
                    // the message, or "" when the message is missing.
                    val genderMessage = result?.wcac?.takeIf { it.genderSearch == true }?.let { it.genderSearchMessage ?: "" }
                    setState {
                        copy(
                            isLoading = false,
                            autoCompleteData = result,
                            productListQuery = null,
                            genderSearchMessage = genderMessage,
                        )
                    }
                } else {
                    // Clear loading state even if we don't update results
                    setState { copy(isLoading = false) }
                }
            },
            onError = {
                        setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Resolves a style-suggestion path into product-list filter keys and values, then asks the UI
     * to navigate to the product list.
     */
    private fun getLinkModel(path: String) {
        launch(
            {
                // The path is saved into settings before the request, which takes no arguments of
                // its own.
                settingsSharedPref.deeplinkUrlPath = path
                val response = deeplinkRepository.getLinkModel()
                // keyList and valueList are built from the same parameters list, so entries at the
                // same index belong to one pair.
                val keyList =
                    response!!.parameters?.map { it?.key!! }?.toList() ?: emptyList()
                val valueList =
                    response.parameters?.map { it?.value!! }?.toList() ?: emptyList()
                setEvent(
                    SearchEvent.NavigateNext(
                        NavSources.NavProductListMainScreen(
                            categoryKey = keyList,
                            categoryId = valueList,
                            isComeFromNavigation = true,
                           referrerItemListName = "Search Screen"
                        )
                    )
                )
            }
        )
    }

    /**
     * Inserts the query, then reads the history back, so the state shows the order and contents
     * exactly as the store keeps them.
     */
    private fun saveSearchQuery(query: String) {
        launch(
            {
                val cultureModel = settingsSharedPref.cultureModel
                cultureModel?.let {
                    searchHistoryPrefs.insertQuery(
                        query,
                        it.regionId,
                        it.languageCulture.safeGet()
                    )
                    // Update recent searches after saving
                    val savedQueries = searchHistoryPrefs.getSearchHistory(
                        it.regionId,
                        it.languageCulture.safeGet()
                    )
                    setState { copy(recentSearches = savedQueries) }
                }
            },
            onErrorScreen = { errorNavSource -> setEvent(SearchEvent.NavigateNext(errorNavSource)) }
        )
    }

    /**
     * Removes one entry and reads the remaining history back, rather than filtering the list in
     * memory.
     */
    private fun deleteSingleQuery(item: String) {
        launch(
            {
                val cultureModel = settingsSharedPref.cultureModel
                cultureModel?.let {
                    searchHistoryPrefs.removeSingleQuery(
                        item,
                        it.regionId,
                        it.languageCulture.safeGet()
                    )
                    val remainingQueries = searchHistoryPrefs.getSearchHistory(
                        it.regionId,
                        it.languageCulture.safeGet()
                    )
                    setState { copy(recentSearches = remainingQueries) }
                }
            }
        )
    }

    /**
     * Unlike save and delete, the state is set to an empty list directly, without reading the
     * store back.
     */
    private fun clearAllHistory() {
        launch(
            {
                val cultureModel = settingsSharedPref.cultureModel
                cultureModel?.let {
                    searchHistoryPrefs.clearAll(it.regionId, it.languageCulture.safeGet())
                    setState { copy(recentSearches = emptyList()) }
                }
            },
            onErrorScreen = { errorNavSource -> setEvent(SearchEvent.NavigateNext(errorNavSource)) }
        )
    }

    /**
     * Debounces typing. Each call cancels the previous job, and autocomplete runs only if the text
     * is unchanged one second later.
     */
    private fun onTypedQueryChanged(query: String, searchGenderId: String?) {
        // Computed before typedQuery changes. It is true only when a product list is open and the
        // new text differs from its query, for example "shirt" open and "shirts" typed.
        val shouldClearProductList =
            currentState.productListQuery != null && query != currentState.productListQuery

        setState { copy(typedQuery = query) }
        searchJob?.cancel()
        val normalizedQuery = query.normalizedQuery()
        if (normalizedQuery.isEmpty()) {
            currentSearchQuery = ""
            // Blank or empty input resets the cache and closes both the suggestions and the
            // product list at once.
            setState { copy(isLoading = false, autoCompleteData = null, productListQuery = null) }
            return
        }
        // Skips the request when the normalized text matches the last query that was requested.
        // For example, adding a trailing character that normalization removes sends nothing new.
        if(normalizedQuery == currentSearchQuery) {
            return
        }
        // Debounce typing before requesting autocomplete results
        searchJob = viewModelScope.launch {
            delay(1000)
            val typedQueryNormalized: String = currentState.typedQuery.normalizedQuery()
            // The check against typedQuery is a second guard next to cancellation. A job that
            // survived with outdated text does nothing.
            if (currentState.typedQuery == query && typedQueryNormalized.isNotEmpty()) {
                getAutoCompleteResult(typedQueryNormalized, searchGenderId)
                currentSearchQuery = normalizedQuery
                // Drops the open product list when the text moved away from it, so a later
                // autocomplete response is no longer blocked by a non-null productListQuery.
                setState {
                    copy(
                        productListQuery =
                            if (shouldClearProductList) null
                            else productListQuery,
                    )
                }
            }
        }
    }

    /**
     * Loads the CMS search-bar module only for the old design. It uses a fixed module id, leaves
     * cmsModuleItems unchanged when data is null, and ignores errors.
     */
    private fun getSearchBarCms() {
        val searchBarNewDesignEnable = currentState.searchBarNewDesingEnableForApp
        if (searchBarNewDesignEnable == true) return
        launch(
            {
                val response =
                    cmsModuleRepository.getCmsModule("18db497d-538f-4429-9eaa-972468fc0382").data
                if (response != null) {
                    val items = response.toDomainModel().cmsModuleItems
                    setState { copy(cmsTabs = items .orEmpty()) }
                }
            },
            onError = { }
        )
    }

    /**
     * Shows a loading flag, fetches a compact product detail, and opens the quick add-to-basket
     * dialog from it.
     */
    private fun fetchProductDetailQuick(productId: String) {
        setState {
            copy(
                isFetchProductDetailLoading = true,
            )
        }

        launch(
            {
                val productImagePath = "https:${ContentManager.globalSettings?.cdnPath}/150/"
                val data = commonProductRepository.getProductDetailQuick(productId)
                val productDetail =  data?.toProductDetailUiModel(
                    productImagePath,
                    ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )

                // The dialog opens only when the product has at least one media item.
                if (!productDetail?.productDetailMedia.isNullOrEmpty()) {
                    setState {
                        copy(
                            quickAddToBasket = ProductDetailDialogState.QuickAddToBasket(
                                id = productId,
                                argument = productDetail,
                                referrerModel = ReferrerModel("Search Screen", "Search Screen")
                            ),
                            isFetchProductDetailLoading = false,
                        )
                    }
                } else {
                    setState { copy(isFetchProductDetailLoading = false) }
                }
            },
            onError = {
                setState {
                    // The loading flag is cleared on failure so the spinner does not stay on
                    // screen.
                    copy(
                        isFetchProductDetailLoading = false
                    )
                }
            }
        )
    }

    private fun sendWawLabsSearchEvent(query: String) {
        // Blank queries are not reported.
        if (query.isNotBlank()) {
            launch(
                {
                    wawLabsService.searchProductList(query)
                }
                    )
        }
    }

    private fun sendSearchScreenViewEvent( query: String?){
        launch(
            {
                // A null query is reported as "".
                trackingHelper.sendSearchScreenViewEvent(query ?: "")
            }
        )
    }

    private fun sendSearchClickAnalytics(screenClass: String) {
        launch(
            {
                // The same click is reported to both Amplitude and Firebase, with the same screen
                // name.
                amplitudeService.sendSearchClickEvent("Search Screen", screenClass = screenClass)
                firebaseService.sendSearchClickEvent("Search Screen", screenClass = screenClass)
            }
        )
    }

    private fun styleSuggestionClickAnalytics(title: String) {
        launch(
            {
                // The list name puts the tapped title after "Search Screen - ", and the title is
                // also reported as the search term.
                firebaseService.sendSearchResultsEvent(
                    itemListId = "list_id",
                    itemListName = "Search Screen - $title",
                    searchTerm = title,
                    screenName = "Search Screen",
                    screenClass = "ProductListScreenV2",
                    searchMethod = "bunu_mu_aramistin",
                )
            }
        )
    }

    /**
     * Builds the assistant URL from dehaModel.first by appending user and experiment query
     * parameters. Uri.Builder encodes each value and appends it after any query the base URL
     * already has.
     */
    fun dehaUrl(): String {
        val builtUri = Uri.parse(dehaModel.first).buildUpon()
        authSharedPref.authModel?.id?.let { builtUri.appendQueryParameter("customerId", it) }
        // Uses whatever genderId holds at call time and leaves it out while the account fetch has
        // not set it.
        genderId?.let { builtUri.appendQueryParameter("genderTypeId", it) }
        authSharedPref.authModel?.name?.let { builtUri.appendQueryParameter("fullName", it) }
        authSharedPref.authModel?.accessToken?.let { builtUri.appendQueryParameter("token", it) }
        authSharedPref.authModel?.birthdate?.let { builtUri.appendQueryParameter("birthdate", it) }
        authSharedPref.authModel?.giftClubTypeId?.let { builtUri.appendQueryParameter("giftClubTypeId", it) }
        builtUri.appendQueryParameter("isApp", "true")
        // Adds the experiment variant last, so the assistant can tell which test arm opened it.
        builtUri.appendQueryParameter("variant", dehaModel.second)
        return builtUri.build().toString()
    }

    fun sendGoToCartClick(screenName: String, screenClass: String) {
        // Passes straight through to Firebase without touching state.
        firebaseService.sendGoToCartClick(screenName, screenClass)
    }
}
