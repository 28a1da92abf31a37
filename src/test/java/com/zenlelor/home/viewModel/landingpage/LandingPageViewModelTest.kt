/*
 * Opens CMS landing pages by id through LandingPageViewModel, built by its _Factory from
 * AppServices and pointed at ShopServer. getLandingPage starts an asynchronous load, and await
 * blocks until the state flow meets a condition, usually a title for success or an error for
 * failure. The tests check the module order and the corporate sales card's link, which is resolved
 * through LinkModelRouteProvider and then opened on a second view model. They also check the
 * not-found message, the stories header, and a page with an empty module.
 */
package com.zenlelor.home.viewModel.landingpage

import com.zenlelor.AppServices
import com.zenlelor.home.cms.model.GiftClubCampaingModel
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.router.LinkModelRouteProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CorporateSalesModel

/**
 * A CMS landing page opened by its id (NavLandingPageScreen), through LandingPageViewModel built
 * as the Hilt factory builds it, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LandingPageViewModelTest {
    /**
     * Shared by both view models in a test, so a route resolved with its auth objects is opened
     * with the same ones.
     */
    private val app = AppServices()

    private fun viewModel(): LandingPageViewModel = with(app) {
        val client = network.client
        LandingPageViewModel_Factory.newInstance(
            CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(client)),
            DeeplinkHelper(
                settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
                authPref, authenticationManager, amplitude, authPref, genderHelper, firebaseService, remoteConfig
            ),
            settingsPref, authPref, authenticationManager, amplitude, firebaseService
        )
    }

    /**
     * Returns the first state meeting the condition, or throws after 30 seconds through
     * withTimeout.
     */
    private fun LandingPageViewModel.await(condition: (LandingPageState) -> Boolean): LandingPageState = runBlocking {
        withTimeout(30_000) { uiState.first(condition) }
    }

    @Test
    fun aLandingPageShowsItsTitleAndItsModulesInOrder() {
        val vm = viewModel()
        vm.getLandingPage("home-woman")

        val state = vm.await { it.title != null }
        assertEquals("Woman", state.title)
        // items holds one list per page, and here its only list holds the page's modules.
        assertEquals(1, state.items!!.size)
        val modules = state.items!!.single()
        assertEquals(2, modules.size)
        assertTrue(modules[0] is SimpleImageCardModuleModel)
        assertTrue(modules[1] is NewArrivalsModuleModel)
    }

    @Test
    fun theHomePagesCorporateSalesCardOpensThePageWithTheCorporateSalesForm() {
        val home = viewModel()
        home.getLandingPage("home-woman")
        // single() fails if the page has more or fewer than one image card module, or if more or
        // fewer than one image is named Corporate sales.
        val card = home.await { it.title != null }.items!!.single().filterIsInstance<SimpleImageCardModuleModel>().single()
            .imageModels.single { it.name == "Corporate sales" }
        // The cast fails unless the card's link resolves to a landing page route, whose id is then
        // opened below.
        val route = LinkModelRouteProvider(card.buttonLink, app.authPref, app.authenticationManager).getRoute() as NavSources.NavLandingPageScreen

        val page = viewModel()
        page.getLandingPage(route.id)
        // The linked page is expected to hold only the form module, built with true.
        assertEquals(listOf(CorporateSalesModel(true)), page.await { it.title != null }.items!!.single())
    }

    @Test
    fun aPageTheShopDoesNotHaveShowsTheShopsMessageAndNoModules() {
        val vm = viewModel()
        vm.getLandingPage("no-such-page")

        // A failed load is recognised by its error, not by its title.
        val state = vm.await { it.error != null }
        assertEquals("Page not found.", state.error)
        assertNull(state.title)
        // The error state still has an items list, which is empty, so the !! does not throw.
        assertTrue(state.items!!.isEmpty())
    }

    @Test
    fun aStoriesModuleGivesItsPlacementTheTokenInItsFirstItemsHeader() {
        val vm = viewModel()
        vm.getLandingPage("home-man")

        val modules = vm.await { it.title != null }.items!!.single()
        // The landing screen builds the placement's data provider from this header (LandingPageScreen, PageContent).
        assertEquals(listOf("home-stories"), modules.filterIsInstance<StorylyModuleModel>().map { it.header })
    }

    @Test
    fun aPageWithAModuleThatHasNoItemsStillShowsItsOtherModules() {
        val vm = viewModel()
        // The page's second campaign module has no items yet.
        vm.getLandingPage("gift-club-weekend")

        val state = vm.await { it.title != null }
        assertEquals("Gift club weekend", state.title)
        // Only the first campaign module remains. The one without items is left out, and the rest
        // of the page still loads.
        assertEquals(
            listOf(GiftClubCampaingModel("Double points", "<p>Orders this weekend earn twice the gift club points.</p>")),
            state.items!!.single()
        )
    }
}
