/*
 * Builds the add-or-edit address form screen in Jetpack Compose. The public composable gets the
 * Hilt view model, collects its state and runs side effects: screen analytics, a delayed focus
 * move and back events. It then layers the picker bottom sheet, the loading dialog and the SMS or
 * success dialog over the form, each chosen by a state field. The private overload lays out the
 * header, fields and save button, and turns each user action into an AddressFormViewEvent passed
 * to onTriggerEvent. Every navigateBack call carries isComeFromCheckout; a back event passes an
 * empty id, while closing the success dialog passes the saved id.
 */
package com.zenlelor.profile.addressform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.DialogContent
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.profile.addressform.bottomsheet.PickFormListSheet
import com.zenlelor.profile.addressform.components.AddressFirmField
import com.zenlelor.profile.addressform.components.AddressPickerField
import com.zenlelor.profile.addressform.components.NameSurnameField
import com.zenlelor.profile.addressform.viewmodel.AddressFormViewModel
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.KeyboardVisibilityObserver
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun AddressFormScreen(
    navigateBack: (id: String, isComeFromCheckout: Boolean) -> Unit,
) {
    val viewModel: AddressFormViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsState()
    // Both requesters are remembered so they survive recomposition; they are handed to
    // AddressPickerField and used by the nextFocus effect below.
    val addressDetailFocusRequester = remember { FocusRequester() }
    val streetFreeTextFocusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        // Screen name is taken from the first Kotlin source file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // One screen event is sent on each entry: the checkout one when coming from checkout,
        // otherwise the update one.
        viewModel.sendScreenEvent(
            if (viewState.isComeFromCheckout) "Checkout Address Screen" else "Address Update Screen",
            className
        )
    }

    // The key is the flag itself. Setting it back to false changes the key and restarts the
    // effect, which then does nothing because the flag is false.
    LaunchedEffect(viewModel.nextFocus) {
        if (viewModel.nextFocus) {
            // Focus moves only after 500 ms, and the flag is cleared before focus is requested so
            // the move happens only once per trigger.
            delay(500)
            viewModel.nextFocus = false
            // The street free-text field gets focus when it is enabled; otherwise the address
            // detail field does.
            if (viewState.addressStreetTextEnabled) {
                streetFreeTextFocusRequester.requestFocus()
            } else {
                addressDetailFocusRequester.requestFocus()
            }
        }
    }
    // Collects for as long as the screen is composed. viewState is a delegated property, so each
    // read inside the lambda gets the current state rather than the state at launch.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is AddressFormViewEvent.OnBack -> {
                    // A plain back passes an empty id, unlike the success path, which passes the
                    // saved id.
                    navigateBack("", viewState.isComeFromCheckout)
                }

                else -> {}
            }
        }
    }

    val isFullScreen = viewState.isFullScreen
    Box(
        modifier = Modifier.baseScreen(isFullScreen),
        contentAlignment = Alignment.TopStart
    ) {
        AddressFormScreen(
            addressDetailFocusRequester,
            streetFreeTextFocusRequester,
            viewState,
            viewModel::onTriggerEvent,
        )

        // The sheet shows whenever a picker is selected. Dismissing it sends Unknown, which hides
        // it on the next state.
        if (viewState.addressBottomSheetEnum != AddressFormPickerModalStateEnum.Unknown) {
            PickFormListSheet(
                modifier = Modifier.align(Alignment.BottomCenter),
                searchPlaceholder = when (viewState.addressBottomSheetEnum) {
                    // The title key depends on the picker kind; any other value leaves the title
                    // null.
                    AddressFormPickerModalStateEnum.RegionCountry -> localRemote("address.select.region")
                    AddressFormPickerModalStateEnum.RegionCity -> localRemote("address")
                    AddressFormPickerModalStateEnum.City -> localRemote("address.select.city")
                    AddressFormPickerModalStateEnum.County -> localRemote("address.select.county")
                    AddressFormPickerModalStateEnum.District -> localRemote("address.select.distrinc")
                    else -> null
                },
                items = viewState.modalItems,
                onItemSelected = {
                    viewModel.onTriggerEvent(AddressFormViewEvent.OnModalSelected(it))
                },
                onDismissRequest = {
                    viewModel.onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.Unknown))
                }
            )
        }

        // Drawn last inside the Box, so it sits above both the form and the picker sheet.
        DefactoLoadingDialog(isLoading = viewState.isLoading.safeGetFalse())
    }

    // The SMS dialog is placed outside the Box. It reads the number from the mobile phone field's
    // current text, and its dismiss, continue and resend actions go straight to the view model.
    if (viewState.modalState == AddressFormModalStateEnum.SmsDialog) {
        val phoneNumber = viewState.mobilePhone.text
        val timeLeft = viewState.timeLeft

        SmsVerificationDialog(
            phoneNumber = phoneNumber,
            errorMessage = viewState.errorMessage,
            timeLeft = timeLeft,
            onDismiss = viewModel::onDialogDismiss,
            onVerify = viewModel::onSmsContinueClicked,
            onRepeat = viewModel::onSmsRepeatClicked
        )
    }

    // The success dialog shows errorMessage as its body text, so that field carries the success
    // message here.
    if (viewState.modalState == AddressFormModalStateEnum.SuccessDialog) {
        SuccessDialog(
            dialogContent = {
                DialogContent(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    imageRes = R.drawable.ic_success_24_common,
                    body = viewState.errorMessage
                )
            },
            buttonsContent = {
                DialogButtons(
                    primaryText = localRemote("common.close"),
                    onPrimaryClick = {
                        viewModel.clearModalState()
                        navigateBack(viewState.id, viewState.isComeFromCheckout)
                    }
                )
            },
            onDismiss = {
                viewModel.clearModalState()
                navigateBack(viewState.id, viewState.isComeFromCheckout)
            }
        )
    }
}

