/*
 * Builds the login screen and routes what happens on it. The public LoginScreen gets a
 * Hilt-provided LoginViewModel. It collects the view model's uiState for drawing and its uiEvent
 * flow for navigation. Each event becomes either an onContainerTriggerEvent call for a step inside
 * the sign container, or an onNavigate or onBack call that leaves it, with the target picked from
 * the entry flags. A private LoginScreen draws the scrolling form and a bottom error banner driven
 * by modalState. FacebookButton starts a Facebook read-permission login and reports the result
 * through its callbacks.
 */
package com.zenlelor.profile.login

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.BiometricAuthenticator
import com.zenlelor.DefactoTypography
import com.zenlelor.OnResumeEffect
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.user.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.container.SignContainerViewEvent
import com.zenlelor.profile.login.dialog.FingerPrintDialog
import com.zenlelor.profile.login.viewmodel.LoginViewModel
import com.zenlelor.theme.LocalColorsPalette
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import timber.log.Timber

/**
 * The entry flags are only read when an event arrives, so one event leads to different places
 * depending on how the screen was opened (see LoginViewEventCollector). With no flags, back calls
 * onBack.
 */
@Composable
fun LoginScreen(
    onContainerTriggerEvent: (SignContainerViewEvent) -> Unit = {},
    onNavigate: (NavSources) -> Unit = {},
    onBack: () -> Unit = {},
    isComeFromCheckout: Boolean = false,
    isComeFromDeepLink: Boolean = false,
    showHeader: Boolean = true,
    errorMessage: String? = null,
    isComeFromDFChatDeepLink: Boolean = false,
    isComeFromDFChat: Boolean = false,
    isComeFromUserReviewDeepLink: Boolean = false,
    isUnRatingsDeepLink: Boolean = false,
    isSignUpFlow: Boolean = false,
    isNavigatePreviousTab: Boolean = false,
    onAlternativeLogin: () -> Unit = {},
) {
    var loginViewModel = hiltViewModel<LoginViewModel>()
    val viewStateHolder = loginViewModel.uiState.collectAsState()
    val viewState by viewStateHolder
    // The host must be a FragmentActivity; any other context makes this cast throw
    // ClassCastException.
    val context = LocalContext.current as FragmentActivity


    val biometricAuthenticator = BiometricAuthenticator(context)
    // Capability is checked on every composition of this function. The result decides whether a
    // successful login goes through the fingerprint step.
    val biometricCapabilities = biometricAuthenticator.getBiometricCapabilities()
    // Shared with the event collector, which reads the current value at each event.
    val canUseFingerprint = remember { Ref.BooleanRef() }
    canUseFingerprint.element = biometricCapabilities.canUseFingerprint

    // Keyed on Unit, so the screen view and login view events are sent once each time the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // Name of the first Kotlin file on the call stack, reported with the screen event.
        val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")

        loginViewModel.sendScreenEvent(
            "Login Screen",
            className
        )

        loginViewModel.sendLoginViewEvent()
    }

    // Reads the capability again on every resume, so a fingerprint enrolled in system settings
    // while the app was paused is picked up. The value is copied into the view model so both sides
    // work from the same answer.
    OnResumeEffect {
        canUseFingerprint.element =
           biometricAuthenticator.getBiometricCapabilities().canUseFingerprint
        loginViewModel.setCanUseFingerprint(canUseFingerprint.element)
        loginViewModel.settingSharedPref
    }

    // Collects one-shot events for as long as the screen stays composed. It is keyed on the flow
    // instance, so a new flow restarts collection.
    LaunchedEffect(loginViewModel.uiEvent) {
        loginViewModel.uiEvent.collect(
            LoginViewEventCollector(
                onNavigate = onNavigate,
                isComeFromCheckout = isComeFromCheckout,
                onContainerTriggerEvent = onContainerTriggerEvent,
                isComeFromDFChatDeepLink = isComeFromDFChatDeepLink,
                isComeFromDFChat = isComeFromDFChat,
                isComeFromUserReviewDeepLink = isComeFromUserReviewDeepLink,
                isUnRatingsDeepLink = isUnRatingsDeepLink,
                isNavigatePreviousTab = isNavigatePreviousTab,
                onBack = onBack,
                canUseFingerprint = canUseFingerprint,
                biometricAuthenticator = biometricAuthenticator,
                viewModel = loginViewModel,
                viewState = viewStateHolder
            )
        )
    }

    // Only view state and display flags are passed down. Navigation callbacks stay in this
    // function, so the layout reports clicks only as LoginViewEvents sent to the view model.
    LoginScreen(
        canUseFingerprint = canUseFingerprint.element,
        viewState = viewState,
        onTriggerEvent = loginViewModel::onTriggerEvent,
        isComeFromCheckout = isComeFromCheckout,
        isComeFromDeepLink = isComeFromDeepLink,
        showHeader = showHeader,
        errorMessage = errorMessage,
        isSignUpFlow = isSignUpFlow,
        isNavigatePreviousTab = isNavigatePreviousTab,
        onAlternativeLogin = onAlternativeLogin
    )

    // Drawn over the layout while modalState asks for it. The dialog's button starts biometric
    // authentication, and its other action calls onDismissAndLoginDialog.
    if (viewState.modalState == LoginModalState.FingerPrintDialog ) {
        FingerPrintDialog(
            textButton = { loginViewModel.onTriggerEvent(LoginViewEvent.BiometricAuthentication) },
            skipAndLogin = { loginViewModel.onDismissAndLoginDialog() }
        )
    }
}

