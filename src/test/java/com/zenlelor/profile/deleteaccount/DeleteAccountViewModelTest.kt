/*
 * Registers a fresh account with a phone number in ShopServer.state, then signs it in through the
 * login repository. It drives the delete-account view model, which is built with a real cart
 * repository. One test deletes the account and expects the success dialog, a cleared auth model, a
 * zero basket count and a refused sign-in. Another expects a password failing the on-device rules
 * and one refused by the server to both leave the account and session intact. A third covers
 * settings with an empty password pattern. A local helper polls the state while idling the
 * Robolectric main looper.
 */
package com.zenlelor.profile.deleteaccount

import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.profile.ProfileGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer

/** Deleting the account through the delete-account view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {
    private lateinit var graph: ProfileGraph
    /**
     * The nanoTime suffix gives each instance its own address in the statically shared server
     * state.
     */
    private val email = "delete${System.nanoTime()}@mail.example"

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        ShopServer.state.register(email, "Secret12", "Ayşe", "Yılmaz", "5321234567", null, null)
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "Secret12").toAuthModel()
    }

    private fun viewModel() = with(graph) {
        // The cart repository is built from one ShoppingCartModule instance, sharing the graph's
        // network client with the landing page API.
        val cartRepository = ShoppingCartModule().let { m ->
            m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
        }
        DeleteAccountViewModel(accountRepository, loginRepository, authPref, cartRepository, firebaseService, basketPref)
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms, repeating for up to 10
     * 000 ms; it returns quietly on timeout, leaving the failure to the next assertion.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * The click is what checks the typed password and, when it passes, sends the delete request.
     */
    private fun DeleteAccountViewModel.delete(password: String) {
        onTriggerEvent(DeleteAccountViewEvent.OnPasswordChange(InputValue(password)))
        onTriggerEvent(DeleteAccountViewEvent.OnDeleteAccountClicked)
    }

    @Test
    fun theRightPasswordDeletesTheAccountAndEndsTheSession() {
        val viewModel = viewModel()
        viewModel.delete("Secret12")

        waitUntil { viewModel.getCurrentState().showSuccessDialog && !viewModel.getCurrentState().isLoading }
        assertTrue(viewModel.getCurrentState().showSuccessDialog)
        assertNull(graph.authPref.getAuthModel())
        // A zero basket count shows the delete also resets the stored basket count.
        assertEquals(0, graph.basketPref.basketItemCount)
        // The deleted account can no longer sign in.
        assertNull(runCatching { runBlocking { graph.loginRepository.oauthToken(email, "Secret12").accessToken } }.getOrNull())
    }

    @Test
    fun aWrongOrInvalidPasswordKeepsTheAccount() {
        val viewModel = viewModel()
        viewModel.delete("secret")  // fails the password rules: nothing is sent
        // Checked at once, with no wait, because the request is expected never to start.
        assertFalse(viewModel.getCurrentState().isLoading)

        viewModel.delete("Wrong123")  // passes the rules, refused by the server
        // Here the request does go out, so the test waits for loading to finish before checking.
        waitUntil { !viewModel.getCurrentState().isLoading }
        assertFalse(viewModel.getCurrentState().showSuccessDialog)
        // The stored session and a fresh sign-in with the real password together show the account
        // survived.
        assertNotNull(graph.authPref.getAuthModel())
        assertNotNull(runBlocking { graph.loginRepository.oauthToken(email, "Secret12").accessToken })
    }

    @Test
    fun aRegionWithoutAPasswordPatternStillLetsTheAccountBeDeleted() {
        // Settings that carry no password pattern are stored with an empty one.
        ContentManager.regionsSettingModel = ContentManager.regionsSettingModel!!.copy(passwordRegex = "")
        // The view model is built only after the global setting has been changed above.
        val viewModel = viewModel()
        viewModel.delete("Secret12")

        // Success is expected here as with a normal pattern.
        waitUntil { viewModel.getCurrentState().showSuccessDialog && !viewModel.getCurrentState().isLoading }
        assertTrue(viewModel.getCurrentState().showSuccessDialog)
    }
}
