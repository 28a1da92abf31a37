/*
 * View model of the home tab. It loads the gender tabs that the user picked from (GenderHelper's
 * stored list) and, for each tab, the CMS landing page its "DataBoundSelect" id names, mapped into
 * home module models the same way a landing page is. It also keeps the Insider recommendation
 * lists of the recommendation modules, their favourite marks, the gamification button, the
 * one-time animations and the home screen's analytics.
 */
package com.zenlelor.home.viewModel

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.brirorel.brirorel.config.BriroRelConfig
import com.zenlelor.briroRel.DFBriroRelListener
import com.brirorel.brirorel.config.BriroRelTheme
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.constants.CommonConstants
import com.zenlelor.extensions.getMaskName
import com.zenlelor.extensions.md5
import com.zenlelor.extensions.safeGet
import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.ProductRecomandationListModel
import com.zenlelor.home.cms.model.ProductRecommendationTabModel
import com.zenlelor.home.cms.model.RecommendationItemModel
import com.zenlelor.home.cms.model.toFavoriteItemUi
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.ContentPrefs
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.BriroRelRemoteConfigModel
import com.zenlelor.model.GamificationModels
import com.zenlelor.model.convertJsonToGamificationModels
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.DeviceUtil
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import org.json.JSONArray
import timber.log.Timber

/**
 * State lives in HomeLandingState and changes only through setState copies, one-off navigation
 * goes out through setEvent, and the screen reaches this class mostly through onTriggerEvent,
 * which either updates state, starts work through the base class's launch or forwards to the
 * analytics services.
 */
