/*
 * Drives the account deletion screen: the public composable obtains a Hilt view model, observes
 * its uiState as Compose state, and passes that state with the view model's onTriggerEvent to a
 * private stateless overload that draws the form. User actions travel back only as
 * DeleteAccountViewEvent values, and the view model answers with one-shot events on uiEvent that
 * are mapped to the navigate, navigateBack and resetNavHost callbacks. A screen-view analytics
 * event is sent once on entry. Overlays for success and loading are stacked over the form, driven
 * by fields of the same view state.
 */
package com.zenlelor.profile.deleteaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.popup.DialogContent
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.theme.localColorsPalette

import timber.log.Timber

@Composable
fun DeleteAccountScreen(
    navigate: (navigateTo: NavSources) -> Unit,
    navigateBack: () -> Unit,
    resetNavHost: () -> Unit
) {
    // hiltViewModel scopes the instance to the current navigation back stack entry, so
    // recompositions reuse the same view model and its state.
    val viewModel: DeleteAccountViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the analytics event fires once when the screen enters composition and not
    // on each recomposition; it fires again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen.let {
            viewModel.sendScreenEvent(
                screenName = "Delete Account Screen",
                // Screen class is taken from the first Kotlin file on the current stack
                screenClass = (Thread.currentThread().stackTrace.firstOrNull {
                    it.fileName.orEmpty().endsWith(".kt")
                }?.fileName?.removeSuffix(".kt") ?: "Unknown").apply {
                    // apply logs the resolved name and still returns the same string, so logging
                    // does not change what is sent.
                    Timber.d("ClassNameLog:: className: $this")
                })
        }
    }


    // collect suspends for the life of this effect, so each event is handled once; the effect
    // restarts only if the uiEvent instance changes.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is DeleteAccountViewEvent.Navigate -> {
                    navigate(event.navSources)
                }
                is DeleteAccountViewEvent.OnBackClicked -> {
                    navigateBack()
                }
                is DeleteAccountViewEvent.OnAccountDeletedSuccessfully -> {
                    // Reached after a successful deletion, so the navigation host is reset instead
                    // of simply popping back.
                    resetNavHost()
                }
                else -> Unit
            }
        }
    }

    Box(
        Modifier.baseScreen(), contentAlignment = Alignment.TopStart
    ) {
        // Passing a method reference keeps the inner screen independent of the view model, so it
        // can be driven by any state and event handler.
        DeleteAccountScreen(viewState, viewModel::onTriggerEvent)

        // Both dismissing the dialog and pressing its close button send
        // OnAccountDeletedSuccessfully, so every way out of the dialog takes the same path in the
        // view model.
        if (viewState.showSuccessDialog) {
            SuccessDialog(
                onDismiss = { viewModel.onTriggerEvent(DeleteAccountViewEvent.OnAccountDeletedSuccessfully) },
                dialogContent = {
                    DialogContent(
                        body = viewState.message,
                        textAlign = TextAlign.Center,
                        imageRes = R.drawable.ic_circle_outlined_check_personalinformation,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        title = localRemote(key = "delete.account")
                    )
                },
                buttonsContent = {
                    OutlinedIconTextButton(modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp),
                        onClick = {
                            viewModel.onTriggerEvent(DeleteAccountViewEvent.OnAccountDeletedSuccessfully)
                        },
                        text = localRemote(key = "common.close"),
                        colors = ButtonDefaults.buttonColors()
                            .copy(
                                containerColor = localColorsPalette.current.blackDefault,
                                contentColor = Color.White
                            )
                    )
                }
            )
        }

        // Declared last in the Box so it follows the form and dialog in composition order; it
        // shows whenever the state reports loading.
        DefactoLoadingDialog(isLoading = viewState.isLoading.safeGetFalse())
    }
}

@Composable
private fun DeleteAccountScreen(
    state: DeleteAccountViewState,
    onTriggerEvent: (DeleteAccountViewEvent) -> Unit
) {

    // Used to clear focus, which closes the soft keyboard, both on the IME Done action and before
    // the delete request.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavHeaderBar(
            onBackClick = { onTriggerEvent(DeleteAccountViewEvent.OnBackClicked) },
            title = localRemote(key = "delete.account")
        )

        // All content sits in a single item, so the form scrolls as one block when it is taller
        // than the screen.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            item {
                Spacer(modifier = Modifier.height(46.dp))

                Text(
                    text = localRemote(key = "delete.account.header"),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = DefactoTypography.current.w700.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )

                Spacer(modifier = Modifier.height(19.dp))

                // The gift club message appears only when gcModel is present; without it, the
                // detail text follows the header directly.
                state.gcModel?.let {
                    // Placeholders are matched ignoring case: with an amount of 150 the text gets
                    // "150 " in place of the amount tag and the formatted price in parentheses in
                    // place of the price tag. The list passed to InteractiveTextUtil must equal
                    // the inserted values exactly; note the amount entry lacks the trailing space
                    // added in the text.
                    Text(
                        text = localRemote(key = "delete.account.giftClubPointMessage")
                            .replace(
                                oldValue = "<strong>@amount</strong>",
                                newValue = "${
                                    it.giftClubPointAmount.safeGet().toInt()
                                } ",
                                ignoreCase = true
                            )
                            .replace(
                                oldValue = "<strong>@price</strong>",
                                newValue = "(${it.giftClubPrice.getPriceWithCurrency()})",
                                ignoreCase = true
                            )
                            .let { text -> InteractiveTextUtil(text,
                                listOf(
                                    it.giftClubPointAmount.safeGet().toInt().toString(),
                                    "(${it.giftClubPrice.getPriceWithCurrency()})"
                                )
                            ) },
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.black800, fontSize = 14.sp
                        )
                    )
                }

                Text(
                    text = localRemote(key = "delete.account.detail"),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.black800, fontSize = 14.sp
                    )
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The field has no local state: each keystroke is sent as OnPasswordChange and the
                // value shown comes back through state.password, along with the validation
                // messages in passwordValidationList.
                InputTextField(modifier = Modifier.fillMaxWidth(),
                    value = state.password,
                    placeholder = localRemote(key = "delete.account.password.input"),
                    validationList = state.passwordValidationList,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password, imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    onValueChange = { onTriggerEvent(DeleteAccountViewEvent.OnPasswordChange(it)) },
                    isPassword = true,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Focus is cleared first so the keyboard closes before the delete request starts
                // and the loading or success dialog appears.
                OutlinedIconTextButton(modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                    onClick = {
                        focusManager.clearFocus()
                        onTriggerEvent(DeleteAccountViewEvent.OnDeleteAccountClicked)
                    },
                    text = localRemote(key = "delete.account.button"),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = localColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    ))
            }
        }
    }
}
