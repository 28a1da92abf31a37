/*
 * Renders a gift card entry column with a card number field, a CVV field and, once the model's
 * gift card is ready to use, an amount field. No input state is kept here: each keystroke becomes
 * a ShoppingCartEvent sent through onTriggerEvent, and the fields show whatever the next
 * GiftCardAndPointsModel holds. New text therefore appears only after the caller recomposes with
 * an updated model. All fields share the scrollToIndex flag, and they clear focus on keyboard
 * dismissal only while usedGiftCardPointPriceAmount is null or not positive.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.MaskTypeEnum
import com.zenlelor.utility.NumberVisualTransformation

internal class GiftCardAndMoneyPointViewContent(
	private val model: GiftCardAndPointsModel,
	private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
	private val inputTextFieldStyle: TextStyle,
	private val scrollToIndex: MutableState<Boolean>
): @Composable () -> Unit {

	@Composable
	override fun invoke() {
		Column(
			Modifier
				.fillMaxWidth()
				.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp),
			Arrangement.Top,
			Alignment.Start
		) {
			// A missing gift card falls back to an empty InputValue so the field still renders,
			// and edits are forwarded as a new InputValue carrying only the text.
			com.zenlelor.components.input.InputTextField(
				Modifier,
				model.giftCard?.cardNumber ?: InputValue(""),
				enabled = true,
				placeholder = localRemote("giftCard.cardNumber"),
				label = null,
				onValueChange = { onTriggerEvent.invoke(ShoppingCartEvent.OnGiftCardNumberChange(InputValue(text = it.text))) },
				visualTransformation = NumberVisualTransformation(maskType = MaskTypeEnum.CARD_NUMBER),
				// One digit per '#' placeholder in the card number mask
				maxLength = (MaskTypeEnum.CARD_NUMBER.mask?.count { it == '#' }).safeGet(),
				validationList = model.giftCard?.cardNumberValidationList,
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
				textColor = localColorsPalette.current.blackDefault,
				textStyle = inputTextFieldStyle,
				labelTextStyle = DefactoTypography.current.w400.copy(
					color = localColorsPalette.current.black500,
					fontSize = 11.sp
				),
				onFocusChange = remember {{ if(it) scrollToIndex.value = true }}
			)

			// Despite its name, numberInput draws the CVV field, using the same small label style
			// that the amount field gets.
			numberInput(DefactoTypography.current.w400.copy(
				color = localColorsPalette.current.black500,
				fontSize = 11.sp
			))

			// The amount field is added below the CVV field only while this holds, so the column
			// shows either two fields or three.
			if (model.giftCard?.isReadyToUse.safeGetFalse()) {
				// amountInput is a BoxScope extension, so it must be called inside this Box, whose
				// scope is passed on to the amount label content.
				Box(Modifier.fillMaxWidth(), Alignment.TopStart) {
					amountInput(DefactoTypography.current.w400.copy(
						color = localColorsPalette.current.black500,
						fontSize = 11.sp
					))
				}
			}
		}
	}

	@Composable
	private fun numberInput(inputStyle: TextStyle)
	{
		// The two checks in onTextChange are independent. With card number "1234 5678" and CVV
		// "1234", both the change event and OnApplyGiftCard("12345678", "1234") are sent, with the
		// mask's spaces stripped.
		com.zenlelor.components.input.InputTextField(
			Modifier.background(Color.White),
			model.giftCard?.cvv ?: InputValue(""),
			enabled = true,
			placeholder = model.giftCard?.cvvPlaceholder,
			label = null,
			onValueChange = {
				if (it.text.length <= 4) {
					// Text longer than four characters is not forwarded, so the CVV held in the
					// model never exceeds four characters.
					onTriggerEvent.invoke(ShoppingCartEvent.OnGiftCardCvvNumberChange(it))
				}

				// Apply the gift card once a card number is present and the CVV has exactly 4 digits
				if (!model.giftCard?.cardNumber?.text.isNullOrEmpty() && it.text.length == 4)
					onTriggerEvent.invoke(ShoppingCartEvent.OnApplyGiftCard(model.giftCard?.cardNumber?.text.orEmpty().replace(" ", ""), it.text))
			},
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
			textColor = localColorsPalette.current.blackDefault,
			textStyle = inputTextFieldStyle,
			labelTextStyle = inputStyle,
			helperText = model.giftCard?.cvvErrorMessage,
			isPassword = true,
			onFocusChange = remember {{ if(it) scrollToIndex.value = true }}
		)
	}

	@Composable
	private fun BoxScope.amountInput(inputStyle: TextStyle)
	{
		// The decimal text is forwarded unfiltered and is checked against the card's amount
		// validation list.
		com.zenlelor.components.input.InputTextField(
			Modifier.background(Color.White),
			model.giftCard?.amount ?: InputValue(""),
			enabled = true,
			placeholder = model.giftCard?.amountPlaceHolder,
			label = null,
			onValueChange = { onTriggerEvent.invoke(ShoppingCartEvent.OnGiftCardAmountChange(it)) },
			customTrailingIcon = { GiftCardAmountAction(model, this, onTriggerEvent)() },
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
			textColor = localColorsPalette.current.blackDefault,
			textStyle = inputTextFieldStyle,
			labelTextStyle = inputStyle,
			validationList = model.giftCard?.cardGiftPointAmountValidationList,
			onFocusChange = remember {{ if(it) scrollToIndex.value = true }}
		)
	}
}
