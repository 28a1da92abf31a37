/*
 * Draws the whole login form as one lazy-list item in Compose, from an optional error line and an
 * email-or-phone switch down to the password field, the actions and the social login buttons.
 * Every value shown is read from the LoginViewState passed in, and the item keeps no state of its
 * own. Each user action goes back through onTriggerEvent as a LoginViewEvent, so the owner changes
 * the state and the item recomposes with it. The constructor flags only choose which optional
 * parts appear and which screen the guest link opens. Most actions first clear focus through the
 * shared FocusManager and then send their event.
 */
package com.zenlelor.profile.login

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.RadioButtonGroup
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import java.util.Locale

/**
 * Holds the inputs for one composition of the form; all of them are read-only, so any change must
 * come through a new instance or a new viewState.
 */
@Suppress("TOO_MANY_LINES", "LongMethod", "LongParameterList")
internal class LoginScreenItem(
    private val viewState: LoginViewState,
    private val onTriggerEvent: (LoginViewEvent) -> Unit,
    private val canUseFingerprint: Boolean,
    private val isLoginScreenWithGuest: Boolean,
    private val focusManager: FocusManager,
    private val isNavigatePreviousTab: Boolean,
    private val goPreviousTab: () -> Unit,
    private val isComeFromCheckout: Boolean,
    private val newCheckOutVariant: Boolean,
    private val shoppingCartCheckoutModelJson: String,
    private val isComeFromBasket: Boolean,
    private val context: Context,
) {
    /**
     * Being an operator invoke extension on LazyItemScope, an instance is called like a function,
     * as loginScreenItem(), from inside a lazy list's item content.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The title uses the combined email-or-phone text only when both isTurkey and
            // phoneLoginEnabled hold; every other case falls back to the email-only title.
            Text(
                text = if (viewState.isTurkey && viewState.phoneLoginEnabled) {
                    // Title-case each word using Turkish casing rules
                    localRemote("login.withEmailOrPhoneNumber").lowercase(
                        Locale("tr"),
                    )
                        .split(" ").joinToString(separator = " ") {
                            // Lowercasing and then title-casing each space-separated word with the
                            // Turkish locale keeps dotted and dotless i apart: a word "ILE"
                            // becomes "ıle" and then "Ile", while "iLE" becomes "ile" and then
                            // "İle".
                            it.replaceFirstChar { char -> char.titlecase(Locale("tr")) }
                        }
                } else {
                    localRemote("loginwithemailadress")
                },
                color = localColorsPalette.current.blackDefault,
                style = DefactoTypography.current.w400.copy(
                    fontSize = TextUnit(
                        value = 12f,
                        type = TextUnitType.Sp,
                    ),
                    color = localColorsPalette.current.blackDefault,
                ),
                modifier = Modifier,
            )
            Spacer(modifier = Modifier.height(11.dp))
            // Both null and "" hide the row, so the error line and its 8dp gap below take no space
            // when there is no message.
            if (!viewState.serviceMessage.isNullOrEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_common),
                        contentDescription = "",
                        tint = localColorsPalette.current.errorDark,
                    )

                    Spacer(modifier = Modifier.width(3.dp))


                    Text(
                        text = viewState.serviceMessage ?: "",
                        style = DefactoTypography.current.w500.copy(
                            fontSize = TextUnit(
                                value = 12f,
                                type = TextUnitType.Sp,
                            ),
                            color = localColorsPalette.current.errorDark,
                        ),
                        modifier = Modifier,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The email/phone radio switch appears only outside isTurkey; with isTurkey the single
            // field further down accepts either value, as its label shows.
            if (viewState.phoneLoginEnabled && !viewState.isTurkey) {
                // Only the selected option text is forwarded; the owner stores it as
                // loginSelection, which the field choice below compares against.
                RadioButtonGroup(
                    modifier = Modifier,
                    onSelect = { selected, selectedPrice ->
                        onTriggerEvent(
                            LoginViewEvent.OnLoginSelected(
                                loginType = selected,
                            ),
                        )
                    },
                    items = listOf(
                        localRemote("account.withEmail"),
                        localRemote("account.withPhone"),
                    ),
                    selectedItem = viewState.loginSelection.ifEmpty { localRemote("account.withEmail") },
                    onClick = { focusManager.clearFocus() },
                )
            }
            // Shared by the login, phone and password fields so that all their labels look the
            // same.
            val labelStyle = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.productDetailColorHeaderGray,
                fontSize = 10.sp,
            )
            // The choice is a plain string comparison with the localized phone option, so an empty
            // loginSelection (the radio group's email default) or any other text leads to the
            // email field.
            if (viewState.loginSelection == localRemote("account.withPhone")) {
                // Phone and email input both write to the same viewState.login through
                // OnLoginChange, so switching the radio keeps whatever was typed.
                InputPhoneField(
                    value = viewState.login,
                    onValueChange = {
                        onTriggerEvent(LoginViewEvent.OnLoginChange(it))
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Next)
                        },
                    ),
                    label = localRemote("mobilephone"),
                    labelTextStyle = labelStyle,
                    placeholder = viewState.phoneNumberMask.replace("#", "x"),
                    validationList = viewState.phoneValidationList,
                    errorDefault = localColorsPalette.current.errorDefault,
                )
            } else {
                // ImeAction.Next with moveFocus(Next) sends the keyboard's next key on to the
                // password field that follows.
                InputTextField(
                    value = viewState.login,
                    onValueChange = {
                        onTriggerEvent(LoginViewEvent.OnLoginChange(it))
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Next)
                        },
                    ),
                    label = localRemote(
                        if (viewState.phoneLoginEnabled && viewState.isTurkey) {
                            "login.emailOrPhoneNumber"
                        } else {
                            "email"
                        },
                    ),
                    labelTextStyle = labelStyle,
                    validationList = viewState.loginValidationList,
                    errorDefault = localColorsPalette.current.errorDefault,
                )
            }

            // Done clears focus rather than submitting; login starts only from the button below.
            InputTextField(
                value = viewState.password,
                onValueChange = {
                    onTriggerEvent(LoginViewEvent.OnPasswordChange(it))
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    },
                ),
                isPassword = true,
                label = localRemote("loginpassword"),
                labelTextStyle = labelStyle,
                validationList = viewState.passwordValidationList,
            )

            Spacer(modifier = Modifier.height(3.dp))

            // Aligned to the end of the column, the link sits under the right edge of the password
            // field in left-to-right layouts.
            Text(
                text = localRemote("forgotpassword"),
                modifier = Modifier
                    .align(Alignment.End)
                    .safeClickable {
                        focusManager.clearFocus()
                        // Focus is cleared before the navigation event so no field still holds
                        // focus when the new screen opens.
                        onTriggerEvent(LoginViewEvent.Navigate(NavSources.NavForgotPasswordScreen))
                    },
                style = DefactoTypography.current.w500,
                fontSize = 12.sp,
                color = localColorsPalette.current.productDetailColorHeaderGray,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // While isLocalLoading is true the login button is replaced by a 48dp spinner, so it
            // cannot be pressed twice; the extra 24dp spacer adds to the gap before the next
            // button.
            if (viewState.isLocalLoading) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = localColorsPalette.current.blackDefault,
                        strokeWidth = 4.dp,
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                // OnLoginClicked carries no data; the owner is expected to read login and password
                // from its own state, which the fields above keep updated.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp),
                    onClick = {
                        focusManager.clearFocus()
                        onTriggerEvent(LoginViewEvent.OnLoginClicked)
                    },
                    text = localRemote("login"),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = localColorsPalette.current.blackDefault,
                        contentColor = Color.White,
                    ),
                    border = null,
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            // Shown always, whatever the login flags, and opens the guest order SMS screen.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = {
                    focusManager.clearFocus()
                    onTriggerEvent(LoginViewEvent.Navigate(NavSources.NavGuestOrderSendSmsScreen))
                },
                text = localRemote("ShipmentTrack"),
                iconRes = R.drawable.ic_standard_delivery_product,
                textStyle = DefactoTypography.current.w500.copy(fontSize = 10.sp, color = localColorsPalette.current.black600),
            )

            // canUseFingerprint comes from the constructor, not from viewState, so only the caller
            // decides if this button exists.
            if (canUseFingerprint) {
                Spacer(
                    modifier = Modifier.height(8.dp),
                )
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    onClick = {
                        focusManager.clearFocus()
                        onTriggerEvent(LoginViewEvent.OnFingerPrintButtonClicked)
                    },
                    text = localRemote("fastlogin.fingerprint.logintext"),
                    iconRes = com.zenlelor.features.user.R.drawable.ic_finger_print_login,
                    textStyle = DefactoTypography.current.w500.copy(fontSize = 10.sp, color = localColorsPalette.current.black600),
                )
            }

            // The guest link needs both the screen flag and guestFormDisabled being false.
            if (isLoginScreenWithGuest && !viewState.guestFormDisabled) {
                Spacer(modifier = Modifier.height(23.dp))
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterHorizontally)
                        .safeClickable {
                            focusManager.clearFocus()
                            // Branch order sets priority: when isNavigatePreviousTab is true it
                            // wins even if the user came from checkout, e.g. both flags true still
                            // calls goPreviousTab and sends no event.
                            when {
                                isNavigatePreviousTab -> {
                                    goPreviousTab()
                                }

                                // The address-based guest screen is used only when coming from
                                // checkout with newCheckOutVariant; here isComeFromCheckout is
                                // passed as true and isComeFromBasket is not passed.
                                isComeFromCheckout && newCheckOutVariant -> {
                                    onTriggerEvent(
                                        LoginViewEvent.Navigate(
                                            NavSources.NavGuestWithAddressScreen(
                                                isComeFromCheckout = true,
                                                shoppingCartCheckoutModelJson = shoppingCartCheckoutModelJson,
                                            ),
                                        ),
                                    )
                                }
                                else -> {
                                    // All remaining cases, including checkout without the new
                                    // variant, open the guest login screen with all three caller
                                    // values passed through unchanged.
                                    onTriggerEvent(
                                        LoginViewEvent.Navigate(
                                            NavSources.NavGuestLoginScreen(
                                                isComeFromCheckout = isComeFromCheckout,
                                                shoppingCartCheckoutModelJson = shoppingCartCheckoutModelJson,
                                                isComeFromBasket = isComeFromBasket,
                                            ),
                                        ),
                                    )

                                }
                            }

                        },
                    text = localRemote("guest.login"),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp,
                    ),
                    textDecoration = TextDecoration.Underline,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // && binds tighter than ||, so the header shows if Facebook is on, or if both Google
            // flags are on; e.g. Facebook off with only googleLoginEnabled true shows nothing.
            if (viewState.facebookLoginEnabledFromRemoteConfig || viewState.googleLoginEnabled && viewState.googleLoginEnabledFromRemoteConfig) {
                // Same title-casing as the top title; Turkish casing rules apply only with isTurkey.
                val headingLocale = if (viewState.isTurkey) Locale("tr") else Locale.ROOT
                Text(
                    // Title-case each word using the chosen casing rules
                    text = localRemote(
                        "loginwithsocialmedia",
                    ).lowercase(
                        headingLocale,
                    ).split(" ").joinToString(separator = " ") {
                        it.replaceFirstChar { char -> char.titlecase(headingLocale) }
                    },
                    style = DefactoTypography.current.w300.copy(
                        fontSize = TextUnit(
                            value = 12f,
                            type = TextUnitType.Sp,
                        ),
                        color = localColorsPalette.current.blackDefault,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(
                            Alignment.CenterHorizontally,
                        ),
                )
                Spacer(modifier = Modifier.height(14.dp))
            }
            // The row is always laid out, even when both buttons are off, in which case it stays
            // empty and adds no visible content.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only the remote-config flag controls Facebook, unlike Google, which needs two
                // flags.
                if (viewState.facebookLoginEnabledFromRemoteConfig) {
                    FacebookButton(
                        focusManager = focusManager,
                        onSignInFailed = {

                        },
                        onSignedIn = {},
                    )
                }
                // The 6dp spacer sits inside this branch, so without the Facebook button the
                // Google button starts with a small gap before it.
                if (viewState.googleLoginEnabled && viewState.googleLoginEnabledFromRemoteConfig) {
                    Spacer(
                        modifier = Modifier.width(6.dp),
                    )
                    OutlinedIconTextButton(
                        modifier = Modifier.size(45.dp),
                        onClick = {
                            focusManager.clearFocus()
                            onTriggerEvent(LoginViewEvent.GoogleLogin(context = context))
                        },
                        border = BorderStroke(1.dp, localColorsPalette.current.pointTextFieldBorder),
                        iconRes = com.zenlelor.features.user.R.drawable.ic_google_register,
                    )
                }
            }
        }
    }
}
