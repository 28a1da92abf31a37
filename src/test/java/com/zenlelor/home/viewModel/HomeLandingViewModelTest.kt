package com.zenlelor.home.viewModel

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.common.di.NetworkModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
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
    private val network = AppNetwork()
    private val context = network.context
    private val settingsPref = network.settingsPref.apply {
        setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
    }
    private val authPref = network.authPref
    private val genderHelper = GenderHelper(settingsPref)

    private fun homeViewModel(): HomeLandingViewModel {
        val moshi = BasketModule.provideMoshi()
        val prefs = LocalStorageModule.provideBaseSharedPreference(context)
        val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
        val deviceUtil = DeviceUtil(context)
        val versionName = AppModule.provideVersionName()
        val helpers = HelperModule()
        val trackingHelper = TrackingModule().let { m ->
            val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(settingsPref)), settingsPref)
            TrackingHelper(authPref, remoteConfig, m.provideTrackRepo(api), settingsPref, deviceUtil, versionName)
        }
        val cmsApi = CmsModule.provideLandingPageApi(network.client)
        val basketPref = LocalStorageModule.provideBasketPrefs(prefs, moshi, remoteConfig)
        val favoriteRepository = FavoriteDataModule.provideFavoriteRepo(
            FavoriteDataModule.provideFavoriteApi(network.client),
            LocalStorageModule.provideFavoriteSharedPref(prefs, moshi, remoteConfig, authPref),
            authPref
        )
        val amplitude = helpers.provideAmplitudeService(
            context as Application, settingsPref, remoteConfig, authPref, CampaignAttributionManager()
        )
        val insiderService = InsiderService(helpers.provideInsider())
        val firebaseService = FirebaseService()
        val authenticationManager = helpers.provideAuthManger(
            settingsPref, authPref, favoriteRepository, remoteConfig, trackingHelper, basketPref,
            amplitude, insiderService, firebaseService
        )
        val deeplinkHelper = DeeplinkHelper(
            settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(network.client)),
            authPref, authenticationManager, amplitude, authPref, genderHelper, firebaseService, remoteConfig
        )
        return HomeLandingViewModel_Factory.newInstance(
            CmsModule.provideLandingPageRepo(cmsApi),
            ShoppingCartModule().let { it.provideCartRepo(it.provideCartApi(network.client), cmsApi) },
            authPref, genderHelper, helpers.provideInsiderManager(settingsPref), basketPref, settingsPref,
            LocalStorageModule.provideLandingPagePrefs(prefs), favoriteRepository, authPref, remoteConfig,
            deeplinkHelper, deviceUtil, trackingHelper, versionName,
            NetworkModule.provideHeaderInterceptor(deviceUtil, settingsPref, authPref, versionName, remoteConfig),
            authenticationManager, amplitude, insiderService, firebaseService, AdjustService()
        )
    }

    private fun HomeLandingViewModel.loadedState(): HomeLandingState = runBlocking {
        onTriggerEvent(HomeLandingEvent.GetHomePageData)
        withTimeout(30_000) { uiState.first { it.items.isNotEmpty() && it.isLoading == false } }
    }

    @Test
    fun theHomeTabShowsOneTabPerShopGenderWithThatGendersLandingPageModules() {
        val state = homeViewModel().loadedState()

        val catalogue = ShopServer.state.catalogue
        assertEquals(catalogue.categories.map { it.name }, state.tabs)
        val pages = catalogue.categories.map { top -> catalogue.landingPages.first { it["id"] == "home-${top.id}" } }
        assertEquals(pages.map { (it["modules"] as List<*>).size }, state.items.map { it.size })
        assertTrue(state.items[0].any { it is SimpleImageCardModuleModel })
        assertTrue(state.items[0].any { it is NewArrivalsModuleModel })
        // The tabs are kept for the screens that read them later (menu, search).
        assertEquals(state.tabs, genderHelper.getGenderList().map { CmsViewHelper.itemHeader(it).toString() })
    }

    @Test
    fun aChosenGenderIsTheSelectedTabTheNextTimeHomeLoads() {
        val first = homeViewModel()
        first.loadedState()
        first.setGender(1)

        assertEquals(1, homeViewModel().loadedState().selectedTabIndex)
    }
}
