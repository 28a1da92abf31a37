/*
 * Renders the guest login form, where a shopper enters an email, ticks the subscriber contract and
 * continues without registering. The public composable gets a Hilt view model and collects its UI
 * state. It turns the view model's one-shot events into the navigation callbacks it was given. A
 * private overload draws the form from that state and sends every user action back as a
 * GuestLoginViewEvent. The form never changes state itself; edits go through the view model and
 * come back as new state.
 */
package com.zenlelor.profile.guestlogin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveText
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette

import timber.log.Timber

/**
 * Entry point wired to navigation. Each success callback matches one place the guest login can
 * return to. The checkout callback also gets the serialized cart model from the current state.
 */
@Composable
fun GuestLoginScreen(
    navigate: (NavSources) -> Unit,
    onGuestLoginSuccessCheckout: (String) -> Unit,
    onGuestLoginSuccessProfile: () -> Unit,
    onGuestLoginSuccessBasket: () -> Unit,
    navigateBack: () -> Unit
) {

    // Hilt gives the instance scoped to the current navigation destination, so recomposition keeps
    // the same view model and the same state flow.
    val model = hiltViewModel<GuestLoginViewModel>()
    val state by model.uiState.collectAsState()

    // Keyed on Unit, so the screen-view analytics event is sent once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // Name of the first Kotlin source file on the current stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The name comes from the first stack frame whose file ends in ".kt". If no frame has a
        // file name, the elvis fallbacks give "Unknown" rather than null.
        Timber.d("ClassNameLog:: className: $className")

        // Sends the fixed screen label together with the file name found on the stack above.
        model.sendScreenEvent("Login Screen", className)
    }

    // uiState is the same flow object for the life of the view model, so this key never changes.
    // The collector starts once and runs until the screen leaves composition.
    LaunchedEffect(model.uiState) {
        // Events are consumed here in the order they are emitted. Any event not listed below, such
        // as form edits, falls into the empty else branch.
        model.uiEvent.collect {
            // For the checkout case, state is a delegated property, so the JSON is read from the
            // state current when the event is handled, not from when the collector started.
            when (it) {
                is GuestLoginViewEvent.OnNavigate -> navigate(it.navSource)
                is GuestLoginViewEvent.OnNavigateBack -> navigateBack()
                is GuestLoginViewEvent.OnGuestLoginSuccessProfile -> onGuestLoginSuccessProfile()
                is GuestLoginViewEvent.OnGuestLoginSuccessCheckout -> onGuestLoginSuccessCheckout(
                    state.shoppingCartCheckoutModelJson.orEmpty()
                )

                is GuestLoginViewEvent.OnGuestLoginSuccessBasket -> onGuestLoginSuccessBasket()
                else -> {}
            }
        }
    }

    // baseScreen gets the full-screen flag from state, so the view model controls how the screen
    // is framed.
    Box(
        modifier = Modifier.baseScreen(state.isFullScreen)
    ) {
        // Only the state and a reference to the view model's event handler go down, so the form
        // stays stateless and can be driven by any state value.
        GuestLoginScreen(state, model::onTriggerEvent)

        // It is declared after the form in the Box, so the loading dialog is drawn on top of it.
        DefactoLoadingDialog(isLoading = state.isLoading.safeGetFalse())
    }
}

/**
 * Stateless form layout. Every interaction becomes one onTriggerEvent call, and all displayed
 * values come from state.
 */
