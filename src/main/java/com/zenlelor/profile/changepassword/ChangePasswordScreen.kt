/*
 * Connects the change-password screen to its Hilt view model. The public composable collects the
 * view model's state, sends a screen event once, and turns one-off view events into calls on the
 * navigation callbacks it was given. The private overload draws a header titled with the localised
 * "change.password" text in Turkish title case, above the form container, which reports user
 * actions through onEvent. A loading indicator is added after the content, driven by
 * state.isLoading.
 */
package com.zenlelor.profile.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.changepassword.container.ChangePasswordContainer

import timber.log.Timber

import java.util.Locale

@Composable
fun ChangePasswordScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    popBack: (NavSources) -> Unit,
    onChangeSuccess: () -> Unit
) {
    val viewModel: ChangePasswordViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The first Kotlin source file on the call stack names the screen
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Change Password Screen", className)
    }

    // Keyed on the event flow, so collection restarts only if the view model exposes a different
    // flow, and it stops when the screen leaves composition.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect {
            when (it) {
                is ChangePasswordViewEvent.Navigate -> {
                    navigate(it.navSources)
                }

                is ChangePasswordViewEvent.OnBack -> {
                    navigateBack()
                }

                is ChangePasswordViewEvent.ChangeTab -> {
                    changeTab(it.navSources)
                }

                is ChangePasswordViewEvent.OnChangeSuccess -> {
                    onChangeSuccess()
                }

                is ChangePasswordViewEvent.ReturnHome -> {
                    // ReturnHome makes three calls in a fixed order: pop to the profile tab's
                    // destination, switch to the home tab, then pop to the home destination.
                    popBack(BottomBarItemsEnum.PROFILE.navigation)
                    changeTab(BottomBarItemsEnum.HOME.navigation)
                    popBack(BottomBarItemsEnum.HOME.navigation)
                }

                else -> {}
            }
        }
    }

    // Named arguments select the private overload, so user actions from the form reach the view
    // model's onTriggerEvent directly.
    ChangePasswordScreen(
        state = state,
        onEvent = viewModel::onTriggerEvent,
        onBack = navigateBack
    )

    DefactoLoading(isLoading = state.isLoading.safeGetFalse())
}

@Composable
private fun ChangePasswordScreen(
    state: ChangePasswordViewState,
    onEvent: (ChangePasswordViewEvent) -> Unit = {},
    onBack: () -> Unit = {}
) {
    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Example: "CHANGE PASSWORD" becomes "change password", then "Change Password". A null
        // header gives an empty title.
        val header = "change.password".localRemote()
        // Turkish title case: lower-case everything, then capitalise each word
        val title = (header?.lowercase(Locale("tr")) ?: header)
            ?.split(" ")
            ?.joinToString(" ") { word ->
                word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale("tr")) else it.toString() }
            } ?: header ?: ""
        NavHeaderBar(onBackClick = onBack, title = title)
        ChangePasswordContainer(state, onEvent)

    }
}

@Preview
@Composable
fun ChangePasswordScreenPreview() {
    // The preview passes no-op callbacks to the public overload, which still asks Hilt for the
    // view model.
    ChangePasswordScreen({}, {}, {}, {}, {})
}
