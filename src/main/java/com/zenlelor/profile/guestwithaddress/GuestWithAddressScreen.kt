package com.zenlelor.profile.guestwithaddress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.popup.DialogContent
import com.zenlelor.popup.DialogButtons
import com.zenlelor.profile.addressform.AddressFormModalStateEnum
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.profile.addressform.bottomsheet.PickFormListSheet
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.KeyboardVisibilityObserver
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Entry screen for guest checkout with an address form. It takes its state from a Hilt-provided
 * GuestWithAddressViewModel and stacks the form, the picker sheet, the loading dialog and the SMS
 * or success dialog in one Box. onNavigateBack runs on the model's OnNavigateBack event.
 * onGuestWithAddressSuccess receives the checkout JSON when the success dialog closes.
 */
@Composable
fun GuestWithAddressScreen(
    onNavigateBack: () -> Unit,
    onNavigate: (NavSources) -> Unit,
    onGuestWithAddressSuccess: (checkoutJson: String) -> Unit
) {
    val model = hiltViewModel<GuestWithAddressViewModel>()
    // Delegated state, so every read of uiState, including reads inside the effects below, returns
    // the latest emitted value, not a snapshot taken at composition.
    val uiState by model.uiState.collectAsState()
    // Both requesters are remembered so they survive recomposition and stay attached to the same
    // fields that the effect below focuses.
    val requestFocus = remember { FocusRequester() }
    val requestFocus2 = remember { FocusRequester() }

    LaunchedEffect(key1 = Unit) {
        // Takes the topmost frame on the current thread whose source file ends in ".kt", and
        // "Unknown" if none matches. A frame from "Foo.kt" gives className "Foo", which is logged and
        // sent with the "guest_checkout" screen event once, since key Unit never changes.
        val element = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true
        }
        val className =
            element?.fileName?.removeSuffix(".kt") ?: "Unknown" // This is derived from the file name
        Timber.d("ClassNameLog:: className: $className")
        model.sendScreenEvent("guest_checkout", className)
    }

    // Restarts whenever model.nextFocus changes. Setting the flag to false below restarts it
    // again, and that run returns at once, so focus moves only once per true value.
    LaunchedEffect(key1 = model.nextFocus) {
        if (!model.nextFocus) return@LaunchedEffect

        // Waits 500 ms before moving focus. The uiState read after the wait sees whatever state
        // arrived during it.
        delay(500)
        model.nextFocus = false
        // When the street field is enabled, requestFocus2 gets focus. GuestWithAddressContent
        // passes requestFocus2 to the item content under the name requestFocus, so the names are
        // crossed from here down.
        if (uiState.addressStreetTextEnabled) {
            requestFocus2.requestFocus()
        } else {
            requestFocus.requestFocus()
        }
    }

    // Collects the model's events for as long as this composable stays in composition: back, a
    // contract link, and the confirmed address, which goes on to checkout with the cart JSON.
    LaunchedEffect(model.uiEvent) {
        model.uiEvent.collect { event ->
            when (event) {
                GuestWithAddressViewEvent.OnNavigateBack -> onNavigateBack()
                GuestWithAddressViewEvent.OnGuestWithAddressSuccess -> onGuestWithAddressSuccess(uiState.shoppingCartCheckoutModelJson.orEmpty())
                is GuestWithAddressViewEvent.OnNavigate -> onNavigate(event.navSource)
                else -> Unit
            }
        }
    }

    Box(
        modifier = Modifier.baseScreen(
            uiState.isFullScreen
        )
    ) {
        GuestWithAddressContent(requestFocus, requestFocus2, uiState, model::onTriggerEvent)

        // The picker sheet shows whenever this is anything but Unknown, and the title comes from
        // the matching key; any value not listed gets a null title.
        val type = uiState.addressBottomSheetEnum

        // Possible bottom modal states for pick a choice
        if (type != AddressFormPickerModalStateEnum.Unknown) {
            PickFormListSheet(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                searchPlaceholder = when (type) {
                    AddressFormPickerModalStateEnum.City -> localRemote("address.select.city")
                    AddressFormPickerModalStateEnum.County -> localRemote("address.select.county")
                    AddressFormPickerModalStateEnum.District -> localRemote("address.select.distrinc")
                    AddressFormPickerModalStateEnum.RegionCountry -> localRemote("address.select.region")
                    AddressFormPickerModalStateEnum.RegionCity -> localRemote("address")
                    else -> null
                },
                items = uiState.modalItems,
                onItemSelected = {
                    model.onTriggerEvent(GuestWithAddressViewEvent.OnModalSelected(it))
                },
                onDismissRequest = {
                    model.onTriggerEvent(
                        GuestWithAddressViewEvent.OnModalSelectionVisible(
                            AddressFormPickerModalStateEnum.Unknown
                        )
                    )
                }
            )
        }
        DefactoLoadingDialog(isLoading = safeGetFalse(uiState.isLoading))

        // modalState holds a single value, so the SMS dialog and the success dialog can never be
        // shown at the same time.
        if (uiState.modalState == AddressFormModalStateEnum.SmsDialog) {
            SmsVerificationDialog(
                phoneNumber = uiState.mobilePhone.text,
                errorMessage = uiState.errorMessage,
                timeLeft = uiState.timeLeft,
                onDismiss = model::onDialogDismiss,
                onVerify = model::onSmsContinueClicked,
                onRepeat = model::onSmsRepeatClicked
            )
        }
        // Show the success dialog
        if (uiState.modalState == AddressFormModalStateEnum.SuccessDialog) {
            // The success text comes from uiState.errorMessage. Both the button and a dismiss
            // clear the modal state first and then pass shoppingCartCheckoutModelJson on, so the
            // dialog is gone before navigation.
            SuccessDialog(
                dialogContent = {
                    DialogContent(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        imageRes = R.drawable.ic_success_24_common,
                        body = uiState.errorMessage
                    )
                },
                buttonsContent = {
                    DialogButtons(
                        primaryText = localRemote("common.close"),
                        onPrimaryClick = {
                            model.clearModalState()
                            onGuestWithAddressSuccess(uiState.shoppingCartCheckoutModelJson.orEmpty())
                        }
                    )
                },
                onDismiss = {
                    model.clearModalState()
                    onGuestWithAddressSuccess(uiState.shoppingCartCheckoutModelJson.orEmpty())
                }
            )
        }
    }
}

