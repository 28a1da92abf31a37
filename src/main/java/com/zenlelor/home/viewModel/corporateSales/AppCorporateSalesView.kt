/*
 * Renders a corporate sales contact form and the dialogs that report its outcome, all driven by a
 * Hilt-provided view model whose uiState flow is collected as Compose state. AppCorporateSalesView
 * fetches the account once, shows the input fields only when the passed model's loadCorporateSales
 * flag is true, and picks a success or error dialog from the state's modalState. Each field shows
 * the text and validation messages held in state and sends every edit back to the view model as a
 * CorporateSalesViewEvent, so the view model holds the form values. The send button launches
 * submitCorporateSales in the view model's scope, and dismissing a dialog calls onDialogDismiss.
 */
package com.zenlelor.home.viewModel.corporateSales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.launch
import unnamed.CorporateSalesModel

@Composable
fun AppCorporateSalesView(viewState: CorporateSalesModel) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so every recomposition
    // gets the same view model and its state is kept.
    val viewModel = hiltViewModel<CorporateSalesViewModel>()
    // Each new emission of uiState replaces state and recomposes this function, which is how the
    // fields and dialogs follow the view model.
    val state by viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current

    // Only these two modal states show a dialog; any other modalState value leaves both flags
    // false, so no dialog is drawn.
    val isSuccessDialog = state.modalState == CorporateSalesModalState.SuccessDialog
    val isErrorDialog = state.modalState == CorporateSalesModalState.ErrorDialog

    // Keyed on Unit, so fetchAccount runs once when this composable enters composition and not on
    // each recomposition; it runs again only if the composable leaves and re-enters.
    LaunchedEffect(Unit) {
        viewModel.fetchAccount()
    }

    Box(
        modifier = Modifier,
    ) {
        // Comparing with true also covers a nullable flag: both null and false hide the form,
        // while the dialogs below are still decided by modalState alone.
        if (viewState.loadCorporateSales == true) {
            CorporateSalesInputFields(
                state = state,
                viewModel = viewModel,
                focusManager = focusManager
            )
        }

        // Both flags read the same modalState against different values, so at most one branch
        // applies. The dialog is placed in the same Box after the fields and is drawn over them.
        if (isSuccessDialog) {
            AlertDialogView(
                viewModel = viewModel,
                state = state,
                isSuccess = true
            )
        } else if (isErrorDialog) {
            AlertDialogView(
                viewModel = viewModel,
                state = state,
                isSuccess = false
            )
        }
    }
}

/**
 * Lays out six labelled fields and a send button in a padded column. Each field displays the value
 * from state and reports changes through onTriggerEvent, so typed text appears only after the view
 * model publishes it back in uiState.
 */
@Composable
private fun CorporateSalesInputFields(
    state: CorporateSalesViewState,
    viewModel: CorporateSalesViewModel,
    focusManager: FocusManager
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = localRemote("corporateSales.info"),
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Every field before the message field asks for ImeAction.Next; only the last field
            // uses Done and supplies its own handler.
            InputTextField(
                label = localRemote("name.hint"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                value = state.name,
                validationList = state.nameValidationList,
                onValueChange = {
                    viewModel.onTriggerEvent(
                        CorporateSalesViewEvent.OnNameChange(
                            it
                        )
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            InputTextField(
                label = localRemote("email"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                value = state.email,
                validationList = state.emailValidationList,
                onValueChange = {
                    viewModel.onTriggerEvent(
                        CorporateSalesViewEvent.OnEmailChange(
                            it
                        )
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The Number keyboard and a maxLength of 10 match the ten digit slots in the "(xxx)
            // xxx xx xx" placeholder (3 + 3 + 2 + 2). An empty trailingIcon lambda is passed
            // explicitly.
            InputTextField(
                label = localRemote("mobilephone"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                value = state.phoneNumber,
                validationList = state.phoneNumberValidationList,
                onValueChange = {
                    viewModel.onTriggerEvent(
                        CorporateSalesViewEvent.OnNumberChange(
                            it
                        )
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                trailingIcon = {},
                placeholder = "(xxx) xxx xx xx",
                maxLength = 10,
                helperText = localRemote("phone.hint.text"),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The firm, department and message fields take their errors from the validate*
            // properties of state, while the earlier fields use the *ValidationList properties.
            InputTextField(
                label = localRemote("firmname"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                value = state.firmName,
                validationList = state.validateFirmName,
                onValueChange = {
                    viewModel.onTriggerEvent(
                        CorporateSalesViewEvent.OnFirmNameChange(
                            it
                        )
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            InputTextField(
                label = localRemote("departmantname"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                value = state.department,
                validationList = state.validateDepartment,
                onValueChange = {
                    viewModel.onTriggerEvent(
                        CorporateSalesViewEvent.OnDepartmentChange(
                            it
                        )
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // On Done, focus is cleared, which dismisses the software keyboard. Sending still
            // needs a press of the button below.
            InputTextField(
                label = localRemote("message"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                value = state.message,
                validationList = state.validateMessage,
                onValueChange = {
                    viewModel.onTriggerEvent(
                        CorporateSalesViewEvent.OnMessageChange(
                            it
                        )
                    )
                },
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The click launches on viewModelScope rather than a composition scope, so the
            // submission coroutine keeps running if this composable leaves composition and is
            // cancelled only when the view model is cleared. Each click starts a new coroutine.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                onClick = {
                    viewModel.viewModelScope.launch { submitCorporateSales(viewModel = viewModel) }
                },
                text = localRemote("send"),
                textStyle = DefactoTypography.current.w500.copy(fontSize = 14.sp),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White
                )
            )
        }
    }
}

/**
 * Wraps AlertDialogContent in a full-width white Surface inside a platform Dialog. isSuccess tells
 * the content which variant to draw. A back press or a tap outside calls onDialogDismiss, but the
 * dialog closes only when modalState changes, because AppCorporateSalesView decides whether to
 * compose it.
 */
@Composable
private fun AlertDialogView(
    viewModel: CorporateSalesViewModel,
    state: CorporateSalesViewState,
    isSuccess: Boolean
) {
    Dialog(
        onDismissRequest = { viewModel.onDialogDismiss() }
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White
        ) {
            AlertDialogContent(
                viewModel = viewModel,
                isSuccess = isSuccess,
                state = state
            )
        }
    }
}

/**
 * Makes every field check its own rules, then asks the view model to send the form, which sends it
 * only when the state's validate() lets it through.
 */
private suspend fun submitCorporateSales(viewModel: CorporateSalesViewModel) {
    val state = viewModel.uiState.value
    listOf(state.name, state.email, state.phoneNumber, state.firmName, state.department, state.message)
        .forEach { it.forceCheck.emit(true) }
    viewModel.onTriggerEvent(CorporateSalesViewEvent.OnSendClicked)
}

/**
 * The outcome dialog's body: the server's message (or the localized fallback the view model put in
 * friendlyMessage) and one button that closes the dialog through onDialogDismiss.
 */
@Composable
private fun AlertDialogContent(
    viewModel: CorporateSalesViewModel,
    isSuccess: Boolean,
    state: CorporateSalesViewState
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = state.friendlyMessage.ifBlank {
                localRemote(if (isSuccess) "corporateSales.success.message" else "corporateSales.fail.message")
            },
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            onClick = { viewModel.onDialogDismiss() },
            text = localRemote("ok"),
            textStyle = DefactoTypography.current.w500.copy(fontSize = 14.sp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White
            )
        )
    }
}
