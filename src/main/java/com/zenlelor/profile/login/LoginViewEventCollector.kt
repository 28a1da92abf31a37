/*
 * Handles each login view event from a flow. Navigation requests are forwarded, a back request is
 * routed by where the user came from, and a biometric request either shows a prompt or skips it.
 * The current view state is read only when routing back to the chat screen. Biometric outcomes
 * always end in the view model's success or failure handler.
 */
package com.zenlelor.profile.login

import androidx.compose.runtime.State
import com.zenlelor.BiometricAuthenticator
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.container.SignContainerViewEvent
import com.zenlelor.profile.login.viewmodel.LoginViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class LoginViewEventCollector(
    private val onNavigate: (NavSources) -> Unit,
    private val isComeFromCheckout: Boolean,
    private val onContainerTriggerEvent: (SignContainerViewEvent) -> Unit,
    private val isComeFromDFChatDeepLink: Boolean,
    private val isComeFromDFChat: Boolean,
    private val isComeFromUserReviewDeepLink: Boolean,
    private val isUnRatingsDeepLink: Boolean,
    private val isNavigatePreviousTab: Boolean,
    private val onBack: () -> Unit,
    private val canUseFingerprint: Ref.BooleanRef,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val viewModel: LoginViewModel,
    private val viewState: State<LoginViewState>
) : FlowCollector<LoginViewEvent> {
    override suspend fun emit(value: LoginViewEvent) {
        when (value) {
            is LoginViewEvent.Navigate -> {
                onNavigate(value.navSources)
            }
            is LoginViewEvent.OnNavigateBack -> {
                // Flags are checked in order: checkout beats chat, chat beats user review, and
                // user review beats the previous tab. With none set, the plain back callback runs.
                when {
                    isComeFromCheckout -> onContainerTriggerEvent(SignContainerViewEvent.NavigateToCheckout)
                    isComeFromDFChatDeepLink || isComeFromDFChat -> {
                        val dehaUrl = viewState.value.dehaUrl
                        // A missing chat URL is passed as an empty string, not null.
                        val navSources = NavSources.NavOrderDfChatWebviewScreen(dehaUrl.orEmpty(), "Home Screen")
                        onContainerTriggerEvent(SignContainerViewEvent.NavigateToDFChatAI(navSources))
                    }
                    isComeFromUserReviewDeepLink -> onContainerTriggerEvent(
                        SignContainerViewEvent.NavigateToUserReview(
                            NavSources.NavUserReviewScreen(isUnRatingsDeepLink)
                        )
                    )
                    // The previous-tab case always leads to the favorites destination.
                    isNavigatePreviousTab -> onContainerTriggerEvent(
                        SignContainerViewEvent.NavigateToFavorite
                    )
                    else -> onBack()
                }
            }
            is LoginViewEvent.BiometricAuthentication -> {
                // The flag is read through the shared reference at each event, so changes made
                // after construction take effect.
                if (canUseFingerprint.element) {
                    try {
                        biometricAuthenticator.createBiometricPrompt(
                            viewModel::onAuthenticationSuccess,
                            {
                                viewModel.onAuthenticationFailure()
                            }
                        ).authenticate(biometricAuthenticator.getBiometricPromptInfo(true))
                    } catch (error: Exception) {
                        // The prompt could not be shown, so the biometric check is not passed
                        viewModel.onAuthenticationFailure()
                    }
                } else {
                    // With fingerprint use off, the check counts as passed and the flow continues
                    // as if authenticated.
                    viewModel.onAuthenticationSuccess()
                }
            }
            else -> {}
        }
    }
}