@Composable
private fun GuestLoginScreen(
    state: GuestLoginViewState,
    onTriggerEvent: (GuestLoginViewEvent) -> Unit
) {
    // Used to clear focus and hide the keyboard on IME Done and when continue is pressed.
    val focusManager = LocalFocusManager.current
    val listState: LazyListState = rememberLazyListState()

    // The header sits outside the LazyColumn, so it stays fixed while the form scrolls.
    Column {

        /** NavHeaderBar **/
        NavHeaderBar(
            title = localRemote("continueasguest"),
            onBackClick = { onTriggerEvent(GuestLoginViewEvent.OnNavigateBack) }
        )

        // Horizontal padding of 16dp applies to every item, and the button adds its own 14dp inset
        // on top of that.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = listState,
        ) {
            // The intro text, email field, contract checkbox and legal notice form one lazy item,
            // so they scroll as a single block.
            item {
                Spacer(modifier = Modifier.height(36.dp))
                Text(
                    text = localRemote("guest.login.info"),
                    modifier = Modifier.padding(start = 4.dp),
                    color = LocalColorsPalette.current.black800,
                    fontSize = 13.sp,
                    style = DefactoTypography.current.w500
                )

                Spacer(modifier = Modifier.height(36.dp))

                // Each keystroke is sent as OnGuestLoginChange, and the field shows state.login.
                // Typing therefore only appears once the view model puts the new value into state.
                // Validation messages come from state.loginValidationList.
                InputTextField(
                    value = state.login,
                    label = localRemote("guest.registerhint"),
                    onValueChange = { onTriggerEvent(GuestLoginViewEvent.OnGuestLoginChange(it)) },
                    validationList = state.loginValidationList,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                )

                Spacer(modifier = Modifier.height(34.dp))

                // The sentence joins three localized parts with spaces. The middle part is also
                // the only remark, so it is the clickable span.
                val text = localRemote("promotion.customerissubscribercontract.left") + " " +
                        localRemote("promotion.customerissubscribercontract") + " " +
                        localRemote("promotion.customerissubscribercontract.right")
                LabelCheckbox(
                    text = InteractiveTextUtil(
                        text = text,
                        words = listOf(
                            localRemote("promotion.customerissubscribercontract")
                        )
                    ),
                    checked = state.isSubscriberContractAccepted,
                    onCheckedChange = {
                        onTriggerEvent(
                            GuestLoginViewEvent.OnSubscriberContractAccepted(it)
                        )
                    },
                    verticalAlignment = Alignment.Top,
                    onTextClicked = {
                        when (it) {
                            // A clicked link is matched by its localized text. A tap whose text
                            // differs from this string does nothing, because the when has no else
                            // branch.
                            localRemote("promotion.customerissubscribercontract") -> {
                                // The content type is sent as the enum ordinal, so reordering
                                // WebContentTypeEnum would change which page opens.
                                onTriggerEvent(
                                    GuestLoginViewEvent.OnNavigate(
                                        NavSources.NavWebContentScreen(
                                            type = WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT.ordinal
                                        )
                                    )
                                )
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.height(26.dp))

                /** Info row **/
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // The null content description keeps screen readers from announcing the icon,
                    // because the text beside it carries the meaning.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_common),
                        contentDescription = null,
                    )
                    // Seven localized parts joined by single spaces. The three link parts must
                    // also appear verbatim in the remarks below to be clickable.
                    val warningText = (
                            localRemote("promotion.warning.info1") + " " +
                                    localRemote("promotion.kvkk.info") + " " +
                                    localRemote("promotion.warning.info2") + " " +
                                    localRemote("promotion.contracts.info") + " " +
                                    localRemote("and") + " " +
                                    localRemote("promotion.abroad.customerissubscribercontract.info") + " " +
                                    localRemote("promotion.warning.info3")
                            )

                    // onClick gets the text of the tapped remark, and the when below matches it to
                    // the content page to open.
                    InteractiveText(
                        modifier = Modifier
                            .padding(start = 4.dp),
                        text = InteractiveTextUtil(
                            text = warningText,
                            words = listOf(
                                localRemote("promotion.kvkk.info"),
                                localRemote("promotion.contracts.info"),
                                localRemote("promotion.abroad.customerissubscribercontract.info"),
                            )
                        ),
                        textStyle = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.black800,
                            fontSize = 12.sp
                        ),
                        onTextClicked = {
                            when (it) {
                                // The branches are checked in order, so if two link strings were
                                // localized to the same text, only the first would match.
                                localRemote("promotion.kvkk.info") -> {
                                    onTriggerEvent(
                                        GuestLoginViewEvent.OnNavigate(
                                            NavSources.NavWebContentScreen(
                                                type = WebContentTypeEnum.KVKK.ordinal
                                            )
                                        )
                                    )
                                }

                                // The contracts link opens the registration contract page.
                                localRemote("promotion.contracts.info") -> {
                                    onTriggerEvent(
                                        GuestLoginViewEvent.OnNavigate(
                                            NavSources.NavWebContentScreen(
                                                type = WebContentTypeEnum.REGISTER_CONTRACT.ordinal
                                            )
                                        )
                                    )
                                }

                                // This opens the abroad subscriber contract info page, a different
                                // enum value from the checkbox link above.
                                localRemote("promotion.abroad.customerissubscribercontract.info") -> {
                                    onTriggerEvent(
                                        GuestLoginViewEvent.OnNavigate(
                                            NavSources.NavWebContentScreen(
                                                type = WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT_INFO.ordinal
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                Spacer(modifier = Modifier.height(40.dp))
            }

            // The continue button is a separate lazy item placed after the form block.
            item {
                // The login event is sent before focus is cleared. The view model gets the attempt
                // even if clearing focus triggers other callbacks.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp)
                        .padding(horizontal = 14.dp),
                    onClick = {
                        onTriggerEvent(GuestLoginViewEvent.OnGuestLoginClicked)
                        focusManager.clearFocus()
                    },
                    text = localRemote("continue"),
                    colors = ButtonDefaults.buttonColors()
                        .copy(
                            containerColor = LocalColorsPalette.current.blackDefault,
                            contentColor = Color.White
                        ),
                )

                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Design-time preview that calls the public entry with no-op callbacks.
 */
@Preview
@Composable
private fun GuestLoginScreenPreview() {
    GuestLoginScreen(
        navigate = { },
        onGuestLoginSuccessCheckout = {},
        onGuestLoginSuccessProfile = {},
        onGuestLoginSuccessBasket = {},
        navigateBack = { },
    )
}
