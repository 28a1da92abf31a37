/*
 * Shows the account settings screen: it takes its view model from Hilt, renders SettingsContainer
 * from the model's UI state and passes the model's one-off events to navigation callbacks and a
 * snackbar. On first composition one effect fetches the Firebase messaging token and stores it in
 * the remembered `language` state, which SettingsContainer receives as fcmTokenId. The same effect
 * then collects events for as long as the screen stays composed. User actions go back through
 * model::onTriggerEvent, including confirm and dismiss from the logout dialog.
 */
package com.zenlelor.profile.profilemenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect

import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.dialog.LogoutDialog
import com.zenlelor.profile.profilemenu.container.SettingsContainer
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Composable
fun AccountSettingsScreen(
    onNavigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    resetNavigation: () -> Unit,
) {
    val model = hiltViewModel<AccountSettingsViewModel>()
    val state by model.uiState.collectAsState()
    // Starts as null, so SettingsContainer first composes without a token; it gets the value once
    // getFirebaseToken returns and stays null if that fetch fails.
    val language = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so it runs once per entry into composition and not on recomposition; event
    // collection starts only after the token fetch returns, because both run in this one
    // coroutine.
    LaunchedEffect(key1 = Unit) {
        language.value = getFirebaseToken()
        model.uiEvent.collect { event ->
            when (event) {
                is AccountSettingsViewEvent.OnNavigate -> onNavigate.invoke(
                    event.route
                )

                is AccountSettingsViewEvent.ResetNavigation -> {
                    resetNavigation.invoke()
                }

                is AccountSettingsViewEvent.ShowSnackBar -> coroutineScope.launch {
                    // showSnackbar suspends until the snackbar goes away, so it runs in its own
                    // launch and the collector keeps receiving events meanwhile.
                    snackbarHostState.showSnackbar(message = event.message,
                        withDismissAction = false,
                        duration = SnackbarDuration.Long,
                        actionLabel = null
                    )
                }

                is AccountSettingsViewEvent.DismissSnackBar -> coroutineScope.launch {
                    // Does nothing when no snackbar is currently shown.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }

                is AccountSettingsViewEvent.OnNavigateBack -> {
                    navigateBack.invoke()
                }
                else -> {}
            }
        }
    }

    SettingsContainer(viewState = state,
        onTriggerEvent = model::onTriggerEvent,
        firebaseToken = language.value)

    // Shown while the state flag is set; confirm sends Logout and dismiss sends OnDismissDialog,
    // and the model decides whether the flag clears.
    if (state.isShowLogoutDialog) {
        LogoutDialog(title = "warning".localRemote(),
            text = "logout.app.warning".localRemote(),
            confirmText = "yes".localRemote(),
            dismissText = "no".localRemote(),
            onConfirm = { model.onTriggerEvent(AccountSettingsViewEvent.Logout) },
            onDismiss = { model.onTriggerEvent(AccountSettingsViewEvent.OnDismissDialog) })
    }
    Box(
        modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp), contentAlignment = Alignment.TopStart
    ){
        // Styled as a success while state.isLogoutSuccess is true; its dismissal is reported to the
        // model as DismissSnackBar.
        SnackBarView(
            isSuccess = state.isLogoutSuccess,
            hostState = snackbarHostState,
            onCloseClicked = {
                model.onTriggerEvent(AccountSettingsViewEvent.DismissSnackBar)
            },
            snackBarModifier = Modifier
                .fillMaxWidth()
                .zIndex(1f))
    }
}

// Returns null when the token can't be fetched.
suspend fun getFirebaseToken(): String? {
    return try {
        // await suspends until the Task completes and throws if it fails, which the catch turns
        // into null.
        FirebaseMessaging.getInstance().token.await()
    } catch (e: Exception) {
        null
    }
}
