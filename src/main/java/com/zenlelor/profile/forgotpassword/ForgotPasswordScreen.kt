/*
 * Drives the forgot-password flow in Compose. The outer ForgotPasswordScreen gets its view model
 * from Hilt, collects uiState and uiEvent, and passes the state to the stateless overload, which
 * draws the header and the form or success content. When modalState is SmsDialog an SMS
 * verification dialog is drawn over that content, with its callbacks wired to the view model.
 * Navigation is delegated to the caller through the navigate and navigateBack lambdas.
 */
package com.zenlelor.profile.forgotpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.forgotpassword.components.ContainerEmailSuccess
import com.zenlelor.profile.forgotpassword.components.ContainerForgotPassword
import timber.log.Timber

@Composable
internal fun ForgotPasswordScreen(
    navigate: (source: NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    val forgotPasswordViewModel = hiltViewModel<ForgotPasswordViewModel>()
    val viewState by forgotPasswordViewModel.uiState.collectAsState()

    // Keyed on Unit, so the screen event is sent once when this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // Reports the fixed screen name together with the source file name found on the stack, or
        // "Unknown" when no frame comes from a .kt file.
        forgotPasswordViewModel.sendScreenEvent("Change Password Screen", className)
    }
    // Handle navigation events sent by the view model
    LaunchedEffect(forgotPasswordViewModel.uiEvent) {
        // collect suspends for the life of the effect, so events keep arriving until the screen
        // leaves composition; only Navigate events are handled here and all others are ignored.
        forgotPasswordViewModel.uiEvent.collect { event ->
            when (event) {
                is ForgotPasswordViewEvent.Navigate -> {
                    navigate(event.navSources)
                }

                else -> {}
            }
        }
    }

    Box(
        modifier = Modifier.baseScreen(),
        contentAlignment = Alignment.TopStart
    ) {
        // The view model's onTriggerEvent is passed down so that input and button events from the
        // form reach the view model, while state flows back through viewState.
        ForgotPasswordScreen(viewState, forgotPasswordViewModel::onTriggerEvent, navigateBack)
        viewState.let { state ->
            when (state.modalState) {
                ForgotPasswordModalStateEnum.SmsDialog -> {
                    // The highlighted explanation is shown only if the remote text key exists;
                    // otherwise null is passed. Each "6" in that text is replaced by "5" before it
                    // is shown.
                    val codeExtra = if (isLocalRemoteExist("guest.order.sms.dialog.subtitle")) {
                        localRemote("guest.order.sms.dialog.subtitle").replace("6","5")
                    } else null
                    // The dialog cannot be cancelled, so it closes only through onDialogDismiss;
                    // continue and resend clicks go to the view model, which updates isLoading,
                    // errorMessage and timeLeft.
                    SmsVerificationDialog(
                        state.input.text,
                        state.errorMessage,
                        state.timeLeft,
                        forgotPasswordViewModel::onDialogDismiss,
                        forgotPasswordViewModel::onSmsContinueClicked,
                        forgotPasswordViewModel::onSmsRepeatClicked,
                        isLoading = state.isLoading,
                        smsVerificationType = SmsVerificationType.ForgotPassword,
                        dismissOnBackPress = false,
                        smsDescription = codeExtra
                    )
                }

                else -> {
                    // This runs during composition, so the error message is cleared on every
                    // recomposition while no dialog is shown.
                    forgotPasswordViewModel.clearErrorMessage()
                }
            }
        }
    }

}

@Composable
internal fun ForgotPasswordScreen(
    viewState: ForgotPasswordViewState,
    onTriggerEvent: (event: ForgotPasswordViewEvent) -> Unit = {},
    navigateBack: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(18.dp))

        // The title comes from remote text, and the close icon calls the caller's navigateBack.
        NavHeaderBar(
            title = localRemote("forgotpassword"),
            titleAlignment = Alignment.CenterStart,
            backIconRes = R.drawable.ic_close,
            onBackClick = navigateBack
        )

        // isEmailSuccess chooses between the success content and the input form, so a state
        // change switches them without navigating.
        if (viewState.isEmailSuccess) {
            ContainerEmailSuccess(viewState, onTriggerEvent)
        } else {
            ContainerForgotPassword(viewState, onTriggerEvent)
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun ForgotPasswordScreenPreview() {
    ForgotPasswordScreen(navigate = {}, navigateBack = {})
}