/**
 * Stateless layout: every input comes from parameters, and user actions leave only through
 * onTriggerEvent and onAlternativeLogin.
 */
@Composable
private fun LoginScreen(
    canUseFingerprint: Boolean,
    viewState: LoginViewState,
    onTriggerEvent: (LoginViewEvent) -> Unit = {},
    isComeFromCheckout: Boolean = false,
    isComeFromDeepLink: Boolean = false,
    showHeader: Boolean = true,
    errorMessage: String? = null,
    isSignUpFlow: Boolean = false,
    isNavigatePreviousTab: Boolean = false,
    onAlternativeLogin: () -> Unit = {}
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the list the height the banner leaves free, so the banner stays at the
        // bottom below the scrolling content.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .padding(horizontal = 8.dp)
        ) {
            item {
                    // The whole form is a single lazy item, so it scrolls as one block and its
                    // fields are not laid out one item each.
                    with(LoginScreenItem(
                        viewState,
                        onTriggerEvent,
                        canUseFingerprint,
                        showHeader,
                        focusManager,
                        isNavigatePreviousTab,
                        onAlternativeLogin,
                        isComeFromCheckout,
                        isSignUpFlow,
                        errorMessage.orEmpty(),
                        isComeFromDeepLink,
                        context
                    )) { invoke() }
            }
            item {
            }
        }

        // The banner slides up by its full height when modalState becomes BottomErrorMessage, and
        // slides back down when it changes to anything else.
        AnimatedVisibility(
            visible = viewState.modalState is LoginModalState.BottomErrorMessage,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            // During the exit animation modalState is no longer BottomErrorMessage, so as? gives
            // null and the text falls back to an empty string.
            val errorMessage = viewState.modalState as? LoginModalState.BottomErrorMessage

            Box(
                modifier = Modifier
                    .background(LocalColorsPalette.current.blackDefault)
                    .height(50.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = errorMessage?.message ?: "",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    style = DefactoTypography.current.w300.copy(
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                )
            }
        }
    }
}

/**
 * Each click clears focus, creates a new CallbackManager and registers a new callback on the
 * shared LoginManager. It then starts the login with the email and public_profile read
 * permissions. The host context must be an Activity, or the cast throws.
 */
@Composable
fun FacebookButton(
    focusManager: FocusManager,
    onSignInFailed: (Exception) -> Unit,
    onSignedIn: () -> Unit
) {

    // This scope lasts as long as the button stays composed, and it is passed to
    // LoginScreenFacebookCallback.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    OutlinedIconTextButton(
        modifier = Modifier.size(45.dp),
        onClick = {
            focusManager.clearFocus()

            val callbackManager: CallbackManager = CallbackManager.Factory.create()

            val loginManager = LoginManager.getInstance()

            loginManager.registerCallback(callbackManager, FacebookLoginCallback(onSignInFailed, scope, onSignedIn))
            loginManager.logInWithReadPermissions(context as Activity,
                listOf("email", "public_profile"))
        },
        iconRes = R.drawable.ic_facebook_register,
        border = BorderStroke(1.dp, LocalColorsPalette.current.pointTextFieldBorder),
    )
}

/**
 * Preview renders the private layout with a default LoginViewState and fingerprint enabled, so no
 * view model or navigation is involved.
 */
@Preview(showBackground = true)
@Composable
fun LoginScreenPreview() {
    LoginScreen(
        viewState = LoginViewState(),
        onTriggerEvent = {},
        canUseFingerprint = true
    )
}
