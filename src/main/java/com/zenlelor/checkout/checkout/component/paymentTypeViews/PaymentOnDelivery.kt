/*
 * Renders the pay-on-delivery option of the checkout payment list entirely from CheckoutState, and
 * turns every tap into a CheckoutEvent passed to onTriggerEvent rather than changing any local
 * state. PaymentOnDelivery draws a selectable header row. Once the option is selected, it fades in
 * exactly one of three bodies: a register prompt, an unavailability notice that steers to card
 * payment, or the OnDeliveryView form. OnDeliveryView runs the delivery flow: choosing cash or
 * card at the door through CashView and OnDeliveryCreditCardView, entering a phone number and
 * requesting a one-time password, all driven by the sendConfirmationSmsToCustomer and
 * isSmsValidated flags. Nothing shown changes until the caller handles an event and passes back a
 * new state.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PayOnDelivery
import com.zenlelor.checkout.checkout.model.PayOnDeliveryPaymentTypeEnum
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette

/**
 * Entry point for the option. The selected flag, surcharge and check result all come from
 * checkoutState.payOnDelivery, while paymentType only supplies the header label. The only thing
 * this composable remembers is the interaction source for the header click.
 */
@Composable
internal fun PaymentOnDelivery(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole 50dp header strip is clickable with indication = null, so a tap anywhere on it
        // acts like a tap on the radio and shows no ripple. remember keeps the same
        // MutableInteractionSource across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(50.dp)
                .background(Color.White)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // This is the same event as the radio's onClick, so the header and the radio
                    // behave identically. Whether a repeated tap deselects or only reselects is
                    // decided by the event handler, not here.
                    onTriggerEvent(CheckoutEvent.OnPayOnDeliveryHeaderClick)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio holds no checked state of its own. It only mirrors
            // isPayOnDeliverySelected, so it flips only after the handler updates the state.
            CustomRadioButtonM3(
                size = 18.dp,
                dotSize = 14.dp,
                strokeWidth = 1.dp,
                modifier = Modifier.size(18.dp),
                selected = checkoutState.payOnDelivery.isPayOnDeliverySelected.safeGetFalse(),
                onClick = { onTriggerEvent(CheckoutEvent.OnPayOnDeliveryHeaderClick) }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The label is paymentType.name looked up through localRemote and stripped of HTML.
            // maxLines = 1 keeps a long translation from growing the fixed 50dp row.
            Text(
                text = localRemote(paymentType.name.safeGet()).fromHtmlToString(),
                maxLines = 1,
                style = if (checkoutState.payOnDelivery.isPayOnDeliverySelected.safeGetFalse()) {
                    // The font weight follows selection: w400 while selected and w500 otherwise,
                    // both at 12sp in the default black.
                    DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 12.sp
                    )
                } else DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                )
            )
            // This weighted spacer takes all the free width, which pushes the surcharge to the
            // right edge instead of leaving it right after the label.
            Spacer(modifier = Modifier.weight(1f))
            // The surcharge appears only when payOnDeliveryPrice is neither null nor empty, and it
            // is prefixed with a plus sign. For example, a price of "15 TL" renders as "+15 TL",
            // and an empty string renders nothing.
            if (checkoutState.payOnDelivery.payOnDeliveryPrice.isNullOrEmpty().not()) {
                Text(
                    text = "+${checkoutState.payOnDelivery.payOnDeliveryPrice.safeGet()}",
                    maxLines = 1,
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 10.sp
                    )
                )
            }
        }

        // The body fades in and out on the same flag as the radio.
        AnimatedVisibility(
            checkoutState.payOnDelivery.isPayOnDeliverySelected.safeGetFalse(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Branch order matters. The region rule is checked first, so a guest in a region where
            // paymentOnDeliveryRegisteredCustomerEnabled is set sees the register prompt even when
            // the delivery check passed. regionsSettingModel is nullable and is read through a
            // safe call.
            if (ContentManager.regionsSettingModel?.paymentOnDeliveryRegisteredCustomerEnabled.safeGetFalse() && !checkoutState.isLoggedIn) {
                RegisterRequireView(onTriggerEvent)
            } else if (checkoutState.payOnDelivery.checkOnDeliveryResult.safeGetFalse()) {
                // This branch is reached by logged-in users or in regions without the rule. It
                // shows the form only when checkOnDeliveryResult is true.
                OnDeliveryView(checkoutState, onTriggerEvent)
            } else {
                // Every other case, including a check result that is false or not yet set, falls
                // through to the error text with the card-payment switch.
                NotAvailableView(checkoutState, onTriggerEvent)
            }
        }

        // The divider closes the option. Its top padding is 16dp only while the option is
        // selected, giving the expanded body room. When collapsed it is 0dp, so the divider sits
        // flush under the header.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp,
                top = (if (checkoutState.payOnDelivery.isPayOnDeliverySelected.safeGetFalse()) 16.dp else 0.dp),
                end = 16.dp,
                bottom = 0.dp
            ),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )
    }
}

