package com.zenlelor.profile.forgotpassword

import com.zenlelor.components.input.InputValue
import com.zenlelor.network.forgotpassword.di.ForgotPasswordDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Asking for a new password by e-mail (job F6) through the forgot password view model as the app builds it, against the shop server stand-in. */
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
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnInputChange(InputValue(graph.signIn().email)))
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnSendPasswordClicked)
        waitUntil { viewModel.getCurrentState().isEmailSuccess && !viewModel.getCurrentState().isLoading }
        assertTrue(viewModel.getCurrentState().isEmailSuccess)

        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnDifferentEmailClicked)
        assertFalse(viewModel.getCurrentState().isEmailSuccess)
        assertTrue(viewModel.getCurrentState().input.text.isEmpty())
    }

    @Test
    fun aMalformedEmailIsNotSent() {
        val viewModel = viewModel()
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnInputChange(InputValue("someone.mail.example")))
        viewModel.onTriggerEvent(ForgotPasswordViewEvent.OnSendPasswordClicked)

        assertTrue(viewModel.getCurrentState().validate())
        assertFalse(viewModel.getCurrentState().isLoading)
    }
}
