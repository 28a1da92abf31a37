/*
 * Renders one selectable credit-card payment option: a header row with a radio button, and below
 * it a card form that fades in while the option is selected. Every value shown comes from
 * state.craftGateCreditCardModel, and every edit, click or focus gain is sent upward as a
 * CheckoutEvent, so the new value only appears once the caller feeds back an updated state. While
 * selected, the header reports its vertical center through paymentYPosition. ExpireDateView draws
 * the month and year pickers and keeps a single error message, which it fills from the validation
 * lists once the fields' forceCheck flags turn true.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.iraq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.CheckoutPicker
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.MaskTypeEnum
import com.zenlelor.utility.NumberVisualTransformation

import java.time.Year

/**
 * Stateless option view. Selection and all field values live in CheckoutState; the only local
 * object is the focus manager used by the expiry pickers.
 */
@Composable
fun PaymentCraftGateCreditCard(
    state: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    paymentYPosition: (Int) -> Unit,
){
    // The row and the radio button share this lambda, so both send the same header-click event.
    // Neither flips the selection locally; the radio only changes when the new state arrives.
    val onHeaderClick = {
        onTriggerEvent(CheckoutEvent.OnCraftGateCreditCardHeaderClick)
    }

    // Lets a picker click remove focus from the card number or CVV field, so the text field is no
    // longer focused while a picker is in use.
    val focusManager = LocalFocusManager.current

    Column {
        // Modifier order matters: the horizontal padding comes before background and click, so the
        // white area and the touch target both exclude the 16dp side margins. onGloballyPositioned
        // sits before the vertical padding, so the bounds it reports include that padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Color.White)
                .safeClickable(onClick = onHeaderClick)
                .onGloballyPositioned { layoutCoordinates ->
                    if (state.craftGateCreditCardModel.isCreditCardPaymentSelected) {
                        // The y value is the center of the row in the Column's coordinates, in
                        // pixels. For example, a row placed at top 120 px with a height of 100 px
                        // reports 170. The callback runs on every placement while selected, so the
                        // caller can receive the same value repeatedly.
                        val yPosition = layoutCoordinates.boundsInParent().center.y.toInt()
                        paymentYPosition(yPosition)
                    }
                }
                .padding(vertical = 16.dp)
        ) {
            // The outer ring is 18dp and the inner mark is 14dp. Clicking it goes through the same
            // header event as the row.
            CustomRadioButtonM3(
                selected = state.craftGateCreditCardModel.isCreditCardPaymentSelected,
                modifier = Modifier.size(18.dp),
                onClick = onHeaderClick,
                size = 18.dp,
                dotSize = 14.dp,
                strokeWidth = 1.dp,
            )

            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Text(
                    localRemote("craft.gate.credit.card.title"),
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w500,
                )

                Text(
                    localRemote("craft.gate.credit.card.subtitle"),
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w400,
                )
            }

            // Takes whatever width the two texts leave unused.
            Spacer(modifier = Modifier.weight(1f))
        }

        // Form content stays composed during the exit transition, so it fades out.
        AnimatedVisibility(
            visible = state.craftGateCreditCardModel.isCreditCardPaymentSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            run {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                ) {
                    Text(
                        localRemote("credit.card.info"),
                        fontSize = 14.sp,
                        maxLines = 1,
                        style = DefactoTypography.current.w400
                    )

                    // Non-digits are removed before the event is sent, so the stored card number
                    // is digits only. For example, typed text "4111-1111 1111" becomes
                    // "411111111111". The grouping seen on screen comes from
                    // NumberVisualTransformation, not from the stored text. maxLength is the count
                    // of '#' characters in the CARD_NUMBER mask; a mask with four groups of four
                    // '#' would give 16. Gaining focus sends FocusCraftGateCreditCard(true), and
                    // losing focus sends nothing.
                    InputTextField(
                        modifier = Modifier,
                        value = state.craftGateCreditCardModel.cardNumber,
                        placeholder = localRemote("credit.card.no"),
                        onValueChange = {
                            val newText = it.text.filter { char -> char.isDigit() }
                            val newInput = it.copy(text = newText)
                            onTriggerEvent(CheckoutEvent.OnCraftGateCreditCardNumberChange(newInput))
                        },
                        visualTransformation = NumberVisualTransformation(MaskTypeEnum.CARD_NUMBER),
                        maxLength = MaskTypeEnum.CARD_NUMBER.mask?.count { it == '#' }.safeGet(),
                        validationList = state.craftGateCreditCardModel.cardNumberValidationList,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        textStyle = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.textDefaultBlack,
                            fontSize = 10.sp
                        ),
                        onFocusChange = { isFocused ->
                            if (isFocused) onTriggerEvent(CheckoutEvent.FocusCraftGateCreditCard(true))
                        }
                    )

                    Spacer(modifier = Modifier.height(2.dp))

                    // The two children each take weight 0.5f, so the expiry block and the CVV
                    // column split the row width evenly.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        ExpireDateView(
                            modifier = Modifier
                                .wrapContentSize()
                                .weight(0.5f),
                            validationListMonth = state.craftGateCreditCardModel.expireMonthValidationList,
                            validationListYear = state.craftGateCreditCardModel.expireYearValidationList,
                            valueMonth = state.craftGateCreditCardModel.expireMonth,
                            valueYear = state.craftGateCreditCardModel.expireYear,
                            onTriggerEvent = onTriggerEvent,
                            onPickerClick = { focusManager.clearFocus() }
                        )

                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .weight(0.5f)
                        ) {
                            // Blank text of one 10sp line. It matches the height of the expiry
                            // label in the neighbouring column.
                            Text(
                                " ",
                                color = localColorsPalette.current.softGray,
                                fontSize = 10.sp,
                                maxLines = 1,
                                style = DefactoTypography.current.w500
                            )

                            // Unlike the card number, bad input is not cleaned here; it is
                            // dropped. If the new text is longer than maxCvvLen or contains any
                            // non-digit, no event is sent and the field keeps its previous value.
                            // With maxCvvLen 3, "12a" and "1234" are both ignored. Empty text
                            // passes, because all() is true for an empty string, so the field can
                            // be cleared.
                            InputTextField(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                value = state.craftGateCreditCardModel.cvv,
                                label = localRemote("cvv.label"),
                                onValueChange = {
                                    if (it.text.length <= state.craftGateCreditCardModel.maxCvvLen && it.text.all { letter -> letter.isDigit() })
                                        onTriggerEvent(
                                            CheckoutEvent.OnCraftGateCreditCardCvvChange(it)
                                        )
                                },
                                maxLength = state.craftGateCreditCardModel.maxCvvLen,
                                validationList = state.craftGateCreditCardModel.cvvValidationList,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                labelTextStyle = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.black600,
                                    fontSize = 14.sp
                                ),
                                textStyle = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.textDefaultBlack,
                                    fontSize = 10.sp
                                ),
                                onFocusChange = { isFocused ->
                                    if (isFocused) onTriggerEvent(CheckoutEvent.FocusCraftGateCreditCard(true))
                                },
                                singleLine = true
                            )
                        }
                    }
                }
            }
        }

        // The 16dp top gap appears only while the form is expanded. When collapsed, the divider
        // sits directly under the header row.
        HorizontalDivider(
            modifier = Modifier.padding(top = if(state.craftGateCreditCardModel.isCreditCardPaymentSelected) 16.dp else 0.dp, start = 16.dp, end = 16.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )
    }
}

