/*
 * The guest order lookup screen: a header with back, tabs for looking up an order by phone (an SMS
 * code follows), by email and order number (when the region allows it) and for paying in store by
 * phone and order number, and the SMS code dialog. Every input and button goes to
 * GuestOrderSendSmsViewModel as a GuestOrderSendSmsViewEvent; navigation and snackbars come back
 * through GuestOrderSendSmsEventCollector.
 */
package com.zenlelor.profile.guestorder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import timber.log.Timber

// Tab positions: the view model confirms the phone code of tab 0 by opening the order list.
private const val PHONE_TAB = 0
private const val EMAIL_TAB = 1
/**
 * These are tab ids, sent in OnTabSelected and compared with state.selectedTab, not positions in
 * the TabRow; with the email tab hidden, PAY_FROM_STORE_TAB sits at position 1.
 */
private const val PAY_FROM_STORE_TAB = 2

@Composable
fun GuestOrderSendSmsScreen(
    onNavigate: (NavSources) -> Unit,
    onBack: () -> Unit,
) {
    val viewModel: GuestOrderSendSmsViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // The scope and snackbar host are remembered here and handed to the collector, so the
    // snackbars it shows land in the SnackbarHost drawn below.
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, this runs once when the screen enters composition: it takes the file name of
    // the first stack frame whose file ends in .kt, drops the suffix, falls back to Unknown, logs
    // the name and sends the screen event with it.
    LaunchedEffect(Unit) {
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Guest Order Screen", className)
    }

    // Keyed on the flow itself, so collection restarts only if uiEvent returns a different flow,
    // and it stops when the screen leaves composition.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect(GuestOrderSendSmsEventCollector(onNavigate, onBack, scope, snackBarHostState))
    }

    // Back closes an open dialog first; the view model decides.
    BackHandler { viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.ControlNavigateBack) }

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The content is drawn first and the SnackbarHost after it, so snackbars appear over the
        // form at the bottom centre.
        GuestOrderSendSmsContent(state = state, onTriggerEvent = viewModel::onTriggerEvent)
        SnackbarHost(hostState = snackBarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }

    // The dialog is drawn outside the Box, only while the modal state is SmsDialog; a null
    // otpErrorMessage shows as empty text, and verify, resend and dismiss call view model methods
    // directly instead of going through onTriggerEvent.
    if (state.modalState == GuestOrderSendSmsModalStateEnum.SmsDialog) {
        SmsVerificationDialog(
            errorMessage = state.otpErrorMessage.orEmpty(),
            timeLeft = state.smsSecond,
            onDismiss = viewModel::onDialogDismiss,
            onVerify = viewModel::onSmsContinueClicked,
            onRepeat = viewModel::onSmsRepeatClicked
        )
    }
}

