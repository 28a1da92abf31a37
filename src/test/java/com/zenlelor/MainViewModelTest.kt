package com.zenlelor

import android.os.Looper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.AuthModel
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.profile.ProfileGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The activity's view model, built from the app's modules as Hilt builds it, on the app's network
 * stack against the shop server stand-in: it holds the splash until the shop's settings and the
 * remote config are in, and it ends a session the server no longer accepts (the frame then rebuilds
 * its graph and opens the sign-in screen).
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val graph = ProfileGraph()

    private fun mainViewModel(): MainViewModel = with(graph) {
        // DefactoApplication hands the preferences to ContentManager before any screen runs
        ContentManager.init(settingsPref, remoteConfig)
        MainViewModel_Factory.newInstance(
            SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), settingsPref),
            settingsPref, basketPref, authPref, remoteConfig, versionName, authenticationManager, adjustService, analyser
        )
    }

    /** Runs the main thread (where the remote config's listener and the view model's scope run) until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun theSplashLeavesOnceTheShopsSettingsAndTheRemoteConfigAreIn() {
        ContentManager.globalSettings = null
        val viewModel = mainViewModel()
        assertTrue(!viewModel.currentState.isSettingsLoaded)

        viewModel.loadSettings(graph.network.context)
        awaitMain { viewModel.currentState.isSettingsLoaded && viewModel.currentState.isRemoteConfigLoaded }

        assertEquals("https://www.shop.example/", ContentManager.globalSettings?.siteUrl)
        assertEquals(24, ContentManager.globalSettings?.pageSize)
    }

    @Test
    fun aSessionWhoseRefreshTheServerRefusesEndsInALogout() {
        // a signed-in customer whose token has run out and whose refresh token the server does not know
        graph.authPref.setAuthModel(
            AuthModel("old-token", "bearer", 3600, "stale-refresh", "C1", "Ada Lovelace", "ada@example.com",
                null, null, null, 0L, null, null)
        )
        val viewModel = mainViewModel()
        val events = mutableListOf<MainViewEvent>()
        val collector = CoroutineScope(Dispatchers.Main.immediate).apply { launch { viewModel.uiEvent.collect { events.add(it) } } }

        // any call that needs the customer's token starts the refresh
        val cart = ShoppingCartModule().let { it.provideCartRepo(it.provideCartApi(graph.network.client), CmsModule.provideLandingPageApi(graph.network.client)) }
        Thread { runCatching { runBlocking { cart.getShoppingCartItemCount() } } }.start()
        awaitMain { events.isNotEmpty() }
        collector.cancel()

        assertEquals(MainViewEvent.Logout, events.first())
        assertNull(graph.authPref.getAccessToken())
    }
}
