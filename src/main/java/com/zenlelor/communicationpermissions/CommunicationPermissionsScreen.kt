/*
 * Shows the communication permissions settings screen and connects it to its view model. The
 * public composable gets the view model through Hilt and collects its UI state. It also starts the
 * one-time work (the screen event and the account fetch), handles one-shot UI events by navigating
 * back or opening the system notification settings, and re-reads the push permission on every
 * resume. The private stateless composable draws the rows and the save button, and passes every
 * user action to onTriggerEvent as a CommunicationPermissionsViewEvent. A success dialog is drawn
 * on top whenever the state's modalState is SuccessDialog.
 */
package com.zenlelor.communicationpermissions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.OnResumeEffect
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber

/**
 * Stateful entry point: it owns the view model and its side effects, then hands plain state and
 * the event callback to the stateless overload below.
 */
@Composable
fun CommunicationPermissionsScreen(
    navigateBack: () -> Unit
) {

    val viewModel: CommunicationPermissionsViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsState()

    // A Unit key makes this run once each time the screen enters composition, not on every
    // recomposition, so the screen event is not repeated while state changes.
    LaunchedEffect(Unit) {
        // Name of the first Kotlin source file on the call stack, reported with the screen event
        val className = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Notification Settings Screen", className)
    }

    val context = LocalContext.current
    // Collection is tied to the uiEvent object, so it restarts only if the view model exposes a
    // different flow, and it is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                CommunicationPermissionsViewEvent.OnBackClicked -> navigateBack()

                CommunicationPermissionsViewEvent.OnOpenNotificationSettings -> {
                    openNotificationSettings(context)
                }

                else -> {}
            }
        }
    }

    // The account is fetched once when the screen appears, separately from the permission refresh
    // below, which repeats.
    LaunchedEffect(Unit) {
        viewModel.fetchAccount()
    }

    // Runs on every resume, so after the user returns from the system settings opened by the push
    // row, the push checkbox again matches the OS setting.
    OnResumeEffect { viewModel.fetchNotificationPermission() }

    CommunicationPermissionsScreen(
        state = viewState,
        onTriggerEvent = viewModel::onTriggerEvent
    )
    // Placed after the screen content so the dialog draws above it; the close button and the
    // dialog's own action both call onDialogDismiss.
    if (viewState.modalState == CommunicationPermissionsModalStateEnum.SuccessDialog) {
        SuccessDialog(
            modifier = Modifier.padding(horizontal = 16.dp),
            onDismiss = viewModel::onDialogDismiss,
            dialogContent = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_circle_outlined_check_personalinformation),
                        contentDescription = "Dialog Image", modifier = Modifier.size(64.dp)
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = viewState.responseMessage,
                        modifier = Modifier.fillMaxWidth(),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.blackDefault, fontSize = 14.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            },
            buttonsContent = {
                DialogButtons(primaryText = localRemote("common.close"),
                    onPrimaryClick = viewModel::onDialogDismiss)
                Spacer(modifier = Modifier.height(8.dp))
            }
        )
    }
}

/**
 * Stateless, so the preview can render it with a default state and a no-op callback.
 */
@Composable
private fun CommunicationPermissionsScreen(
    state: CommunicationPermissionsViewState,
    onTriggerEvent: (CommunicationPermissionsViewEvent) -> Unit
) {
    Column(modifier = Modifier.baseScreen()) {
        NavHeaderBar(title = localRemote("communication.permissions"),
            onBackClick = { onTriggerEvent(CommunicationPermissionsViewEvent.OnBackClicked) })
        // All rows sit in a single item, so the list scrolls as one block when the screen is
        // short.
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            item {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = localRemote("communication.permissions"),
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.blackDefault, fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.height(40.dp))
                LabelCheckbox(
                    text = localRemote("emailpermissionenable"),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp, color = LocalColorsPalette.current.blackDefault
                    ),
                    checked = state.isEmailPermissionAccepted,
                    onCheckedChange = { onTriggerEvent(CommunicationPermissionsViewEvent.OnEmailPermissionChanged(it)) },
                    verticalAlignment = Alignment.CenterVertically
                )
                Spacer(modifier = Modifier.height(16.dp))
                LabelCheckbox(
                    text = localRemote("smspermissionenable"),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp, color = LocalColorsPalette.current.blackDefault
                    ),
                    checked = state.isSmsPermissionAccepted,
                    onCheckedChange = { onTriggerEvent(CommunicationPermissionsViewEvent.OnSmsPermissionChanged(it)) },
                    verticalAlignment = Alignment.CenterVertically
                )
                Spacer(modifier = Modifier.height(16.dp))
                // This checkbox never sends its new value; any tap asks for the system
                // notification settings, and the checked state changes only after the resume
                // refresh reads the OS permission.
                LabelCheckbox(
                    text = localRemote("pushnotificationsenable"),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp, color = LocalColorsPalette.current.blackDefault
                    ),
                    checked = state.isPushNotificationPermissionAccepted,
                    onCheckedChange = { onTriggerEvent(CommunicationPermissionsViewEvent.OnOpenNotificationSettings) },
                    verticalAlignment = Alignment.CenterVertically
                )
                Spacer(modifier = Modifier.height(16.dp))
                // This row shows and edits isCallPermissionAccepted and sends
                // OnCallPermissionChanged with the tapped value.
                LabelCheckbox(
                    text = localRemote("pushnotifications"),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp, color = LocalColorsPalette.current.blackDefault
                    ),
                    checked = state.isCallPermissionAccepted,
                    onCheckedChange = { onTriggerEvent(CommunicationPermissionsViewEvent.OnCallPermissionChanged(it)) },
                    verticalAlignment = Alignment.CenterVertically
                )
            }
        }
        // The weight takes up the leftover height in the Column, which keeps the save button at
        // the bottom when the list is short.
        Spacer(modifier = Modifier.weight(1f))
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(horizontal = 16.dp),
            text = localRemote("savechanges"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White
            ),
            iconRes = null,
            onClick = {
                onTriggerEvent(CommunicationPermissionsViewEvent.OnSaveClicked)
            }
        )
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
    }
}

/**
 * Opens this app's own notification page in the system settings by passing the package name as
 * EXTRA_APP_PACKAGE.
 */
@SuppressLint("QueryPermissionsNeeded")
fun openNotificationSettings(context: Context) {
    val intent: Intent = Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
    context.startActivity(intent)
}

/**
 * Renders both light and dark themes with the default view state.
 */
@PreviewLightDark
@Composable
private fun CommunicationPermissionsScreenPreview() {
    CommunicationPermissionsScreen(
        state = CommunicationPermissionsViewState(),
        onTriggerEvent = {}
    )
}