@Composable
private fun GuestOrderSendSmsContent(
    state: GuestOrderSendSmsViewState,
    onTriggerEvent: (GuestOrderSendSmsViewEvent) -> Unit,
) {
    // The email tab is offered only where the region tracks guest orders by email.
    val tabs = buildList<Pair<Int, String>> {
        // Each title is split on single spaces, every word is passed through GuestTabTitleCase,
        // and the words are joined back with single spaces; the other titles follow the same steps
        // with their own transforms.
        add(PHONE_TAB to localRemote("guest.order.tab").split(" ").joinToString(" ", transform = GuestTabTitleCase))
        if (state.trackGuestOrderWithEmail) {
            add(EMAIL_TAB to localRemote("email").split(" ").joinToString(" ", transform = EmailTabTitleCase))
        }
        add(PAY_FROM_STORE_TAB to localRemote("pay.from.store").split(" ").joinToString(" ", transform = PayFromStoreTabTitleCase))
    }
    // indexOfFirst gives -1 when the selected tab is not in the list, for example EMAIL_TAB while
    // trackGuestOrderWithEmail is false, and coerceAtLeast(0) then falls back to position 0, the
    // phone tab; with tabs [0, 2] and selectedTab 2 the index is 1.
    val selectedIndex = tabs.indexOfFirst { it.first == state.selectedTab }.coerceAtLeast(0)

    Column(modifier = Modifier.fillMaxSize()) {
        NavHeaderBar(
            onBackClick = { onTriggerEvent(GuestOrderSendSmsViewEvent.ControlNavigateBack) },
            title = localRemote("guest.order.title").split(" ").joinToString(" ", transform = GuestOrderTitleCase)
        )
        TabRow(selectedTabIndex = selectedIndex, containerColor = Color.White, contentColor = Color.Black) {
            // The click sends the tab id, not the row position, so the view model never works with
            // positions that shift when the email tab is hidden.
            tabs.forEachIndexed { index, (tab, title) ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onTriggerEvent(GuestOrderSendSmsViewEvent.OnTabSelected(tab)) },
                    text = { Text(text = title, fontSize = 12.sp) }
                )
            }
        }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Branching on the id at the chosen position keeps the form in step with the
            // highlighted tab, even after the fallback above; else covers PHONE_TAB.
            when (tabs[selectedIndex].first) {
                EMAIL_TAB -> {
                    InputTextField(
                        value = state.email,
                        placeholder = localRemote("email"),
                        onValueChange = { onTriggerEvent(GuestOrderSendSmsViewEvent.OnEmailChange(it)) },
                        validationList = state.emailValidationList
                    )
                    Spacer(Modifier.height(12.dp))
                    // OrderNoField is shared with the store tab, so both tabs read and write
                    // state.orderNo.
                    OrderNoField(state, onTriggerEvent)
                    Spacer(Modifier.height(24.dp))
                    ActionButton(localRemote("continue")) { onTriggerEvent(GuestOrderSendSmsViewEvent.GuestEmailVerify) }
                }
                PAY_FROM_STORE_TAB -> {
                    // PhoneField is shared with the phone tab, so a number typed there is still
                    // filled in here.
                    PhoneField(state, onTriggerEvent)
                    Spacer(Modifier.height(12.dp))
                    OrderNoField(state, onTriggerEvent)
                    Spacer(Modifier.height(24.dp))
                    ActionButton(localRemote("send.code")) { onTriggerEvent(GuestOrderSendSmsViewEvent.PayFromStorePhoneOTP) }
                }
                else -> {
                    PhoneField(state, onTriggerEvent)
                    Spacer(Modifier.height(24.dp))
                    ActionButton(localRemote("send.code")) { onTriggerEvent(GuestOrderSendSmsViewEvent.SendPhoneOTP) }
                }
            }
        }
    }
}

@Composable
private fun PhoneField(state: GuestOrderSendSmsViewState, onTriggerEvent: (GuestOrderSendSmsViewEvent) -> Unit) {
    // The mask from state has each # turned into x, so "### ##" becomes "xxx xx", and an empty
    // mask becomes null, so the field runs unmasked; input is capped at 15 characters.
    InputTextField(
        value = state.phoneNumber,
        placeholder = localRemote("mobilephone"),
        onValueChange = { onTriggerEvent(GuestOrderSendSmsViewEvent.OnPhoneNumberChange(it)) },
        maxLength = 15,
        mask = state.phoneNumberMask.replace("#", "x").takeIf { it.isNotEmpty() },
        validationList = state.phoneNumberValidationList
    )
}

@Composable
private fun OrderNoField(state: GuestOrderSendSmsViewState, onTriggerEvent: (GuestOrderSendSmsViewEvent) -> Unit) {
    InputTextField(
        value = state.orderNo,
        placeholder = localRemote("order.no"),
        onValueChange = { onTriggerEvent(GuestOrderSendSmsViewEvent.OnOrderNoChange(it)) },
        validationList = state.orderNoValidationList
    )
}

@Composable
private fun ActionButton(text: String, onClick: () -> Unit) {
    // The click modifier comes after background and before padding, so the black fill and the tap
    // area both include the 12dp vertical padding.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
            .safeClickable { onClick() }
            .padding(vertical = 12.dp),
        color = Color.White,
        textAlign = TextAlign.Center,
        fontSize = 14.sp
    )
}
