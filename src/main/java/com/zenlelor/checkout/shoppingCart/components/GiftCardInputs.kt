/*
 * Renders the gift card entry area of the shopping cart: a masked card number field, a CVV field
 * and, once the card is ready to use, an amount field. Every field displays values from the model
 * it is given and sends each edit back as a ShoppingCartEvent through onTriggerEvent, so the model
 * only changes once the caller re-renders with new state. Focusing any field sets the shared
 * scrollToIndex flag to true. All three fields stop being editable as soon as
 * usedGiftCardPointPriceAmount is positive.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.MaskTypeEnum
import com.zenlelor.utility.NumberVisualTransformation

/**
 * Holds no state of its own beyond the scrollToIndex flag it sets. The editability check is
 * repeated per field: a null usedGiftCardPointPriceAmount or a value of 0 keeps the fields
 * editable, while a value of 25.0 locks them.
 */
@Composable
internal fun GiftCardInputs(
    model: GiftCardAndPointsModel,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    inputTextFieldStyle: TextStyle,
    scrollToIndex: MutableState<Boolean>,
) {
    // Stacks the fields top to bottom with 10dp padding on the start, end and bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The raw typed text is forwarded as a new InputValue, and NumberVisualTransformation only
        // changes how the digits are displayed. As a result, the stored card number may contain
        // spaces, which are stripped later when the card is applied.
        InputTextField(
            modifier = Modifier,
            value = model.giftCard?.cardNumber ?: InputValue(""),
            onValueChange = { text ->
                onTriggerEvent(ShoppingCartEvent.OnGiftCardNumberChange(InputValue(text.text)))
            },
            visualTransformation = NumberVisualTransformation(MaskTypeEnum.CARD_NUMBER),
            enabled = model.usedGiftCardPointPriceAmount?.let { it <= 0 } ?: true,
            // Number of digit slots in the card number mask
            maxLength = MaskTypeEnum.CARD_NUMBER.mask?.count { it == '#' }.safeGet(),
            placeholder = localRemote("giftCard.cardNumber"),
            validationList = model.giftCard?.cardNumberValidationList,
            containerColor = localColorsPalette.current.lightGray,
            textStyle = inputTextFieldStyle,
            placeHolderTextStyle = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.black500,
                fontSize = 10.sp,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onFocusChange = { isFocused -> if (isFocused) scrollToIndex.value = true },
        )

        // The CVV field both forwards edits and triggers the apply call. Text is forwarded only
        // while it has four characters or fewer. The apply check is separate: it runs on every
        // change where the model already holds a non-empty card number and the new text has
        // exactly four characters. The apply call takes the CVV from the callback argument rather
        // than from model.giftCard.cvv, because the model has not yet received this edit. The card
        // number has its spaces removed first, so "1234 5678" is sent as "12345678".
        InputTextField(
            modifier = Modifier.background(Color.White),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            value = model.giftCard?.cvv ?: InputValue(""),
            onValueChange = { text ->
                if (text.text.length <= 4)
                    onTriggerEvent(ShoppingCartEvent.OnGiftCardCvvNumberChange(text))
                // Apply the card once a card number exists and the CVV is complete
                if (!model.giftCard?.cardNumber?.text.isNullOrEmpty() && text.text.length == 4) onTriggerEvent(
                    ShoppingCartEvent.OnApplyGiftCard(
                        model.giftCard?.cardNumber?.text?.replace(
                            " ",
                            ""
                        ).orEmpty(), text.text
                    )
                )
            },
            placeholder = model.giftCard?.cvvPlaceholder,
            enabled = model.usedGiftCardPointPriceAmount?.let { it <= 0 } ?: true,
            containerColor = localColorsPalette.current.lightGray,
            textStyle = inputTextFieldStyle,
            placeHolderTextStyle = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.black500,
                fontSize = 10.sp,
            ),
            onFocusChange = { isFocused -> if (isFocused) scrollToIndex.value = true },
            helperText = model.giftCard?.cvvErrorMessage
        )

        // The amount field appears only after the model marks the gift card as ready to use. A
        // null giftCard keeps this block hidden in the same way.
        if (model.giftCard?.isReadyToUse.safeGetFalse()) {
            // The Box makes the amount field span the full width of the column.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The amount field uses a decimal keyboard and forwards each edit unchanged, with
                // no length cap applied here. Checks on the amount come from
                // cardGiftPointAmountValidationList. GiftCardAmountIcon receives the same model
                // and onTriggerEvent, so its actions travel through the same event channel as the
                // typed input.
                InputTextField(
                    modifier = Modifier.background(Color.White),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    value = model.giftCard?.amount ?: InputValue(""),
                    onValueChange = { text ->
                        onTriggerEvent(
                            ShoppingCartEvent.OnGiftCardAmountChange(
                                text
                            )
                        )
                    },
                    placeholder = model.giftCard?.amountPlaceHolder,
                    customTrailingIcon = {
                        GiftCardAmountActionText(
                            model = model,
                            scope = this,
                            onTriggerEvent = onTriggerEvent,
                        )()
                    },
                    validationList = model.giftCard?.cardGiftPointAmountValidationList,
                    containerColor = localColorsPalette.current.lightGray,
                    onFocusChange = { isFocused ->
                        if (isFocused) scrollToIndex.value = true
                    },
                    textStyle = inputTextFieldStyle,
                    placeHolderTextStyle = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.black500,
                        fontSize = 10.sp,
                    ),
                    enabled = model.usedGiftCardPointPriceAmount?.let { it <= 0 }
                        ?: true,
                )
            }
        }
    }
}
