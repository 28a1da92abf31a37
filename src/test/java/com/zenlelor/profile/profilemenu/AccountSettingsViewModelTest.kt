/*
 * Signs a customer in, builds the account settings view model from the graph's auth and login
 * parts, and logs out through its events. Logout is checked on both sides. The local auth model is
 * cleared, the server no longer holds the old access token, and the model sends exactly one
 * ResetNavigation event.
 */
package com.zenlelor.profile.profilemenu

import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** Signing out from the account settings (job F9) through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    @Test
    fun loggingOutEndsTheSessionOnBothSidesAndResetsTheNavigation() {
        graph.signIn()
        // The token is kept before logout, since authModel is null afterwards and the server check
        // on the last line needs it.
        val token = graph.authPref.authModel!!.accessToken!!
        val viewModel = with(graph) { AccountSettingsViewModel(authPref, remoteConfig, authenticationManager, firebaseService, loginRepository) }
        assertEquals("Ayşe Yılmaz", viewModel.getCurrentState().name)

        viewModel.onTriggerEvent(AccountSettingsViewEvent.OnShowLogoutDialog)
        assertTrue(viewModel.getCurrentState().isShowLogoutDialog)
        // The collector starts before Logout is sent, so the ResetNavigation event is caught.
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(AccountSettingsViewEvent.Logout)
        // The wait covers both the state flag and the event, which may arrive in either order.
        waitUntil { viewModel.getCurrentState().isLogoutSuccess && events.isNotEmpty() }
        collector.cancel()

        assertTrue(viewModel.getCurrentState().isLogoutSuccess)
        assertFalse(viewModel.getCurrentState().isShowLogoutDialog)
        assertEquals(listOf(AccountSettingsViewEvent.ResetNavigation), events)
        assertNull(graph.authPref.authModel)
        assertFalse(ShopServer.state.tokens.containsKey(token))
    }
}