/**
 * Lays out the header and the scrollable form, and forwards every user action as a
 * GuestWithAddressViewEvent through onTriggerEvent.
 */
@Composable
private fun GuestWithAddressContent(
    requestFocus: FocusRequester,
    requestFocus2: FocusRequester,
    uiState: GuestWithAddressViewState,
    onTriggerEvent: (GuestWithAddressViewEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current

    // Clears focus when the keyboard hides, so no field keeps focus once the keyboard is gone.
    KeyboardVisibilityObserver(isVisible = { visible ->
        if (!visible) {
            focusManager.clearFocus()
        }
    })

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nav header with back button
        NavHeaderBar(
            title = localRemote("customer.info"),
            actionIconRes = R.drawable.ic_close_common,
            onActionClick = {
                onTriggerEvent(GuestWithAddressViewEvent.OnNavigateBack)
            },
            titleStyle = DefactoTypography.current.w300.copy(
                fontSize = 10.sp,
                color = localColorsPalette.current.blackDefault
            )
        )

        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // The whole form is a single lazy item, so it scrolls as one block. The two requesters
            // are passed in swapped order.
            item {
                // Main content
                with(GuestWithAddressItemContent(
                    viewState = uiState,
                    onTriggerEvent = onTriggerEvent,
                    streetFreeTextFocusRequester = requestFocus2,
                    addressDetailFocusRequester = requestFocus,
                    focusManager = focusManager
                )) { Content() }
            }
        }
    }
}

/**
 * Draws a title, a "current/total" counter and a 3 dp track with a filled part. progress is taken
 * as given and is not computed from current and total.
 */
@Composable
fun AddressProgressBar(
    modifier: Modifier = Modifier,
    title: String,
    current: Int,
    total: Int,
    progress: Float
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                style = DefactoTypography.current.w300.copy(
                    fontSize = 10.sp,
                    color = localColorsPalette.current.blackDefault
                )
            )
            // For example, current 2 and total 4 show "2/4".
            Text(
                text = "$current/$total",
                style = DefactoTypography.current.w300.copy(
                    fontSize = 10.sp,
                    color = localColorsPalette.current.blackDefault
                )
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColorsPalette.current.black300)
                .height(3.dp)
        ) {
            // fillMaxWidth takes progress as a fraction of the track width, so 0.5 fills half the
            // grey track and 1 fills all of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .height(3.dp)
                    .background(localColorsPalette.current.blackDefault)
            )
        }
    }
}
