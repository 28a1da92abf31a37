/*
 * Shows the reset-password flow by getting a Hilt view model, collecting its uiState and running
 * three effects: a one-time screen analytics event, a collector that routes one-shot view events
 * to the navigation callbacks, and a success snackbar shown once per success. Drawing goes to a
 * private overload that only reads state and forwards events, switching between the form and the
 * success container on isChangeSuccess, with a loading dialog added on top. After showing the
 * snackbar, the screen sends MarkSuccessSnackBarShown so the view model can record it.
 */
package com.zenlelor.profile.resetpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.resetpassword.container.ResetPasswordContainer
import com.zenlelor.profile.resetpassword.container.ResetPasswordSuccessContainer
import com.zenlelor.util.managers.SnackBarManager
import timber.log.Timber

@Composable
fun ResetPasswordScreen(
    navigate: (navSource: NavSources) -> Unit,
    changeTab: (navSource: NavSources) -> Unit,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit,
) {
    val viewModel: ResetPasswordViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the analytics event is sent once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current stack, used as the analytics prefix
        val className= Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt")
            ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent(screenName = "Reset Password Screen", screenClass = className)
    }

    // Collects for as long as the screen stays composed, and starts again only if uiEvent becomes
    // a different flow instance.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ResetPasswordViewEvent.Navigate -> {
                    navigate(event.navSources)
                }
                is ResetPasswordViewEvent.ChangeTab -> {
                    changeTab(event.navSources)
                }
                is ResetPasswordViewEvent.StartShopClicked -> {
                    // The start-shop action calls navigateHome directly rather than going through
                    // navigate with a NavSources value.
                    navigateHome()
                }
                else -> Unit
            }
        }
    }

    // Runs again whenever either flag changes, and the check below shows the snackbar only while
    // success is set and the shown flag is still false.
    LaunchedEffect(state.isChangeSuccess, state.hasShownSuccessSnackBar) {
        if (state.isChangeSuccess && !state.hasShownSuccessSnackBar) {
            // The service message is used only when it is non-empty and isLocalRemoteExist accepts
            // it; otherwise the fixed key is used, and either way the text goes through
            // localRemote.
            val message = state.serviceMessage.takeIf {
                it.isLocalRemoteExist() && it.isNotEmpty()
            } ?: "password.updated.successfully"
            SnackBarManager.showSnackBar(
                SnackBarData(
                    message = message.localRemote(),
                    isSuccess = true
                )
            )
            // Reports the snackbar as shown, so a later run of this effect with the same success
            // state skips it.
            viewModel.onTriggerEvent(ResetPasswordViewEvent.MarkSuccessSnackBarShown)
        }
    }

    ResetPasswordScreen(
        state = state,
        onEvent = viewModel::onTriggerEvent,
        navigateBack = { navigateBack() }
    )
    DefactoLoadingDialog(isLoading = state.isLoading.safeGetFalse())
}

@Composable
private fun ResetPasswordScreen(
    state: ResetPasswordViewState,
    onEvent: (ResetPasswordViewEvent) -> Unit = {},
    navigateBack: () -> Unit = {},
) {
    Column(modifier = Modifier.baseScreen()) {
        NavHeaderBar(
            onBackClick = navigateBack,
            title = "change.password".localRemote()
        )
        // On success the form is swapped for the success container, and both receive the same
        // state and onEvent.
        if (state.isChangeSuccess) {
            ResetPasswordSuccessContainer(
                viewState = state,
                onTriggerEvent = onEvent
            )
        } else {
            ResetPasswordContainer(
                viewState = state,
                onTriggerEvent = onEvent
            )
        }
    }
}

@Preview(name = "Default State")
@Composable
fun ResetPasswordScreenPreview() {
    // Passes four no-op lambdas in the order navigate, changeTab, navigateBack, navigateHome.
    ResetPasswordScreen({}, {}, {}, {})
}