/**
 * Renders the expanded form with sample values. Its callbacks do nothing, so clicks and edits in
 * the preview change nothing.
 */
@Preview
@Composable
fun PaymentCraftGateCreditCardPreview(){
    // isCreditCardPaymentSelected is true, so the preview shows the card form and not just the
    // header.
    PaymentCraftGateCreditCard(
        CheckoutState(
            craftGateCreditCardModel = CreditCardModel(
                cardNumber = InputValue("1234567890123456"),
                cvv = InputValue("123"),
                expireMonth = InputValue("12"),
                expireYear = InputValue("2025"),
                isCreditCardPaymentSelected = true,
                maxCvvLen = 3
            )
        ),
        paymentType = PaymentType(
            id = "1",
            name = "Kredi Kartı / Banka Kartı",
            isActive = true,
            logoUrl = "",
            paymentTypeName = "Kredi Kartı",
            orderNumber = 1,
            defaultInstallmentId = "123",
            webViewUrl = "123",
            isOpenUrlInApp = true,
            isSelected = true
        ),
        onTriggerEvent = {},
        paymentYPosition = {}
    )
}

/**
 * Month and year pickers with one shared error line below them. Validation only runs for a field
 * whose forceCheck flag is true, so errors stay hidden until that flag is raised.
 */