/**
 * Shown to guests when the region requires an account. It reads no state and only emits a
 * navigation event to the login and register screen.
 */
@Composable
fun RegisterRequireView(onTriggerEvent: (CheckoutEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The info icon and text sit in a wrapContentWidth row with 12dp side padding. The button
        // then takes whatever width remains in the outer row.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_checkout),
                contentDescription = "ic_info_checkout",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The note text comes from the "cashondelivery.infotext" key. The 10sp size is set
            // both as a parameter and in the style copy.
            Text(
                text = localRemote("cashondelivery.infotext"),
                fontSize = 10.sp,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.inputLabelColor,
                    fontSize = 10.sp
                )
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        // Padding is applied before fillMaxWidth, so the 16dp on each side is carved out of the
        // width the button receives after the info row and spacer.
        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(40.dp),
            onClick = safeClick {
                // Opens NavLoginRegisterScreenAnimated on tab 1 (register), wrapped in safeClick.
                onTriggerEvent(
                    CheckoutEvent.NavigateNext(
                        NavSources.NavLoginRegisterScreenAnimated(
                            tabIndex = 1
                        )
                    )
                )
            },
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The label has its own safeClickable that fires the same navigation event. A tap on
            // the text and a tap elsewhere on the button therefore lead to the same screen.
            Text(
                text = localRemote("register"),
                modifier = Modifier.safeClickable {
                    onTriggerEvent(
                        CheckoutEvent.NavigateNext(
                            NavSources.NavLoginRegisterScreenAnimated(
                                tabIndex = 1
                            )
                        )
                    )
                },
                color = Color.White,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400
            )
        }
    }
}

/**
 * Design-time preview of the unavailability view, using a sample errorText and a no-op event
 * handler.
 */
@Preview
@Composable
fun PreviewNotAvailable() {
    NotAvailableView(
        CheckoutState(payOnDelivery = PayOnDelivery(errorText = "Tek seferde kapıda ödeme limiti 2.000 TL dir. Kapıda ödeme ile siparişinize devam etmek isterseniz, lütfen sepetinizi gözden geçiriniz")),
        {})
}

/**
 * Shown when the option is selected but delivery payment is not allowed. It renders
 * payOnDelivery.errorText and offers one action that moves the user to card payment.
 */
@Composable
fun NotAvailableView(checkoutState: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_cross_in_circle_checkout),
                contentDescription = "ic_cross_in_circle_checkout",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // errorText is parsed as HTML into an annotated string, so markup in the message keeps
            // its styling. fillMaxWidth combined with Justify spreads the lines across the width
            // left beside the 24dp icon.
            Text(
                text = checkoutState.payOnDelivery.errorText.safeGet()
                    .parseHtmlToAnnotatedStringWithAlignment(),
                modifier = Modifier.fillMaxWidth(),
                color = localColorsPalette.current.errorDark,
                fontSize = 12.sp,
                textAlign = TextAlign.Justify,
                style = DefactoTypography.current.w400
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The button is inset 36dp at the start and 12dp at the end, inside the column's own 16dp
        // side padding.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, end = 12.dp)
                .height(40.dp),
            onClick = safeClick {
                // Asks the screen to bring the credit-card payment into focus. The actual switch
                // of payment method happens in the handler.
                onTriggerEvent(CheckoutEvent.OnPayOnDeliveryToFocusCreditCard)
            },
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The label fires the same event through its own safeClickable.
            Text(
                text = localRemote("select.payment.creditcard"),
                modifier = Modifier.safeClickable { onTriggerEvent(CheckoutEvent.OnPayOnDeliveryToFocusCreditCard) },
                color = Color.White,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400
            )
        }
    }
}

