/*
 * Builds HomeLandingViewModel through its _Factory's newInstance, using modules and helpers from
 * one AppServices, and loads the home page from ShopServer. loadedState fires GetHomePageData and
 * blocks until the state shows items with loading finished. The tests compare tabs and page sizes
 * with the server's catalogue. They also check that a gender chosen on one view model becomes the
 * selected tab of a second one built from the same AppServices.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.AppServices
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.common.di.NetworkModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.router.DeeplinkHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/**
 * The home tab's view model, built from the app's Dagger modules as the Hilt factory builds it,
 * loading its gender tabs and their landing pages from the shop server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLandingViewModelTest {
    /**
     * One AppServices per test instance, so every view model built in a test shares its
     * preferences and helpers.
     */
    private val app = AppServices()

    private fun homeViewModel(): HomeLandingViewModel = with(app) {
        val client = network.client
        val cmsApi = CmsModule.provideLandingPageApi(client)
        // DeeplinkHelper is passed in already built, so it is assembled here from the same
        // AppServices, with authPref filling two of its parameters.
        val deeplinkHelper = DeeplinkHelper(
            settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
            authPref, authenticationManager, amplitude, authPref, genderHelper, firebaseService, remoteConfig
        )
        // newInstance takes its dependencies by position, so this order must follow the view
        // model's constructor. authPref again appears twice.
        HomeLandingViewModel_Factory.newInstance(
            CmsModule.provideLandingPageRepo(cmsApi),
            ShoppingCartModule().let { it.provideCartRepo(it.provideCartApi(client), cmsApi) },
            authPref, genderHelper, helpers.provideInsiderManager(settingsPref), basketPref, settingsPref,
            LocalStorageModule.provideLandingPagePrefs(prefs), favoriteRepository, authPref, remoteConfig,
            deeplinkHelper, deviceUtil, trackingHelper, versionName,
            NetworkModule.provideHeaderInterceptor(deviceUtil, settingsPref, authPref, versionName, remoteConfig),
            authenticationManager, amplitude, insiderService, firebaseService, AdjustService()
        )
    }

    /**
     * Blocks the test thread until the first state that has items and isLoading equal to false, or
     * fails after 30 seconds through withTimeout.
     */
    private fun HomeLandingViewModel.loadedState(): HomeLandingState = runBlocking {
        onTriggerEvent(HomeLandingEvent.GetHomePageData)
        withTimeout(30_000) { uiState.first { it.items.isNotEmpty() && it.isLoading == false } }
    }

    @Test
    fun theHomeTabShowsOneTabPerShopGenderWithThatGendersLandingPageModules() {
        val state = homeViewModel().loadedState()

        val catalogue = ShopServer.state.catalogue
        assertEquals(catalogue.categories.map { it.name }, state.tabs)
        // Each top category's landing page has the id home- followed by the category id. For
        // example, a category with id woman maps to home-woman.
        val pages = catalogue.categories.map { top -> catalogue.landingPages.first { it["id"] == "home-${top.id}" } }
        // Each tab's item list is expected to hold as many modules as that page's modules list, in
        // category order.
        assertEquals(pages.map { (it["modules"] as List<*>).size }, state.items.map { it.size })
        assertTrue(state.items[0].any { it is SimpleImageCardModuleModel })
        assertTrue(state.items[0].any { it is NewArrivalsModuleModel })
        // The tabs are kept for the screens that read them later (menu, search).
        assertEquals(state.tabs, app.genderHelper.getGenderList().map { CmsViewHelper.itemHeader(it).toString() })
    }

    @Test
    fun theHomeTabLoadsOnItsOwnAndShowsItsTabsOnlyWithTheirPages() {
        // The screen draws the tabs once they are there, and a page for each of them.
        val state = runBlocking { withTimeout(30_000) { homeViewModel().uiState.first { it.tabs.isNotEmpty() } } }

        // No GetHomePageData is triggered here. Once tabs appear, each tab is expected to already
        // have its page.
        assertEquals(state.tabs.size, state.items.size)
    }

    @Test
    fun aChosenGenderIsTheSelectedTabTheNextTimeHomeLoads() {
        // setGender(1) is called on a loaded view model. A second view model from the same app
        // must start on tab 1.
        val first = homeViewModel()
        first.loadedState()
        first.setGender(1)

        assertEquals(1, homeViewModel().loadedState().selectedTabIndex)
    }
}
