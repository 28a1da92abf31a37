/*
 * Builds SearchViewModel from the same module providers the app uses, over the AppServices network
 * client and a database opened for each test and closed after it. It then drives the view model
 * through onTriggerEvent and polls currentState while running the Robolectric main looper. The
 * tests cover the region's search bar flags, debounced suggestions, the order and deletion of
 * search history, and opening search after a product was seen. Whether history persists is checked
 * by building a second view model over the same preferences and reading its state.
 */
package com.zenlelor.product.search

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.R
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.GsonModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.network.account.di.AccountDi
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.util.dateToString
import com.zenlelor.util.managers.SpeechManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.time.Duration
import java.util.Date

/**
 * Text search through SearchViewModel as the app builds it, against the shop server stand-in:
 * suggestions once typing pauses, and the search history of the shopper's region and language.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val app = AppServices()
    /**
     * JUnit makes a new instance for each test, so each test gets its own database, and closeDb
     * releases it afterwards.
     */
    private val db = DatabaseModule.provideAppDatabase(app.context)
    private val client = app.network.client

    @After
    fun closeDb() = db.close()

    /** The app's remote config as AppModule gives it, once its defaults are in place. */
    private fun remoteConfigWithDefaults() = AppModule.provideFirebaseRemoteConfig().let { config ->
        val defaults = config.setDefaultsAsync(R.xml.remote_config_defaults)
        // The defaults task completes through the main looper, so the looper is idled until it
        // finishes; only then is the config wrapped for the view model.
        while (!defaults.isComplete) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        AppModule.provideRemoteConfig(config)
    }

    /**
     * By default the view model gets app.remoteConfig, and only the search bar test passes a
     * config with the XML defaults loaded; SyteService gets app.remoteConfig in either case.
     */
    private fun viewModel(remoteConfig: IRemoteConfig = app.remoteConfig) = SearchViewModel(
        productRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
        ),
        permissionManager = PermissionManager(app.context),
        searchHistoryPrefs = LocalStorageModule.provideSearchHistoryPrefs(app.prefs, GsonModule.provideGson()),
        speechManager = SpeechManager(app.context),
        settingsSharedPref = app.settingsPref,
        cmsModuleRepository = CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(client)),
        basketSharedPref = app.basketPref,
        commonProductRepository = CommonProductRepository(
            CommonProductDataModule.provideProductApi(client),
            AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
        ),
        deeplinkRepository = DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
        remoteConfig = remoteConfig,
        amplitudeService = app.amplitude,
        accountRepository = AccountRepository(AccountDi.provideAccountApi(client)),
        authSharedPref = app.authPref,
        firebaseService = app.firebaseService,
        syteService = SyteService(app.remoteConfig),
        wawLabsService = WawLabsService(),
        trackingHelper = app.trackingHelper,
        savedStateHandle = SavedStateHandle()
    )

    /** Runs the main looper, its clock moving on (typing is debounced), until the state meets the condition. */
    private fun SearchViewModel.awaitState(what: String, condition: (SearchState) -> Boolean): SearchState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor moves the looper clock forward 50 ms on each pass and runs whatever falls
            // due, so a debounce delay can pass. The 20-second deadline is measured in wall-clock
            // time, separately from the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    @Test
    fun theRegionsSearchBarShowsPopularSearchesAndThePhotoAndVoiceEntries() {
        // The region settings as the app's start loads them from the shop.
        ContentManager.regionsSettingModel = runBlocking {
            // runBlocking makes the regional settings finish loading into ContentManager before
            // the view model is built.
            SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(client), app.settingsPref).getRegionalSettings()
        }
        val vm = viewModel(remoteConfigWithDefaults())
        val opened = vm.awaitState("popular searches") { it.popularCategories.isNotEmpty() }
        // searchBarNewDesingEnableForApp is nullable and is compared with true; the whole state is
        // printed in the failure message.
        assertTrue(opened.toString(), opened.searchBarNewDesingEnableForApp == true && opened.syteSearchSimilarEnabled && opened.voiceEnabled)
    }

    @Test
    fun typingSuggestsTheProductsOfTheLastTextOnceTypingPauses() {
        val vm = viewModel()
        // Expected hits are the colour variants whose product name, brand, category and colour
        // name, joined and lowercased, contain "jean"; a product with two matching colours counts
        // twice.
        val jeans = ShopServer.state.catalogue.products.flatMap { it.colours }
            .filter { "${it.product.name} ${it.product.brand} ${it.product.category.name} ${it.name}".lowercase().contains("jean") }

        // Text replaced before the pause is never asked for.
        vm.onTriggerEvent(SearchEvent.OnSearchQueryChanged("dress", null))
        // Both queries are sent before the looper runs, so no looper time passes between them.
        vm.onTriggerEvent(SearchEvent.OnSearchQueryChanged("jean", null))
        val data = vm.awaitState("suggestions") { it.autoCompleteData != null }.autoCompleteData!!

        // The server echoes the query in s, and tic must equal the number of matching variants;
        // variant indexes are compared as sets, so order and repeats are ignored.
        assertEquals("jean", data.s)
        assertEquals(jeans.size, data.tic)
        assertEquals(jeans.map { it.pvi }.toSet(), data.autoCompletes.orEmpty().map { it.productVariantIndex }.toSet())
    }

    @Test
    fun theHistoryKeepsTheNewestSearchFirstOnceAndForgetsWhatIsDeleted() {
        val vm = viewModel()
        vm.onTriggerEvent(SearchEvent.SaveSearchQuery("jeans"))
        vm.awaitState("first query saved") { it.recentSearches == listOf("jeans") }
        vm.onTriggerEvent(SearchEvent.SaveSearchQuery("dress"))
        // Waiting for both entries first means the repeated save is judged against a history of
        // two.
        vm.awaitState("second query saved") { it.recentSearches.size == 2 }
        // Saving "jeans" again must leave two entries with it first, not three: a repeat moves to
        // the top instead of being added again.
        vm.onTriggerEvent(SearchEvent.SaveSearchQuery("jeans"))
        vm.awaitState("repeated query moved up") { it.recentSearches.first() == "jeans" }
        assertEquals(listOf("jeans", "dress"), vm.currentState.recentSearches)

        // Deleting the top entry must leave only "dress", both in this view model and in a new one
        // built over the same preferences.
        vm.onTriggerEvent(SearchEvent.DeleteSingleQuery("jeans"))
        vm.awaitState("query deleted") { it.recentSearches == listOf("dress") }
        // The history is kept for the next visit to search.
        assertEquals(listOf("dress"), viewModel().currentState.recentSearches)

        // Clearing must empty the live list and also what a fresh view model reads back.
        vm.onTriggerEvent(SearchEvent.ClearAllHistory)
        vm.awaitState("history cleared") { it.recentSearches.isEmpty() }
        assertEquals(emptyList<String>(), viewModel().currentState.recentSearches)
    }

    @Test
    fun searchOpensAfterAProductWasSeen() {
        // The product page keeps each product seen, stamped as it stamps it; search reads them back as it opens.
        app.basketPref.lastVisitedCache = listOf(LastVisitedProduct(productVariantIndex = 100101, writeDate = Date().dateToString(),
            productLongCode = "A1001", colorName = null, brandName = null, categoryLv1Name = null, categoryLv2Name = null,
            categoryLv3Name = null, price = 899.99, discountedPrice = null, campaignDiscountedPrice = null))
        // The cache holds one product with a write date taken from the current Date; search must
        // still open and save a query with that cache present.
        val vm = viewModel()
        vm.onTriggerEvent(SearchEvent.SaveSearchQuery("dress"))
        vm.awaitState("query saved") { it.recentSearches == listOf("dress") }
    }
}