/**
 * Delivery form for the case where the option is allowed, with two modes chosen by
 * sendConfirmationSmsToCustomer. With SMS confirmation, the user picks a payment type, enters a
 * phone number and requests a one-time password until isSmsValidated becomes true. Without it,
 * only the payment-type picker and the info rows appear.
 */
@Composable
fun OnDeliveryView(checkoutState: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (checkoutState.payOnDelivery.sendConfirmationSmsToCustomer) {
            // The payment-type picker shows only before SMS validation. After validation it
            // disappears, so the type can no longer be changed from this view.
            if (checkoutState.payOnDelivery.isSmsValidated.not()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The card-at-door tile is added only when cultureModel marks Turkey;
                    // cultureModel is nullable. In that case the two tiles split the row in half
                    // through equal weights.
                    if (checkoutState.cultureModel?.isTurkey.safeGetFalse()) {
                        OnDeliveryCreditCardView(
                            Modifier.weight(1f),
                            checkoutState,
                            onTriggerEvent
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        CashView(Modifier.weight(1f), checkoutState, onTriggerEvent)
                    } else {
                        // Outside Turkey, cash sits in the left half and an empty weighted Box
                        // fills the right half. This keeps the cash tile the same width as in the
                        // two-tile layout instead of stretching across the row.
                        CashView(Modifier.weight(1f), checkoutState, onTriggerEvent)
                        Spacer(modifier = Modifier.width(8.dp))
                        Box(Modifier.weight(1f))
                    }
                }
            }
            // The phone field stays visible in both SMS states, and tapping it fires
            // FocusContracts only after validation. The mask "(xxx) xxx xx xx" has ten
            // placeholders, matching maxLength = 10. Each change is forwarded raw, and the field
            // shows phoneNumber from state, so typed text appears only once the handler writes it
            // back.
            InputTextField(
                modifier = Modifier.safeClickable {
                    if (checkoutState.payOnDelivery.isSmsValidated) {
                        onTriggerEvent(CheckoutEvent.FocusContracts)
                    }
                },
                value = checkoutState.payOnDelivery.phoneNumber,
                placeholder = localRemote("mobile.hint.text"),
                label = localRemote("mobilephone"),
                labelTextStyle = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.inputLabelColor,
                    fontSize = 12.sp
                ),
                onFocusChange = {
                    if (it) {
                        // Only gaining focus sends FocusPayOnDelivery(true); losing focus sends
                        // nothing.
                        onTriggerEvent(CheckoutEvent.FocusPayOnDelivery(true))
                    }
                },
                placeHolderTextStyle = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.inputHintColor,
                    fontSize = 14.sp
                ),
                enabled = checkoutState.payOnDelivery.isSmsValidated.not(),
                mask = "(xxx) xxx xx xx",
                maxLength = 10,
                onValueChange = {
                    onTriggerEvent(
                        CheckoutEvent.OnPayOnDeliveryPhoneNumberChange(
                            it
                        )
                    )
                },
                validationList = checkoutState.payOnDelivery.phoneNumberValidation,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )
            // This 24dp gap separates the phone field from whichever block follows, the send
            // button or the success text.
            Spacer(modifier = Modifier.height(24.dp))
            // Before validation, the send-password button and the info block are shown. After
            // validation, both are replaced by a single success line.
            if (checkoutState.payOnDelivery.isSmsValidated.not()) {
                Button(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    onClick = safeClick {
                        // Requests the one-time password. Sending and verifying it happen in the
                        // handler, and this view switches branches only when isSmsValidated
                        // becomes true.
                        onTriggerEvent(
                            CheckoutEvent.OnSendOTPForPayOnDelivery
                        )
                    },
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = localColorsPalette.current.blackDefault),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The label repeats the request through its own safeClickable, so a tap on the
                    // text triggers the same call as a tap on the button.
                    Text(
                        text = localRemote("send.password"),
                        modifier = Modifier.safeClickable { onTriggerEvent(CheckoutEvent.OnSendOTPForPayOnDelivery) },
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.black700, fontSize = 14.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))
                // These three info rows also appear in the branch without SMS confirmation, so a
                // change to one list likely belongs in both.
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    OnDeliveryInfoRow(
                        R.drawable.ic_cash_checkout, localRemote("ondelivery.info1")
                    )

                    OnDeliveryInfoRow(
                        R.drawable.ic_ondelivery_checkout, localRemote("ondelivery.info2")
                    )

                    // The third icon comes from the common module's R, not from this feature's
                    // resources.
                    OnDeliveryInfoRow(
                        com.zenlelor.features.common.R.drawable.ic_phoneondelivery_checkout,
                        localRemote("ondelivery.info3")
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The background is applied before the padding, so the 16dp padding lies
                    // inside the light-grey box around the note.
                    Row(
                        modifier = Modifier
                            .background(localColorsPalette.current.lightGray)
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_info_checkout),
                            contentDescription = "ic_info_checkout",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = localRemote("ondelivery.info"),
                            fontSize = 10.sp,
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.inputLabelColor, fontSize = 10.sp
                            )
                        )
                    }
                }
            } else {
                // After validation, this success message in successDefault color is the only thing
                // shown below the phone field.
                Text(
                    text = localRemote("ondelivery.checked.sms.info"),
                    color = localColorsPalette.current.successDefault,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w400
                )
            }
        } else {
            // The branch without SMS confirmation reuses the same Turkey-dependent tile layout,
            // with no phone field, button or grey note.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (checkoutState.cultureModel?.isTurkey.safeGetFalse()) {
                    OnDeliveryCreditCardView(Modifier.weight(1f), checkoutState, onTriggerEvent)
                    Spacer(modifier = Modifier.width(8.dp))
                    CashView(Modifier.weight(1f), checkoutState, onTriggerEvent)
                } else {
                    CashView(Modifier.weight(1f), checkoutState, onTriggerEvent)
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(Modifier.weight(1f))
                }
            }
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The 20dp spacer sits inside this column, which puts the gap between the tiles
                // and the first info row.
                Spacer(modifier = Modifier.height(20.dp))
                OnDeliveryInfoRow(
                    R.drawable.ic_cash_checkout, localRemote("ondelivery.info1")
                )

                OnDeliveryInfoRow(
                    R.drawable.ic_ondelivery_checkout, localRemote("ondelivery.info2")
                )

                OnDeliveryInfoRow(
                    com.zenlelor.features.common.R.drawable.ic_phoneondelivery_checkout,
                    localRemote("ondelivery.info3")
                )
            }
        }
    }
}