/**
 * Stateless layout: it gets state and callbacks from the public screen and only emits events, so
 * it can be reused with any source of state.
 */
@Composable
private fun AddressFormScreen(
    addressDetailFocusRequester: FocusRequester,
    streetFreeTextFocusRequester: FocusRequester,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // When the keyboard hides, focus is cleared so no field stays focused without a keyboard.
    KeyboardVisibilityObserver { keyboardIsVisible ->
        if (!keyboardIsVisible) {
            focusManager.clearFocus()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The header title key is chosen by isEdit, matching the save button's label.
        val title = localRemote(if (viewState.isEdit) "edit.address" else "addaddress")
        
        NavHeaderBar(
            backIconRes = R.drawable.ic_close_common,
            title = title,
            onBackClick = {
                onTriggerEvent.invoke(AddressFormViewEvent.OnBack())
            }
        )

        // The first item groups the name and address picker fields so they are composed and
        // scrolled as one block.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            item {
                Spacer(modifier = Modifier.height(26.dp))
                NameSurnameField(
                    focusManager,
                    viewState,
                    onTriggerEvent
                )
                AddressPickerField(
                    focusManager,
                    addressDetailFocusRequester,
                    streetFreeTextFocusRequester,
                    viewState,
                    onTriggerEvent,
                )
            }

            item {
                AddressFirmField(
                    focusManager,
                    viewState,
                    onTriggerEvent,
                )
            }

            item {
                // The button only sends OnSaveButtonClicked; validation and saving are left to
                // whoever handles the event. Its label is "save" for a new address and "update"
                // when editing.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp),
                    onClick = {
                        onTriggerEvent.invoke(AddressFormViewEvent.OnSaveButtonClicked)
                    },
                    text = localRemote(if (!viewState.isEdit) "save" else "update"),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    )

                )
                // Bottom spacing keeps the button clear of the list's end when it is scrolled
                // fully down.
                Spacer(modifier = Modifier.height(38.dp))
            }
        }
    }
}
