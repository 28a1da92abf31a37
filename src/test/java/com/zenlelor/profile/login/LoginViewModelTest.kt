/*
 * Signs in through LoginViewModel, built with all the graph's services, using accounts registered
 * beforehand through registerRepository with either an e-mail or a mobile phone. Each attempt
 * sends the login, password and click events, then polls with a local waitUntil that idles the
 * main looper. Success is read from the access token in authPref, and refusals from validate() and
 * serviceMessage.
 */
package com.zenlelor.profile.login

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.components.input.InputValue
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.login.viewmodel.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Sign-in (job F2) through the login view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        LoginViewModel(
            accountRepository, loginRepository, registerRepository, favoriteRepository, trackingHelper, authPref,
            settingsPref, SavedStateHandle(), basketPref, versionName, amplitudeService, authenticationManager,
            genderHelper, insiderService, firebaseService, adjustService, analyser
        )
    }

    /**
     * Registers directly through the repository with fixed personal details and no subscriptions.
     * The success assert makes a failed registration fail here rather than later as a sign-in
     * failure, and phone defaults to empty for e-mail-only accounts.
     */
    private fun register(email: String, password: String, phone: String = "") = runBlocking {
        val registered = graph.registerRepository.register(
            "Ayşe", "Yılmaz", email, phone, password, "1", "2", "1990", "2", null,
            isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
            isApprovedMobilePhone = false, isLoyaltyUser = false
        )
        assertTrue(registered.isSuccess)
    }

    /**
     * Events go in the screen's order: the login value, the password value, then the click.
     */
    private fun LoginViewModel.signIn(login: String, password: String) {
        onTriggerEvent(LoginViewEvent.OnLoginChange(InputValue(login)))
        onTriggerEvent(LoginViewEvent.OnPasswordChange(InputValue(password)))
        onTriggerEvent(LoginViewEvent.OnLoginClicked)
    }

    /** Waits for the view model's IO work until the condition holds (or gives up after ten seconds). */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aRegisteredCustomerSignsInAndTheSessionIsStored() {
        val email = "login${System.nanoTime()}@mail.example"
        register(email, "secret12")
        val viewModel = viewModel()

        viewModel.signIn(email, "secret12")

        // Waiting also for isLocalLoading to clear lets the sign-in finish before the token is
        // asserted.
        waitUntil { graph.authPref.authModel?.accessToken != null && !viewModel.getCurrentState().isLocalLoading }
        assertNotNull(graph.authPref.authModel?.accessToken)
    }

    @Test
    fun aCustomerSignsInWithTheirMobilePhoneNumber() {
        // For a non-negative nanoTime the remainder is padded to eight digits; for example, 42
        // gives "5300000042".
        val phone = "53" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        register("phone${System.nanoTime()}@mail.example", "secret12", phone)
        val viewModel = viewModel()

        viewModel.signIn(phone, "secret12")

        waitUntil { graph.authPref.authModel?.accessToken != null && !viewModel.getCurrentState().isLocalLoading }
        assertNotNull(graph.authPref.authModel?.accessToken)
    }

    @Test
    fun aMalformedEmailOrAShortPasswordIsRefusedBeforeAnyRequest() {
        val email = "short${System.nanoTime()}@mail.example"
        register(email, "secret12")
        val viewModel = viewModel()

        // Both attempts are sent back to back; the second pairs a registered e-mail with a
        // five-character password.
        viewModel.signIn("not-an-email", "secret12")
        viewModel.signIn(email, "12345")
        // A sign-in that got past the checks would be loading, and would end with the server's message.
        waitUntil { !viewModel.getCurrentState().isLocalLoading }

        assertTrue(viewModel.getCurrentState().validate())
        // No stored session plus an empty serviceMessage shows that neither attempt got an answer
        // from the server.
        assertNull(graph.authPref.authModel)
        assertEquals("", viewModel.getCurrentState().serviceMessage.orEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNoSession() {
        val email = "wrong${System.nanoTime()}@mail.example"
        register(email, "secret12")
        val viewModel = viewModel()

        // This password differs from the registered one only in its last character.
        viewModel.signIn(email, "secret13")

        waitUntil { !viewModel.getCurrentState().isLocalLoading }
        assertEquals("The e-mail or password is wrong.", viewModel.getCurrentState().serviceMessage)
        assertNull(graph.authPref.authModel)
    }

    @Test
    fun aPhoneNumberLongerThanTheMaskIsRefusedBeforeAnyRequest() {
        val phone = "53" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val viewModel = viewModel()

        // The extra digit makes eleven digits; no account is registered with this number, and no
        // server message is expected.
        viewModel.signIn(phone + "7", "secret12")
        waitUntil { !viewModel.getCurrentState().isLocalLoading }

        assertTrue(viewModel.getCurrentState().validate())
        assertEquals("", viewModel.getCurrentState().serviceMessage.orEmpty())
    }
}