/**
 * Icon-and-text row shared by both branches of OnDeliveryView. The text is HTML stripped through
 * fromHtmlToString. The 8dp top and bottom padding on the text is the only spacing between
 * consecutive rows, since the callers add no spacers between them.
 */
@Composable
fun OnDeliveryInfoRow(iconResId: Int, text: String) {
    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = "ic_cash_checkout",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text.fromHtmlToString(),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            style = DefactoTypography.current.w400.copy(
                fontSize = 12.sp, lineHeight = 18.sp
            )
        )
    }
}

/**
 * Preview of the cash tile with a default CheckoutState and a no-op handler.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCashView() {
    CashView(
        Modifier,
        CheckoutState(),
        {})
}

/**
 * Tile for paying cash at the door. Selection is shown twice, by a green border and by the checked
 * radio, and both come from the same comparison of selectedPaymentType with Cash. Tapping the tile
 * and tapping the radio emit the same selection event.
 */
@Composable
fun CashView(
    modifier: Modifier,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // Modifier order sets the layout: background and border cover the full 72dp tile, and the 8dp
    // padding applies only to the contents. When the tile is not selected, the border has width
    // 0dp and a transparent color, so it adds nothing.
    Column(
        modifier = modifier
            .safeClickable {
                onTriggerEvent(CheckoutEvent.OnPayOnDeliveryPaymentTypeSelect(PayOnDeliveryPaymentTypeEnum.Cash))
            }
            .background(localColorsPalette.current.canvasAccentPale)
            .height(72.dp)
            .border(
                width = if (checkoutState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.Cash) 1.dp else 0.dp,
                color = if (checkoutState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.Cash) localColorsPalette.current.textGreen else Color.Transparent,
                shape = RectangleShape
            )
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The padding sits inside the 32dp size, so the drawn image gets 32 − 4 − 4 = 24dp of
        // width and 32 − 4 − 5 = 23dp of height.
        Image(
            painter = painterResource(R.drawable.ic_cash_checkout),
            contentDescription = "ic_cash_checkout",
            modifier = Modifier.size(32.dp).padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 5.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio mirrors selectedPaymentType rather than keeping its own state, so it
            // changes only after the handler stores the new type.
            CustomRadioButtonM3(
                modifier = Modifier.size(16.dp),
                selected = checkoutState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.Cash,
                size = 16.dp,
                dotSize = 12.dp,
                strokeWidth = 1.dp,
                onClick = {
                    onTriggerEvent(
                        CheckoutEvent.OnPayOnDeliveryPaymentTypeSelect(
                            PayOnDeliveryPaymentTypeEnum.Cash
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The label uses a small 10sp, light-weight style so it fits beside the radio in a
            // half-width tile.
            Text(
                text = localRemote("ondelivery.payment.cash"),
                fontSize = 10.sp,
                style = DefactoTypography.current.w300
            )
        }
    }
}

/**
 * Mirror of CashView for paying by card at the door, keyed on CreditCard. OnDeliveryView composes
 * it only when the culture is Turkey, so this tile is never reachable elsewhere.
 */
@Composable
fun OnDeliveryCreditCardView(
    modifier: Modifier,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // The modifier chain follows the same order as CashView, so both tiles keep identical size and
    // border placement and line up in the shared row.
    Column(
        modifier = modifier
            .safeClickable {
                onTriggerEvent(CheckoutEvent.OnPayOnDeliveryPaymentTypeSelect(PayOnDeliveryPaymentTypeEnum.CreditCard))
            }
            .background(localColorsPalette.current.canvasAccentPale)
            .height(72.dp)
            .border(
                width = if (checkoutState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.CreditCard) 1.dp else 0.dp,
                color = if (checkoutState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.CreditCard) localColorsPalette.current.textGreen else Color.Transparent,
                shape = RectangleShape
            )
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The inner padding leaves 32 − 4 − 2 = 26dp of width and 32 − 4 − 4 = 24dp of height for
        // the card image.
        Image(
            painter = painterResource(R.drawable.ic_creditcard_checkout),
            contentDescription = "ic_creditcard_checkout",
            modifier = Modifier.size(32.dp).padding(start = 4.dp, top = 4.dp, end = 2.dp, bottom = 4.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checked only while selectedPaymentType equals CreditCard. Selecting cash clears it,
            // because both tiles compare against the same single field.
            CustomRadioButtonM3(
                modifier = Modifier.size(16.dp),
                selected = checkoutState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.CreditCard,
                size = 16.dp,
                dotSize = 12.dp,
                strokeWidth = 1.dp,
                onClick = {
                    onTriggerEvent(
                        CheckoutEvent.OnPayOnDeliveryPaymentTypeSelect(
                            PayOnDeliveryPaymentTypeEnum.CreditCard
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote("ondelivery.payment.creditCard"),
                fontSize = 10.sp,
                style = DefactoTypography.current.w300
            )
        }
    }
}
