/*
 * Resolves the route of the "Customer services" entry in the shop's about menu, then builds
 * CustomerServiceViewModel with that route's cmsId in a SavedStateHandle and waits for the CMS
 * page to load. The test checks the page name, the FAQ module type, the question headers, the
 * answer HTML held in state.value, and the three help tile grids of four items each.
 */
package com.zenlelor.customerservices.main

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.constants.MenuConstants
import com.zenlelor.enums.StaticModuleTypeEnum
import com.zenlelor.model.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.menu.di.ContentModule
import com.zenlelor.profile.waitUntil
import com.zenlelor.router.LinkModelRouteProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The customer service page (job G1): opened from the "Customer services" entry of the shop's about
 * menu, its CMS page through the customer service view model as the app builds it, against the shop
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceViewModelTest {
    private val app = AppServices()

    @Test
    fun theCustomerServicesEntryOpensThePopularQuestionsPageWithItsAnswersAndHelpTiles() = with(app) {
        // The about menu is fetched from the server and mapped to UI models before the entry is
        // looked up by its name.
        val menu = runBlocking {
            ContentModule.provideContentRepo(ContentModule.provideContentApi(network.client)).getMenu(id = MenuConstants.ABOUT_MENU_ID)
        }.data!!.map { toUiModel(it) }
        // A menu entry without children opens the route of its link (MenuScreen).
        val route = LinkModelRouteProvider(menu.first { it.menuItemName == "Customer services" }.link, authenticationManager = authenticationManager)
            .getRoute() as NavSources.NavCustomerServiceScreen

        // The cmsId reaches the view model only through SavedStateHandle, as it would when
        // arriving from navigation.
        val viewModel = CustomerServiceViewModel(
            CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(network.client)), authPref,
            SavedStateHandle(mapOf("cmsId" to route.cmsId)), settingsPref, firebaseService
        )
        // The page loads asynchronously, so the test waits until the CMS module is in state.
        waitUntil { viewModel.currentState.cmsModuleModel != null }

        val state = viewModel.currentState
        // The cmsId from the route maps to the popularquestions page name.
        assertEquals("popularquestions", CmsViewHelper.getPageName(route.cmsId))
        assertEquals(StaticModuleTypeEnum.FAQ, state.additionalModuleType)
        assertEquals(
            listOf("When will my order arrive?", "How do I return an item?", "Can I collect my order in a store?", "How do I use my gift club points?"),
            state.cmsModuleModel!!.cmsModuleItems!!.map { CmsViewHelper.itemHeader(it).toString() }
        )
        // state.value must hold each item's answer HTML, in the same order as the items.
        assertEquals(state.cmsModuleModel!!.cmsModuleItems!!.map { CmsViewHelper.itemButtonHtml(it).toString() }, state.value)
        assertEquals(4, state.refundGridItems.size)
        assertEquals(4, state.orderTrackingGridItems.size)
        assertEquals(4, state.deliveryFromStoreGridItems.size)
    }
}
