/*
 * Renders the credit-card payment option of the checkout: a selectable header row and, while that
 * option is selected, a form for card number, expiry month and year, CVV, card points and
 * installments. Apart from the expiry error text, the composable keeps no state of its own. Every
 * value is read from state.creditCardModel, and every user action becomes a CheckoutEvent passed
 * to onTriggerEvent, so typed or picked input appears only after the caller's handler updates the
 * state. The header reports its vertical centre through paymentYPosition while the option is
 * selected. ExpireDateView checks month and year together and shows one shared error line under
 * the pickers.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.CardPointView
import com.zenlelor.checkout.checkout.component.CheckoutPicker
import com.zenlelor.checkout.checkout.component.InstallmentOptionsUI
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.checkYearWithMonth
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.MaskTypeEnum
import com.zenlelor.utility.NumberVisualTransformation

import java.time.Year

/**
 * Lays out the header, the expandable form and a bottom divider in one column. Whether the form is
 * shown depends only on state.creditCardModel.isCreditCardPaymentSelected, which this function
 * never changes itself; it only sends OnCreditCardHeaderClick.
 */
@Composable
fun PaymentCreditCard(
    state: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    paymentYPosition: (Int) -> Unit,
) {

    // Taken once here so that ExpireDateView's onDone can clear focus from the card number or CVV
    // field when a month or year picker is tapped.
    val focusManager= LocalFocusManager.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(50.dp)
                .background(Color.White)
                .safeClickable {
                    // A click anywhere on the header row sends the same event as the radio button,
                    // so tapping the title or the logos behaves like tapping the button.
                    onTriggerEvent(CheckoutEvent.OnCreditCardHeaderClick)
                }
                .onGloballyPositioned {
                    // The position is reported on every layout pass, but only while the card
                    // option is selected. For example, a row whose bounds in the parent run from
                    // y=100 to y=150 reports 125.
                    if (state.creditCardModel.isCreditCardPaymentSelected) {
                        paymentYPosition(it.boundsInParent().center.y.toInt())
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The radio button mirrors the selection flag and sends the same header event, so its
            // checked state follows the model rather than local state.
            CustomRadioButtonM3(
                selected = state.creditCardModel.isCreditCardPaymentSelected,
                modifier = Modifier.size(18.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnCreditCardHeaderClick)
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp,
            )
            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = localRemote("creditcard"),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 12.sp,
                maxLines = 1,
                style = DefactoTypography.current.w500,
            )

            // This weighted spacer takes all the remaining width, which pushes the card brand
            // logos to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            Row(verticalAlignment = Alignment.Top,horizontalArrangement = Arrangement.Start){
                Image(
                    modifier = Modifier.height(16.dp),
                    painter = painterResource(R.drawable.ic_mastercard_checkout),
                    contentDescription = "mastercard",
                )
                Image(
                    modifier = Modifier.height(12.dp),
                    painter = painterResource(R.drawable.ic_visa_checkout),
                    contentDescription = "visa",
                )
            }

        }

        // The fade animation is tied to the same selection flag as the radio button, so selecting
        // or deselecting the option expands or collapses the form.
        AnimatedVisibility(
            visible = state.creditCardModel.isCreditCardPaymentSelected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {

            // The form content stays composed while the exit fade runs after it is deselected.
            run {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = localRemote("credit.card.info"),
                        fontSize = 12.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w300,
                    )

                    // Non-digit characters are removed before the event is sent. For example,
                    // pasted "4111-1111" becomes "41111111". Grouping is drawn only by the visual
                    // transformation, so the stored text holds digits only. maxLength is the
                    // number of '#' slots in the card-number mask, so the field accepts as many
                    // digits as the mask has places for.
                    InputTextField(
                        value = state.creditCardModel.cardNumber,
                        modifier = Modifier,
                        onValueChange = { it ->

                            val text = it.text.filter { it.isDigit() }

                            onTriggerEvent(CheckoutEvent.OnCreditCardNumberChange(it.copy(text = text)))
                        },
                        label = localRemote("credit.card.no"),
                        trailingIcon = null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        visualTransformation = NumberVisualTransformation(MaskTypeEnum.CARD_NUMBER),
                        onFocusChange = {
                            if (it) {
                                // Only gaining focus is reported. Losing focus sends no event, so
                                // the flag set by FocusCreditCard(true) is never cleared from
                                // here.
                                onTriggerEvent(CheckoutEvent.FocusCreditCard(true))
                            }
                        },
                        validationList = state.creditCardModel.cardNumberValidationList,
                        maxLength = MaskTypeEnum.CARD_NUMBER.mask?.count { it == '#' }
                            .safeGet(),
                        labelTextStyle = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.black600.copy(alpha = 0.75f),
                            fontSize = 10.sp
                        )
                    )

                    // A small gap separates the card number field from the expiry and CVV row
                    // below it.
                    Spacer(modifier = Modifier.height(2.dp))

                    // Expiry and CVV each get half the row through their 0.5 weights, with 8dp
                    // between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {

                        ExpireDateView(
                            modifier = Modifier
                                .wrapContentSize()
                                .weight(.5f),
                            validationListMonth = state.creditCardModel.expireMonthValidationList,
                            validationListYear = state.creditCardModel.expireYearValidationList,
                            valueMonth = state.creditCardModel.expireMonth,
                            valueYear = state.creditCardModel.expireYear,
                            onTriggerEvent = onTriggerEvent,
                            onDone = {
                                focusManager.clearFocus()
                            }
                        )

                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .weight(.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // A blank caption-sized text takes the same kind of line as the expiry
                            // title, so the CVV field starts at a similar vertical offset to the
                            // pickers beside it.
                            Text(
                                text = " ",
                                color = localColorsPalette.current.softGray,
                                fontSize = 10.sp,
                                maxLines = 1,
                                style = DefactoTypography.current.w500,
                            )

                            InputTextField(
                                value = state.creditCardModel.cvv,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                                onValueChange = {
                                    if (it.text.length <= (state.creditCardModel.maxCvvLen)) {
                                        // Input is forwarded only if it is no longer than
                                        // maxCvvLen and made only of digits. Otherwise no event
                                        // fires and the field keeps its previous value. With
                                        // maxCvvLen 3, "12" and the empty string are accepted (an
                                        // empty text passes the all-digits check), while "1234"
                                        // and "12a" are dropped.
                                        if (it.text.all { it.isDigit() }) {
                                            onTriggerEvent(CheckoutEvent.OnCreditCardCvvChange(it))
                                        }
                                    }
                                },
                                placeholder = localRemote("cvv.label"),
                                label = localRemote("cvv.label"),
                                trailingIcon = null,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                onFocusChange = {
                                    if (it) {
                                        // The CVV field reports focus the same way as the card
                                        // number field, so focusing either one sends an identical
                                        // event.
                                        onTriggerEvent(CheckoutEvent.FocusCreditCard(true))
                                    }
                                },
                                validationList = state.creditCardModel.cvvValidationList,
                                maxLength = state.creditCardModel.maxCvvLen,
                                placeHolderTextStyle = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.blackDefault,
                                    fontSize = 12.sp
                                ),
                                textStyle = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.black600,
                                    fontSize = 14.sp
                                ),
                                labelTextStyle = DefactoTypography.current.w300.copy(
                                    color = localColorsPalette.current.gray50,
                                    fontSize = 10.sp
                                ),
                                isPassword = true
                            )
                        }
                    }

                    // The card point block appears only when the model marks points as visible.
                    // Its use, cancel and amount actions are each turned into their own event.
                    if (state.creditCardModel.cardPoint.isCardPointVisible) {

                        CardPointView(model = state.creditCardModel.cardPoint,
                            onCardPointUseClick = {
                                onTriggerEvent(CheckoutEvent.OnCreditCardPointUseClick)
                            },
                            onCardPointCancelClick = {
                                onTriggerEvent(CheckoutEvent.OnCreditCardPointCancelClick)
                            },
                            onCardPointAmountChange = {
                                onTriggerEvent(CheckoutEvent.OnCreditCardPointAmountChange(it))
                            }
                        )
                    }

                    // A null or empty installment list falls through to the info text. Any
                    // non-empty list is handed to InstallmentOptionsUI, whose selections come back
                    // as OnSelectCreditCardInstallment.
                    if (!state.creditCardModel.creditCardInstallments.isNullOrEmpty()) {
                        InstallmentOptionsUI(state.creditCardModel.creditCardInstallments, onTriggerEvent,
                            onInstallmentSelect = {
                                onTriggerEvent(CheckoutEvent.OnSelectCreditCardInstallment(it))
                            })
                    } else {
                        // The spacer and the info view are used only when there are no installment
                        // options to show.
                        Spacer(modifier = Modifier.height(16.dp))
                        InstallmentInfoView()
                    }
                }
            }
        }

        // The top padding is 16dp while the form is expanded and 0dp when collapsed, so the
        // divider sits right under the header when the option is not selected.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (state.creditCardModel.isCreditCardPaymentSelected) 16.dp else 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
            color = localColorsPalette.current.borderColor,
            thickness = 1.dp
        )
    }
}