class HomeLandingViewModel @Inject constructor(
    private val landingPageRepository: ICmsModuleRepository,
    internal val cartRepository: IShoppingCartRepository,
    private val authManager: IAuthenticationSharedPref,
    private val genderHelper: GenderHelper,
    private val insiderManager: IInsiderHelper,
    internal val basketSharedPref: IBasketSharedPref,
    private val settingsSharedPref: ISettingsSharedPref,
    private val contentPrefs: ContentPrefs,
    private val favoriteRepository: IFavoriteRepository,
    val authSharedPref: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val deeplinkHelper: DeeplinkHelper,
    private val deviceUtil: DeviceUtil,
    private val trackingHelper: TrackingHelper,
    @Named("versionName") private val versionName: String,
    @Named("headerInterceptor") private val headerInterceptor: Interceptor,
    val authenticationManager: AuthenticationManager,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
) : BaseViewModel<HomeLandingState, HomeLandingEvent>() {

    /**
     * Maps a tab's CMS landing page into module models exactly as the landing page screen does,
     * so a module looks the same on the home tab and on a landing page.
     */
    private val landingPageMapper = LandingPageViewModel(
        landingPageRepository, deeplinkHelper, settingsSharedPref, authSharedPref,
        authenticationManager, amplitudeService, firebaseService
    )

    /**
     * Read from settings on every access, so the per-culture remote config lookups below follow
     * the current culture setting.
     */
    private val culture: String
        get() = settingsSharedPref.getCultureModel()?.languageCulture.safeGet()

    /** Base address that recommendation pictures are appended to. */
    internal val imageUrl: String
        get() = "https:" + ContentManager.globalSettings?.cdnPath + "/1500/"

    /**
     * Both are read once, at construction, and are not updated if the culture changes later;
     * logoAndSearchState turns the remote string into an entry, for example "enabled" into
     * ENABLED, and any unmatched value into ENABLED.
     */
    val homeLogoState: HomeLogoAndSearchState = logoAndSearchState(remoteConfig.isHomePageLogoOpen(culture))
    val searchBarState: HomeLogoAndSearchState = logoAndSearchState(remoteConfig.isHomePageSearchOpen(culture))

    /** Set once the gift club animation has been shown, so it is not shown again. */
    var gcAnimationFirstShown: Boolean = false

    /** Module ids whose billboard carousel has been logged. */
    val billboardLoggerCacheMap: MutableMap<String, Boolean> = mutableMapOf()

    /** The location permission is asked once per home screen. */
    var hasAskedPermission: Boolean = false
        /**
         * Only markPermissionAsked sets it, and only to true.
         */
        private set

    init {
        // The trace starts before any loading begins; stopPerformanceMonitoring ends tracing and
        // is the counterpart of this call.
        firebaseService.createTrace("native_home_page_load")
        // The base class builds the initial state before this class's properties are set, so the
        // stored settings are read here.
        setState {
            copy(
                cultureModel = settingsSharedPref.getCultureModel(),
                isLogin = authManager.getAccessToken() != null,
                shouldShowNotificationPermissionRequest = settingsSharedPref.shouldShowNotificationPermissionRequest ?: true,
                genderDropdownEnabled = remoteConfig.genderDropdownEnabled(culture),
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(culture),
            )
        }
        // Loading starts as soon as the view model is built; the GetHomePageData event runs the
        // same load again.
        getHomePageData()
    }

    /**
     * Holds defaults only; init overwrites the settings-based fields right after the base class
     * builds it.
     */
    override fun createInitialState(): HomeLandingState = HomeLandingState()

    override fun onTriggerEvent(event: HomeLandingEvent) {
        when (event) {
            is HomeLandingEvent.NavigateNext,
            is HomeLandingEvent.ChangeTab,
            HomeLandingEvent.OnGamificationButtonClicked -> {
                // Only the gamification click is tagged with Insider; the other two events are
                // forwarded unchanged.
                if (event == HomeLandingEvent.OnGamificationButtonClicked) insiderService.tagGameButtonClickEvent()
                // The screen receives the event as it is and performs the navigation or tab
                // change.
                setEvent(event)
            }

            HomeLandingEvent.UpdatePermissionAskedStatus -> {
                // Stored as well as put in state, so a view model built later also reads false in
                // init and does not ask again.
                settingsSharedPref.shouldShowNotificationPermissionRequest = false
                setState { copy(shouldShowNotificationPermissionRequest = false) }
            }

            HomeLandingEvent.CheckFavoriteStatus -> setState {
                // Re-reads every product's favourite flag from the repository; addFavorite and
                // removeFavorite trigger this after they finish their call.
                copy(recommendationList = updateRecommendationFavoriteStates(recommendationList))
            }

            HomeLandingEvent.GetHomePageData -> getHomePageData()

            is HomeLandingEvent.UpdateLastVisitedProducts -> launch({
                // A single refreshed tab is wrapped in a one-element list so it goes through the
                // same loader as LoadRecommendationTabs.
                loadRecommendationItemTabs(listOf(event.tab), event.id)
            })

            is HomeLandingEvent.LoadRecommendationTabs -> launch({
                loadRecommendationItemTabs(event.tabs, event.id)
            })

            is HomeLandingEvent.ModuleRequestSent -> setState {
                // The module is matched by identity, not equality, so only the exact instance held
                // in items is replaced with a copy flagged as requested.
                copy(items = items.map { page ->
                    page.map { if (it === event.module) event.module.copy(isRecommendationRequestSent = true) else it }
                })
            }

            is HomeLandingEvent.SelectRecommendationItem -> insiderService.selectRecommendationItem(
                event.productID, event.productName, event.taxonomy, event.imageURL, event.price,
                event.currency, event.finalPrice, event.productVariantColorName,
                event.discountedPrice, event.campaignPrice, event.recommendationId
            )

            is HomeLandingEvent.AddFavoriteClicked -> addFavorite(event.recommendationItem)
            is HomeLandingEvent.RemoveFavoriteClicked -> removeFavorite(event.recommendationItem)
            is HomeLandingEvent.TagOtherPageViewEvent -> insiderService.tagOtherPageViewEvent(event.screenName)
            is HomeLandingEvent.SendScreenEvent -> firebaseService.sendScreenEvent(event.screenName, event.screenClass)

            is HomeLandingEvent.SendSelectPromotionEvent -> sendSelectPromotionEvent(
                event.promotionId, event.promotionName, event.promotionPosition, event.creativeName
            )

            is HomeLandingEvent.SendViewPromotionEvent -> sendViewPromotionEvent(
                event.promotionId, event.promotionName, event.promotionPosition, event.creativeName
            )

            is HomeLandingEvent.SendRecommendationsViewItemListOneEvent -> firebaseService.sendRecommendationsViewItemListOneEvent(
                event.screenName, event.screenClass, event.itemId, event.itemName, event.itemBrand,
                event.itemIndex, event.itemCategory1, event.itemCategory2, event.itemCategory3,
                event.itemVariant, event.itemPrice, event.itemListName, event.itemListId, event.currency
            )

            is HomeLandingEvent.SendRecommendationsSelectItemEvent -> firebaseService.sendRecommendationsSelectItemEvent(
                event.screenName, event.screenClass, event.itemId1, event.itemName1, event.itemBrand1,
                event.itemIndex1, event.itemCategory1, event.itemCategory2, event.itemCategory3,
                event.itemVariant1, event.itemPrice1, event.itemListName, event.itemListId, event.currency
            )
        }
    }

    /**
     * Loads the gender tabs (the items of the main gender landing page, kept in GenderHelper for
     * the other screens; the kept list when that page cannot be had) and every tab's landing page;
     * tabs keep the order of the gender list, and a tab whose page fails to load is shown empty.
     * The tabs and their pages are set together, as the screen reads a page for every tab.
     */
    private fun getHomePageData() {
        // The spinner shows only when no pages are held yet, so a reload keeps the current pages
        // on screen while it runs.
        setState { copy(isLogin = authManager.getAccessToken() != null, isLoading = items.isEmpty()) }
        launch(
            {
                // Genders must be known first, because each gender's tab id names the page to
                // fetch next.
                val genders = loadGenders()
                // Pages are fetched one after another in the gender order, so pages[i] always
                // belongs to genders[i].
                val pages = genders.map { gender ->
                    val tabId = CmsViewHelper.getTabIdFromModule(gender) ?: return@map emptyList()
                    // A gender without a tab id, or a response without data, becomes an empty
                    // module list at the same position.
                    val page = landingPageRepository.getLandingPage(tabId).data?.toDomainModel()
                    // One location can map to several models; only BaseModuleModel entries are
                    // kept, then ordered by BaseModuleDisplayOrderComparator.
                    page?.landingPageViewLocationModel.orEmpty()
                        .flatMap { location -> landingPageMapper.mapModel(location) }
                        .filterIsInstance<BaseModuleModel>()
                        .sortedWith(BaseModuleDisplayOrderComparator<BaseModuleModel>())
                }
                // All tab fields are set in one copy so the screen never sees tabs without their
                // pages.
                setState {
                    // The selected tab is the one whose id equals the stored gender tab id: with
                    // tab ids A, B, C and B stored it is 1, while an unknown id gives -1, which is
                    // raised to 0, the first tab.
                    copy(
                        genders = genders,
                        tabs = genders.map { CmsViewHelper.itemHeader(it).toString() },
                        selectedTabIndex = genders.indexOfFirst { CmsViewHelper.getTabIdFromModule(it) == genderHelper.getGenderTabId() }
                            .coerceAtLeast(0),
                        items = pages,
                    )
                }
            },
            onError = { setState { copy(error = it.message) } },
            onErrorScreen = { setEvent(HomeLandingEvent.NavigateNext(it)) },
            onCompleted = { setState { copy(isLoading = false) } }
        )
    }

    /**
     * Returns the gender tab items, preferring the freshly loaded ones over the list stored in
     * GenderHelper.
     */
    private suspend fun loadGenders(): List<CmsModuleItemModel> {
        val page = landingPageRepository.getLandingPage(CommonConstants.MAIN_GENDER_CATEGORY_PAGE_ID).data?.toDomainModel()
        // Locations, then their modules, then the modules' items are flattened in order; each item
        // is one gender tab.
        val genders = page?.landingPageViewLocationModel.orEmpty()
            .flatMap { it.cmsModules.orEmpty() }
            .flatMap { it.cmsModuleItems.orEmpty() }
        // No page, no modules or no items all fall back to the previously stored list, which may
        // itself be empty.
        if (genders.isEmpty()) return genderHelper.getGenderList()
        // The fresh list replaces the stored one, so a later failed load falls back to this list.
        genderHelper.setGenderList(genders)
        return genders
    }

    /** Resolves a CMS link and opens it, or opens nothing when the link cannot be resolved. */
    fun handleDeeplink(it: String) {
        // Links without a leading slash get one, so "sale" becomes "/sale" while "/sale" stays as
        // it is.
        val deeplink = if (!it.startsWith("/")) "/$it" else it
        // The helper answers through a callback; a null answer navigates nowhere.
        deeplinkHelper.handleDeepLink(deeplink) { navSources ->
            navSources?.let { setEvent(HomeLandingEvent.NavigateNext(it)) }
        }
    }

    /** Stores the gender of the given tab as the user's gender and selects that tab. */
    fun setGender(page: Int) {
        // An index with no gender stores nothing, yet the index is still selected and the search
        // gender id becomes null.
        currentState.genders.getOrNull(page)?.let { genderHelper.setGender(it) }
        // The search gender id is recomputed for the new tab on every selection.
        setState { copy(selectedTabIndex = page, searchGenderId = getSearchGenderId(page)) }
    }

    /** The tab gender's categories joined with "-", as search expects its gender id. */
    fun getSearchGenderId(page: Int): String? =
        currentState.genders.getOrNull(page)?.let { CmsViewHelper.getCategoryDataBound(it) }
            ?.let { Json.decodeFromString<List<String>>(it).joinToString("-") }

    /**
     * May be null when the current culture has no landing page id.
     */
    fun getHomeLandingUrl(): String? = remoteConfig.getHomeLandingPageId(culture)

    /**
     * The var gcAnimationFirstShown already gets a JVM setter named
     * setGcAnimationFirstShown(boolean); renaming this function's JVM name avoids the signature
     * clash.
     */
    @JvmName("markGcAnimationFirstShown")
    fun setGcAnimationFirstShown(shown: Boolean) {
        gcAnimationFirstShown = shown
    }

    fun markPermissionAsked() {
        hasAskedPermission = true
    }

    /**
     * Reads the companion flag, which is shared by every instance of this class for the whole
     * process.
     */
    fun isLandingAnimationShown(): Boolean = landingAnimationShown

    fun setLandingAnimationShown() {
        // Setting it here keeps the animation from replaying, even for a new view model, until
        // enableLandingAnimation clears it.
        landingAnimationShown = true
    }

    fun stopPerformanceMonitoring() {
        // Ends tracing through firebaseService; the only trace this class creates is the one
        // started in init.
        firebaseService.stopTrace()
    }

    fun sendScreenViewEvent() {
        // Firebase and Amplitude get the same screen name, so the two reports line up.
        firebaseService.sendScreenEvent(SCREEN_NAME, SCREEN_CLASS)
        amplitudeService.sendScreenView(SCREEN_NAME)
    }

    fun sendHomeScreenViewEvent() {
        // The Insider visit is reported at once; the tracking call runs in a coroutine with the
        // stored gender tab id.
        insiderService.visitHomePage()
        launch({ trackingHelper.sendHomeScreenViewEvent(genderHelper.getGenderTabId()) })
    }

    fun sendMainGenderSelectEvent(actionType: String) {
        amplitudeService.sendMainGenderSelectEvent(SCREEN_NAME, SCREEN_CLASS, actionType)
    }

    fun sendSelectPromotionEvent(promotionId: String, promotionName: String, promotionPosition: String, creativeName: String) {
        // Both services get the same four values; the SendSelectPromotionEvent event routes here
        // too.
        firebaseService.sendSelectPromotionEvent(promotionId, promotionName, promotionPosition, creativeName)
        amplitudeService.sendSelectPromotionEvent(promotionId, promotionName, promotionPosition, creativeName)
    }

    fun sendViewPromotionEvent(promotionId: String, promotionName: String, promotionPosition: String, creativeName: String) {
        // The view counterpart of sendSelectPromotionEvent, also reached through the
        // SendViewPromotionEvent event.
        firebaseService.sendViewPromotionEvent(promotionId, promotionName, promotionPosition, creativeName)
        amplitudeService.sendViewPromotionEvent(promotionId, promotionName, promotionPosition, creativeName)
    }

    /** Reports the recommendation products on the home tab as viewed, one list event each. */
    fun sendProductsViewedEvents() {
        // The currency is taken once and shared by every event sent below.
        val currency = settingsSharedPref.getCultureModel()?.currencyId?.toString().safeGet()
        // Null lists are skipped and the index restarts at 0 for each list, so a three-item list
        // reports "0", "1" and "2".
        currentState.recommendationList.filterNotNull().forEach { list ->
            list.list.orEmpty().forEachIndexed { index, item ->
                firebaseService.sendRecommendationsViewItemListOneEvent(
                    SCREEN_NAME, SCREEN_CLASS, item.productVariantIndex, item.productName.safeGet(),
                    item.brandName.safeGet(), index.toString(), item.categoryLv1Name.safeGet(),
                    item.categoryLv2Name.safeGet(), item.categoryLv3Name.safeGet(), item.colorName.safeGet(),
                    item.price.safeGet(), list.tabName.safeGet(), list.id, currency
                )
            }
        }
    }

    fun logSearchClick(className: String) {
        // The class name passed in goes to both services next to the fixed home screen name.
        firebaseService.sendSearchBarClick(SCREEN_NAME, className)
        amplitudeService.sendSearchClickEvent(SCREEN_NAME, className)
    }

    fun logPageSwipe(page: Int, logoState: HomeLogoAndSearchState, searchState: HomeLogoAndSearchState) {
        // Writes a debug log only; nothing is sent to analytics.
        Timber.d("Home page swiped to $page, logo $logoState, search $searchState")
    }

    fun logPageLoad(page: Int, logoState: HomeLogoAndSearchState, searchState: HomeLogoAndSearchState) {
        // Debug log only, like logPageSwipe.
        Timber.d("Home page $page loaded, logo $logoState, search $searchState")
    }

    /** The game module's event listener, handed this view model's analytics services. */
    fun briroRelListener() = DFBriroRelListener().also {
        // The listener gets its services as properties after it is built, not through its
        // constructor.
        it.firebaseService = firebaseService
        it.insiderService = insiderService
    }

    /**
     * Builds the gamification module's config for the current culture and shows the gamification
     * button when the culture is listed; without a config for the culture it hides the button and
     * returns null.
     */
    fun getBriroRelConfig(drawable: Drawable?): BriroRelConfig? {
        // The gamification settings are parsed from remote JSON on every call, so a changed remote
        // value takes effect the next time this runs.
        val gamificationModels: List<GamificationModels>? = convertJsonToGamificationModels(remoteConfig.gamificationNew)
        // The first model whose country code matches the culture's country, ignoring case, wins;
        // later duplicates for the same country are never used.
        val models = gamificationModels?.firstOrNull {
            it.countryCode.equals(settingsSharedPref.getCultureModel()?.countryCode?.uppercase(), ignoreCase = true)
        }
        val configModel: BriroRelRemoteConfigModel? = models?.briroRelConfig
        // A culture without a config hides the button even if a config existed on an earlier call.
        if (configModel == null) {
            setState { copy(isGamificationButtonsVisible = false) }
            return null
        }
        // Visibility depends on a second remote list, so a culture can have a config while the
        // button stays hidden.
        setState { copy(isGamificationButtonsVisible = containsCountryCode(remoteConfig.gamificationButtonsVisibleCountries)) }
        // A signed-in customer id is preferred; the guest id is used only when there is none.
        val userId = authSharedPref.getCustomerId() ?: authSharedPref.getGuestId()
        // A signed-in name is masked before display; otherwise the config's default name is used,
        // or an empty name.
        val userName = authSharedPref.getAuthModel()?.name?.let { getMaskName(it) } ?: configModel.defaultDisplayName.orEmpty()
        // Each missing colour falls back to a fixed hex value; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and nothing here catches it.
        val theme = BriroRelTheme.Builder()
            .setPrimaryColor(Color.parseColor(configModel.primaryColor ?: "#000000"))
            .setSecondaryColor(Color.parseColor(configModel.secondaryColor ?: "#FFFFFF"))
            .setHighlightColor(Color.parseColor(configModel.highlightColor ?: "#FF0000"))
            .setButtonColor(Color.parseColor(configModel.buttonColor ?: "#00FF00"))
            .build()
        // The user id is passed as its md5 hash, or as a fixed placeholder when there is no id at
        // all.
        val builder = BriroRelConfig.Builder()
            .setUserId(userId?.md5() ?: "********")
            .setDisplayName(userName)
            .setLanguage(configModel.language ?: "tr")
            .setCountry(configModel.country ?: "TR")
            .setLayoutLTR(configModel.isLayoutLTR ?: true)
            .setTheme(theme)
        // The icon is optional; without a drawable the builder keeps whatever it defaults to.
        if (drawable != null) builder.setIconImage(drawable)
        // The token comes from remote config and is handed to build, not set on the builder.
        return builder.build(remoteConfig.briroRelTokenNew)
    }

    private fun containsCountryCode(jsonString: String?): Boolean {
        try {
            // A null or malformed string makes the constructor throw, and the catch below turns
            // that into false.
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                // The comparison is exact after upper-casing only the culture's country: an entry
                // "TR" matches culture country "tr", but an entry "tr" matches nothing; an element
                // that is not an object throws and ends the search as false.
                if (jsonArray.getJSONObject(i).optString("countryCode") == settingsSharedPref.getCultureModel()?.countryCode?.uppercase())
                    return true
            }
        } catch (e: Exception) {
            // an unreadable country list counts as no match
        }
        return false
    }

    /**
     * Asks Insider for the tab's recommendation and loads those products; a tab without an Insider
     * recommendation id loads nothing.
     */
    internal fun requestForRecommendations(tab: ProductRecommendationTabModel, id: String, displayOrder: Int?) {
        // A missing or non-numeric index stops here, so Insider is never asked.
        val recommendationId = tab.insiderProductIndex?.toIntOrNull() ?: return
        // Insider answers through a callback; a null or empty product id string loads nothing.
        insiderManager.getSmartRecommendationString(null, recommendationId) { productIds ->
            if (!productIds.isNullOrEmpty()) {
                launch({
                    // The product fetch runs in a coroutine and receives the next value after
                    // currentState.safeProductIndex.
                    requestForRecommendations(productIds, tab, id, displayOrder, currentState.safeProductIndex + 1)
                })
            }
        }
    }

    /** Marks each recommended product that is in the favourites. */
    internal fun updateRecommendationFavoriteStates(
        lists: List<ProductRecomandationListModel?>
    ): List<ProductRecomandationListModel?> = lists.map { list ->
        list?.copy(list = list.list?.map { it.copy(isFavorite = favoriteRepository.isFavorite(it.productVariantIndex)) })
    }

    /**
     * Turns stored last-visited products into recommendation items; a null list gives an empty
     * one.
     */
    internal fun mapLastVisited(viewed: List<LastVisitedProduct>?): List<RecommendationItemModel> =
        viewed.orEmpty().map {
            // Prices become strings, the picture address is imageUrl plus the stored picture name,
            // and the favourite flag is read from the repository at mapping time.
            RecommendationItemModel(
                productVariantIndex = it.productVariantIndex.toString(),
                imageContent = it.productPictureName,
                price = it.price,
                discountedPrice = it.discountedPrice?.toString(),
                campaignDiscountedPrice = it.campaignDiscountedPrice?.toString(),
                productPicture = imageUrl + it.productPictureName.safeGet(),
                productLongCode = it.productLongCode,
                colorName = it.colorName,
                brandName = it.brandName,
                categoryLv1Name = it.categoryLv1Name,
                categoryLv2Name = it.categoryLv2Name,
                categoryLv3Name = it.categoryLv3Name,
                productName = it.productName,
                isFavorite = favoriteRepository.isFavorite(it.productVariantIndex?.toString()),
                breadCrumb = it.breadCrumb
            )
        }

    private fun addFavorite(item: RecommendationItemModel) = launch({
        // The variant index is parsed to an Int and becomes null when it is not numeric; prices
        // are formatted with the currency and at least two fraction digits.
        favoriteRepository.addFavorite(
            type = FAVORITE_MARK_TYPE,
            productVariantIndex = item.productVariantIndex.toIntOrNull(),
            favoriteItemUi = item.toFavoriteItemUi { price -> ContentManager.getPriceWithCurrency(price.safeGet(), minFraction = 2) },
        ) {}
        // Re-marking after the call keeps the hearts in recommendationList in step with the
        // repository.
        onTriggerEvent(HomeLandingEvent.CheckFavoriteStatus)
    })

    private fun removeFavorite(item: RecommendationItemModel) = launch({
        // The remove call needs the favourite id of the locally stored item; a variant that is not
        // stored locally yields null, passed on through safeGet.
        val favoriteId = favoriteRepository.getLocalFavoriteItemByVariantIndex(item.productVariantIndex)?.favoriteId
        favoriteRepository.removeFavorite(favoriteId.safeGet(), item.productVariantIndex) {}
        // Runs after the remove call so the list flags reflect the removal.
        onTriggerEvent(HomeLandingEvent.CheckFavoriteStatus)
    })

    /**
     * Names are compared ignoring case; no match, including an empty value, selects ENABLED.
     */
    private fun logoAndSearchState(value: String): HomeLogoAndSearchState =
        HomeLogoAndSearchState.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: HomeLogoAndSearchState.ENABLED

    companion object {
        /**
         * Shared by every Firebase and Amplitude call in this class, so all home events carry the
         * same screen identity.
         */
        private const val SCREEN_NAME = "Home Screen"
        private const val SCREEN_CLASS = "HomeScreen"
        /**
         * The type value sent with every favourite added from the home tab.
         */
        private const val FAVORITE_MARK_TYPE = "363C076D-40AF-4D2E-95B6-01AE2684456C"

        /** The landing animation plays once after the splash screen asks for it. */
        private var landingAnimationShown: Boolean = true

        fun enableLandingAnimation() {
            // Being a companion member, this reaches every instance: the next
            // isLandingAnimationShown returns false until setLandingAnimationShown is called.
            landingAnimationShown = false
        }
    }
}
