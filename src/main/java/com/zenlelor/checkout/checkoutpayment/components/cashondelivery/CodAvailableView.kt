/*
 * Renders the cash-on-delivery part of checkout payment from a CheckoutPaymentState and sends
 * every user action back as a CheckoutPaymentEvent through onTriggerEvent. It keeps no state of
 * its own: which sections appear depends on the flags isCodSmsValidated,
 * shouldShowCodCreditCardOption and shouldShowCodPhoneNumber. Before SMS validation the user may
 * pick credit card or cash, enter a phone number, press the verify button and read the info
 * bullets. After validation the type choice, button and bullets give way to a success message, and
 * the phone field stays visible but disabled. The phone field and the verify button share one
 * BringIntoViewRequester, so focusing the field scrolls the button into view.
 */
package com.zenlelor.checkout.checkoutpayment.components.cashondelivery

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentEvent
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentState
import com.zenlelor.checkout.checkoutpayment.CodPaymentType
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.safeClick
import com.zenlelor.safeClickable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless screen section: every value it shows comes from state, and every change goes out as an
 * event, so the caller must feed back an updated state for the selection, phone text or validation
 * to change on screen.
 */
@Composable
fun CodAvailableView(
    state: CheckoutPaymentState,
    onTriggerEvent: (CheckoutPaymentEvent) -> Unit
) {
    // The scope is tied to this composition, so a pending scroll coroutine is cancelled if the
    // view leaves the screen before its delay ends.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same requester survives recomposition; the field's focus handler and the
    // verify button's modifier must hold the same instance for the scroll to reach the button.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    Column(modifier = Modifier.fillMaxWidth()) {
        // uppercase() without a locale argument uses Kotlin's locale-invariant rules, not the
        // device locale.
        Text(
            text = localRemote("checkout.payment.fill.details").uppercase(),
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Payment Type Selection (Credit Card / Cash)
        if (!state.isCodSmsValidated && state.shouldShowCodCreditCardOption) {
            // Both options get weight 1f, so they split the width left after the 16dp spacer
            // evenly, each taking half of the remaining width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The whole row is clickable, not just the 16dp radio, so tapping the label also
                // selects the option; the radio's own callback sends the same event, and either
                // path ends in the same selection.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .safeClickable {
                            onTriggerEvent(
                                CheckoutPaymentEvent.SelectCodPaymentType(CodPaymentType.CREDIT_CARD)
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Shows as selected only when the state's selectedCodPaymentType equals
                    // CREDIT_CARD; with no type selected, neither radio is marked.
                    CustomRadioButtonM3(
                        selected = state.selectedCodPaymentType == CodPaymentType.CREDIT_CARD,
                        modifier = Modifier.size(16.dp),
                        onClick = {
                            onTriggerEvent(
                                CheckoutPaymentEvent.SelectCodPaymentType(CodPaymentType.CREDIT_CARD)
                            )
                        },
                        size = 16.dp,
                        strokeWidth = 1.dp,
                        dotSize = 12.dp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = localRemote("ondelivery.payment.creditCard"),
                        style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                // Mirror of the credit card row for CASH; both rows send SelectCodPaymentType, and
                // the state decides which one reads as selected.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .safeClickable {
                            onTriggerEvent(
                                CheckoutPaymentEvent.SelectCodPaymentType(CodPaymentType.CASH)
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    CustomRadioButtonM3(
                        selected = state.selectedCodPaymentType == CodPaymentType.CASH,
                        modifier = Modifier.size(16.dp),
                        onClick = {
                            onTriggerEvent(
                                CheckoutPaymentEvent.SelectCodPaymentType(CodPaymentType.CASH)
                            )
                        },
                        size = 16.dp,
                        strokeWidth = 1.dp,
                        dotSize = 12.dp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = localRemote("ondelivery.payment.cash"),
                        style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Phone Number Input
        if (state.shouldShowCodPhoneNumber) {
            // Each time the field gains focus, a new coroutine is launched; focus leaving does
            // nothing, so only gaining focus triggers a scroll.
            InputTextField(
                modifier = Modifier.onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Wait for the keyboard to open before scrolling the button into view
                        coroutineScope.launch {
                            delay(300)
                            // Scrolls the nearest scrollable parent so the node holding this
                            // requester, the verify button, becomes visible; the field itself is
                            // not the target.
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
                value = state.phoneNumber,
                placeholder = localRemote(state.phoneHintKey),
                label = localRemote("mobilephone"),
                onValueChange = { value: InputValue ->
                    onTriggerEvent(CheckoutPaymentEvent.UpdatePhoneNumber(value))
                },
                textStyle = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.inputHintColor,
                    fontSize = 14.sp
                ),
                enabled = !state.isCodSmsValidated,
                mask = state.phoneNumberMask,
                maxLength = state.phoneNumberLength,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                )
            )

            // Phone Number Error
            state.phoneNumberError?.let { error ->
                Spacer(modifier = Modifier.height(4.dp))
                // The 4dp spacer sits inside the let block, so no gap is added when
                // phoneNumberError is null.
                Text(
                    text = error,
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.errorDark,
                        fontSize = 10.sp
                    )
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }

        // Verification Button or SMS Verified Message
        if (state.isCodSmsValidated) {
            // After validation this message replaces the verify button, the info bullets and the
            // info banner.
            Text(
                text = localRemote("ondelivery.checked.sms.info"),
                style = DefactoTypography.current.w400.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.successDefault
                )
            )
        } else {
            // Uses the same flag as the phone field, so the button appears only when the field
            // does and the requester is attached whenever the field can take focus.
            if (state.shouldShowCodPhoneNumber) {
                // Each press sends SendVerificationCode with no arguments; the number to verify
                // must already be in the state through UpdatePhoneNumber.
                Button(
                    onClick = safeClick {
                        onTriggerEvent(CheckoutPaymentEvent.SendVerificationCode)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .bringIntoViewRequester(bringIntoViewRequester),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = localColorsPalette.current.blackDefault,
                    ),
                    shape = RectangleShape,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // fillMaxWidth with TextAlign.Center centres the label across the full button
                    // width. While the code is being sent or checked, a small spinner replaces it.
                    if (!state.isCodSmsVerifyLoading) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            text = localRemote("ondelivery.btn.confirm.number"),
                            style = DefactoTypography.current.w400.copy(
                                fontSize = 14.sp,
                                color = localColorsPalette.current.whiteDefault
                            ),
                            textAlign = TextAlign.Center
                        )
                    } else {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = Color.White,
                            strokeWidth = 1.dp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
            }

            // The three bullets show whenever validation is pending, even when the phone field and
            // button are hidden.
            CodInfoText(localRemote("ondelivery.info1"))
            CodInfoText(localRemote("ondelivery.info2"))
            CodInfoText(localRemote("ondelivery.info3"))

            Spacer(modifier = Modifier.height(16.dp))

            // Grey banner with an icon and a small note, drawn below the bullets only in the
            // unvalidated branch.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localColorsPalette.current.lightGray)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info_checkout),
                    contentDescription = "ic_info_checkout",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = localRemote("ondelivery.info"),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.inputLabelColor,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}

/**
 * Draws one bullet line: a small dot followed by wrapping text at 10sp.
 */
@Composable
private fun CodInfoText(text: String) {
    // Alignment.Top keeps the dot beside the first line when the text wraps onto several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 4dp top padding lowers the 3dp dot toward the middle of the first 10sp text line
        // instead of its top edge.
        Canvas(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(3.dp)
        ) {
            // With no radius or center given, drawCircle uses half the smaller canvas side around
            // the centre, so the dot fills the 3dp square.
            drawCircle(color = Color.Black)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 10.sp
            )
        )
    }
}
