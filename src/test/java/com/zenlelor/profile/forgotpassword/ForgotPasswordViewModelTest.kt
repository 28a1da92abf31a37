/*
 * Drives the forgot-password view model, built from a ProfileGraph's phone confirmation repository
 * and a forgot-password repository, with input sent as events. The e-mail test sends a reset for a
 * signed-in account's address and then clears the form to try another address. The
 * malformed-address test expects nothing to be sent. The phone test reads the SMS code that
 * ShopServer.state recorded and tries a wrong code, then the right one. It then collects the
 * navigation event that carries the customer id to the reset screen.
 */
package com.zenlelor.profile.forgotpassword

import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.forgotpassword.di.ForgotPasswordDi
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
import shopserver.ShopServer

/** Asking for a new password by e-mail (job F6) or by phone with an SMS code through the forgot password view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        ForgotPasswordViewModel(
            phoneConfirmationRepository,
            ForgotPasswordDi.provideForgotPasswordRepo(ForgotPasswordDi.provideForgotPasswordApi(network.client)),
            settingsPref, firebaseService
        )
    }

    @Test
    fun anEmailGetsTheResetLinkAndAnotherAddressCanBeTriedAfterwards() {
        val viewModel = viewModel()
        // signIn() creates the account whose e-mail is typed, so the server knows the address.
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnInputChange(InputValue(graph.signIn().email)))
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnSendPasswordClicked)
        waitUntil { viewModel.getCurrentState().isEmailSuccess && !viewModel.getCurrentState().isLoading }
        assertTrue(viewModel.getCurrentState().isEmailSuccess)

        // Choosing a different e-mail clears both the success flag and the typed input.
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnDifferentEmailClicked)
        assertFalse(viewModel.getCurrentState().isEmailSuccess)
        assertTrue(viewModel.getCurrentState().input.text.isEmpty())
    }

    @Test
    fun aMalformedEmailIsNotSent() {
        val viewModel = viewModel()
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnInputChange(InputValue("someone.mail.example")))
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnSendPasswordClicked)

        // validate() reporting true, with isLoading still false and no wait, shows the request was
        // never started.
        assertTrue(viewModel.getCurrentState().validate())
        assertFalse(viewModel.getCurrentState().isLoading)
    }

    @Test
    fun aPhoneNumberGetsAnSmsCodeAndTheRightCodeOpensTheResetScreen() {
        // Builds "53" plus the last eight digits of nanoTime, zero-padded to ten digits; for
        // example 98765412345678 gives 5312345678. This keeps the number distinct from accounts
        // made in earlier runs.
        val phone = "53" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val account = graph.signIn(phone)
        val viewModel = viewModel()
        // Collection starts before any click, so the navigation sent later is not missed.
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnInputChange(InputValue(phone)))
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnSendPasswordClicked)
        waitUntil { viewModel.getCurrentState().modalState == ForgotPasswordModalStateEnum.SmsDialog && !viewModel.getCurrentState().isLoading }
        // getValue throws if no code was recorded for this number, which fails the test at this
        // point.
        val code = ShopServer.state.smsCodes.getValue(phone)

        // Makes a wrong code by raising the last digit by one modulo 10: 4829 becomes 4820, and
        // 1234 becomes 1235.
        viewModel.onSmsContinueClicked(code.dropLast(1) + (code.last().digitToInt() + 1) % 10)
        waitUntil { viewModel.getCurrentState().errorMessage.isNotEmpty() && !viewModel.getCurrentState().isLoading }
        assertEquals("The code is wrong.", viewModel.getCurrentState().errorMessage)

        viewModel.onSmsContinueClicked(code)
        waitUntil { events.isNotEmpty() && !viewModel.getCurrentState().isLoading }
        // The collector is cancelled once the event is in, before the list is read.
        collector.cancel()
        // single() fails unless exactly one event arrived, and the casts require a Navigate to the
        // reset-password screen.
        val reset = (events.single() as ForgotPasswordViewEvent.Navigate).navSources as NavSources.NavResetPasswordScreen
        // The reset screen must be opened for the account that owns the phone number.
        assertEquals(account.id, reset.customerId)
    }
}