/**
 * Shows an info icon next to the localized installment note. PaymentCreditCard uses it in place of
 * the installment list when that list is null or empty.
 */
@Composable
fun InstallmentInfoView() {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        // The icon is pushed down 8dp and the text 6dp, so their tops roughly line up in a row
        // aligned to the top.
        Icon(
            painterResource(id = R.drawable.ic_info_checkout), "ic_info_checkout", modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 0.dp
            )
        )
        Text(
            text = localRemote("creditcard.installments.options.info"),
            modifier = Modifier.padding(start = 8.dp, top = 6.dp),
            style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
        )
    }
}

/**
 * Builds a selected sample state so the preview shows the expanded form with filled fields. All
 * callbacks are empty, so interacting with the preview changes nothing.
 */
@Preview
@Composable
fun PaymentCreditCardPreview() {
    PaymentCreditCard(
        state = CheckoutState(
            creditCardModel = CreditCardModel(
                cardNumber = InputValue("1234567890123456"),
                cvv = InputValue("123"),
                expireMonth = InputValue(text = "12"),
                expireYear = InputValue(text = "2025"),
                isCreditCardPaymentSelected = true,
                maxCvvLen = 3
            )
        ),
        paymentType = PaymentType(
            "1",
            "Kredi Kartı / Banka Kartı",
            true,
            "",
            "Kredi Kartı",
            1,
            "123",
            "123", true,
            true
        ),
        onTriggerEvent = {},
        paymentYPosition = {})
}