@Composable
private fun ExpireDateView(
    modifier: Modifier = Modifier,
    validationListMonth: List<TextValidation>? = null,
    validationListYear: List<TextValidation>? = null,
    valueMonth: InputValue,
    valueYear: InputValue,
    onTriggerEvent: (event: CheckoutEvent) -> Unit,
    onPickerClick: () -> Unit = {}
){
    Column (
        modifier = modifier,
    ) {
        val primary500 = localColorsPalette.current.blackDefault
        val errorColor = localColorsPalette.current.errorDefault

        // forceCheck is collected with collectAsState() and no initial value, so it is a StateFlow
        // of Boolean. Each change triggers a recomposition and restarts the matching effect below.
        val expireDateMonthFlow = valueMonth.forceCheck.collectAsState()
        val expireDateYearFlow = valueYear.forceCheck.collectAsState()

        // Holds a single message for both fields. An empty string means no error. It is kept
        // across recompositions by remember.
        val errorMessage = remember { mutableStateOf("") }

        // Shows the message of the first validation that reports an error
        LaunchedEffect(key1 = expireDateMonthFlow.value, key2 = valueMonth.text) {
            // Each check clears the message before looking, so the check that runs last decides
            // the result. In this effect, the year result replaces any month message whenever both
            // flags are true.
            if (expireDateMonthFlow.value) {
                errorMessage.value = ""
                validationListMonth?.firstOrNull { it.validate(valueMonth.text) }?.let {
                    errorMessage.value = it.message
                }
            }

            if (expireDateYearFlow.value) {
                errorMessage.value = ""
                validationListYear?.firstOrNull { it.validate(valueYear.text) }?.let {
                    errorMessage.value = it.message
                }
            }
        }

        // Mirror of the effect above, started by changes to the year flag or year text. Here the
        // month check runs last, but it does not replace a year message found just before it.
        LaunchedEffect(key1 = expireDateYearFlow.value, key2 = valueYear.text) {
            if (expireDateYearFlow.value) {
                errorMessage.value = ""
                validationListYear?.firstOrNull { it.validate(valueYear.text) }?.let {
                    errorMessage.value = it.message
                }
            }

            if (expireDateMonthFlow.value && (!expireDateYearFlow.value || errorMessage.value.isEmpty())) {
                errorMessage.value = ""
                validationListMonth?.firstOrNull { it.validate(valueMonth.text) }?.let {
                    errorMessage.value = it.message
                }
            }
        }

        Text(
            localRemote("exp.date"),
            color = localColorsPalette.current.textDefaultBlack,
            fontSize = 10.sp,
            maxLines = 1,
            style = DefactoTypography.current.w500
        )

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Two-digit month strings "01" to "12". padStart only pads 1 to 9.
            val monthItemList = (1..12).map {
                it.toString().padStart(2, '0')
            }

            // The second callback argument is ignored; only the selected month string goes into
            // the event. isError is true for both pickers whenever any message is set,
            // whichever field caused it.
            CheckoutPicker(
                modifier = Modifier.weight(0.25f),
                dropdownItems = monthItemList,
                placeholder = localRemote("fieldname.month"),
                value = valueMonth,
                onItemSelected = { selectedMonth, _ ->
                    onTriggerEvent(
                        CheckoutEvent.OnCraftGateCreditCardExpireMonthChange(selectedMonth)
                    )
                },
                onClick = onPickerClick,
                isError = errorMessage.value.isNotEmpty()
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Twelve years, from the current year given by the system clock through eleven years
            // later. The list is rebuilt on each recomposition.
            val yearItemList = (Year.now().value..Year.now().value + 11).map {
                it.toString()
            }

            CheckoutPicker(
                modifier = Modifier.weight(0.25f),
                dropdownItems = yearItemList,
                placeholder = localRemote("fieldname.year"),
                value = valueYear,
                onItemSelected = { selectedYear, _ ->
                    onTriggerEvent(
                        CheckoutEvent.OnCraftGateCreditCardExpireYearChange(selectedYear)
                    )
                },
                onClick = onPickerClick,
                isError = errorMessage.value.isNotEmpty()
            )
        }

        // The 4dp gap and the message are composed only when the message is not empty, so a valid
        // or unchecked state takes no extra height.
        if (errorMessage.value.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorMessage.value,
                modifier = Modifier,
                color = errorColor,
                fontSize = 10.sp,
                style = DefactoTypography.current.w300
            )
        }
    }
}
