package com.zenlelor.profile.profile.viewModel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.network.profile.di.ProfileDi
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab (job F1): its server-driven menu and the signed-in state, through the profile view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        val cart = ShoppingCartModule()
        ProfileViewModel(
            versionName, ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(network.client)), authPref,
            PermissionManager(network.context),
            cart.provideCartRepo(cart.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client)),
            OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(network.client)), settingsPref, remoteConfig,
            amplitudeService, accountRepository as AccountRepository, SavedStateHandle(), insiderService, firebaseService, authenticationManager
        )
    }

    @Test
    fun theMenuComesFromTheServerAndSigningInShowsTheCustomer() {
        val guest = viewModel()
        assertFalse(guest.getCurrentState().userIsLogin)
        guest.loadData(PROFILE_MENU)
        waitUntil { guest.getCurrentState().profileMenu != null && !guest.getCurrentState().isLoading }
        assertFalse(guest.getCurrentState().isInit)
        val menu = guest.getCurrentState().profileMenu!!.map { it.menuItemMobileName }
        assertEquals("My orders", menu.first())
        assertTrue("Settings" in menu)

        graph.signIn()
        guest.refreshProfile()
        assertTrue(guest.getCurrentState().userIsLogin)
        assertEquals("Ayşe Yılmaz", guest.getCurrentState().name)
        // The region offers member campaigns, so the signed-in profile shows their shortcut (HorizantalMenuRow).
        assertTrue(guest.getCurrentState().queryMemberCampaignsEnabledApp)

        // Tapping a menu entry opens the screen its link names.
        val (events, job) = guest.collectEvents()
        guest.getCurrentState().profileMenu!!.forEach { guest.onTriggerEvent(ProfileViewEvent.NavigateMenu(it)) }
        // The view model sends its events from coroutines of their own.
        val opened = { events.filterIsInstance<ProfileViewEvent.Navigate>().map { it.navSources } }
        waitUntil { NavSources.NavOrderListScreen() in opened() && NavSources.NavAccountSettingsScreen in opened() }
        job.cancel()
        assertTrue(NavSources.NavOrderListScreen() in opened())
        assertTrue(NavSources.NavAccountSettingsScreen in opened())
    }

    @Test
    fun aGuestsStyleAssistantLinkLeavesOutTheCustomerValuesItHasNot() {
        // No auth model is stored and no gender came back, so those parameters are left out rather than sent as "null".
        val url = viewModel().dehaUrl()
        assertFalse(url, url.contains("=null"))
        assertTrue(url, url.contains("isApp=true"))
    }

    private companion object {
        /** The menu id the profile screen loads. */
        const val PROFILE_MENU = "7440255F-BC4C-4434-A5C2-A946E9A7B3DF"
    }
}