/**
 * Shows month and year pickers that only send change events upward. The error shown beneath them
 * lives in a local errorText that is recomputed by the two effects below. It is lost whenever the
 * view leaves composition and is rebuilt when it returns.
 */
@Composable
private fun ExpireDateView(
    modifier: Modifier,
    validationListMonth: List<TextValidation>? = null,
    validationListYear: List<TextValidation>? = null,
    valueMonth: InputValue,
    valueYear: InputValue,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    onDone: () -> Unit = {},
) {
    Column(modifier = modifier) {

        val textColor = localColorsPalette.current.blackDefault
        val errorColor = localColorsPalette.current.errorDefault

        // Each InputValue's forceCheck is collected as state. When it turns true, the keyed
        // effects restart, so validation can run before the user touches a picker.
        val forceCheckMonth by valueMonth.forceCheck.collectAsState()
        val forceCheckYear by valueYear.forceCheck.collectAsState()

        // An empty string means no error. The same value drives isError on both pickers and the
        // message line at the bottom.
        var errorText by remember { mutableStateOf("") }

        // Month and year share one error line; the combined date check always runs last.
        LaunchedEffect(forceCheckMonth, valueMonth.text) {
            // Each effect reruns when its own field's force flag or text changes, but it also
            // reads the other field's current flag and validation list. A change to either field
            // therefore re-evaluates both. In each list, the first validation whose validate
            // returns true for the text supplies the message.
            errorText = ""
            if (forceCheckMonth) {
                validationListMonth?.firstOrNull { it.validate(valueMonth.text) }?.let {
                    errorText = it.message
                }
            }
            if (forceCheckYear && errorText.isEmpty()) {
                validationListYear?.firstOrNull { it.validate(valueYear.text) }?.let {
                    errorText = it.message
                }
            }
            // checkYearWithMonth receives the year text first and the month text second, and its
            // result is assigned only when the list checks found no error.
            if (errorText.isEmpty()) errorText = checkYearWithMonth(valueYear.text, valueMonth.text)
        }

        // This mirrors the effect above but is keyed on the year, and it checks the year list
        // before the month list.
        LaunchedEffect(forceCheckYear, valueYear.text) {
            errorText = ""
            if (forceCheckYear) {
                validationListYear?.firstOrNull { it.validate(valueYear.text) }?.let {
                    errorText = it.message
                }
            }
            if (forceCheckMonth && errorText.isEmpty()) {
                validationListMonth?.firstOrNull { it.validate(valueMonth.text) }?.let {
                    errorText = it.message
                }
            }
            if (errorText.isEmpty()) errorText = checkYearWithMonth(valueYear.text, valueMonth.text)
        }

        Text(
            text = localRemote("exp.date"),
            maxLines = 1,
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.black600.copy(alpha = 0.75f),
                fontSize = 10.sp
            ),
        )

        Row(modifier = Modifier.fillMaxWidth()) {

            // These label and text styles are shared by both pickers, so month and year look the
            // same.
            val labelStyle = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.gray50,
                fontSize = 10.sp
            )
            val textStyle = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )

            // Offers "01" to "12", zero-padded to two characters. Tapping the picker calls onDone,
            // which clears focus in the parent so the keyboard of a text field closes. A selection
            // sends OnCreditCardExpireMonthChange with the chosen text.
            CheckoutPicker(
                modifier = Modifier.weight(0.25f),
                dropdownItems = (1..12).map { it.toString().padStart(2, '0') }.toList(),
                placeholder = localRemote("fieldname.month"),
                value = valueMonth,
                onItemSelected = { value, _ ->
                    onTriggerEvent(CheckoutEvent.OnCreditCardExpireMonthChange(value))
                },
                onClick = {
                    onDone()
                },
                isError = errorText.isNotEmpty(),
                placeholderStyle = labelStyle,
                textStyle = textStyle,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Offers twelve years starting at the current year, read from the device clock on each
            // composition. If the current year is Y, the items are Y through Y+11 as plain
            // strings. A selection sends OnCreditCardExpireYearChange.
            CheckoutPicker(
                modifier = Modifier.weight(0.25f),
                dropdownItems = (Year.now().value..Year.now().value + 11).map { it.toString() }.toList(),
                placeholder = localRemote("fieldname.year"),
                value = valueYear,
                onItemSelected = { value, _ ->
                    onTriggerEvent(CheckoutEvent.OnCreditCardExpireYearChange(value))
                },
                onClick = {
                    onDone()
                },
                isError = errorText.isNotEmpty(),
                placeholderStyle = labelStyle,
                textStyle = textStyle,
            )
        }

        // The message and its 4dp spacer are added only when errorText is non-empty, so the view
        // is shorter when there is no error.
        if (errorText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier,
                color = errorColor,
                fontSize = 10.sp,
                style = DefactoTypography.current.w300,
            )
        }
    }
}
