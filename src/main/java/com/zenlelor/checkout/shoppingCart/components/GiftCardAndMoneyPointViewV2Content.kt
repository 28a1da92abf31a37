/*
 * Renders the shopping cart's reward point amount field as composable content. The class is itself
 * a composable function, so an instance can be passed wherever a `@Composable () -> Unit` slot is
 * expected. All edits go out through `onTriggerEvent` as `ShoppingCartEvent`s rather than changing
 * `model`, so the field shows new text only after the caller rebuilds it with an updated model.
 * Focus is reported by setting the shared `scrollToIndex` state. The trailing button is built by
 * `GiftCardAndMoneyPointViewV2InputContent` with the same model and callback.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextDecoration
import com.zenlelor.safeClickable
import com.zenlelor.navigation.NavSources

/**
 * Holds only constructor inputs and no state of its own, so what is drawn comes entirely from
 * `model` on each invocation.
 */
internal class GiftCardAndMoneyPointViewV2Content(
    private val model: GiftCardAndPointsModel,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
    private val scrollToIndex: MutableState<Boolean>
) :
    (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The row spans the full width inside 8dp side padding, and the box inside it adds 4dp
        // above and below the field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp) ,contentAlignment = Alignment.TopStart){
                // The field falls back to `InputValue("")` when `giftCard` is null. With a
                // `usedRewardPoint` of 25.0 the field is locked, while at 0.0 it is editable.
                InputTextField(
                    modifier = Modifier.background(Color.White),
                    keyboardOptions =  KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    value = model.giftCard?.rewardPointInput ?: InputValue(""),
                    label = localRemote("payment.rewardpoint.useamount"),
                    onValueChange = {
                        // Clear a previous reward point error before applying the new input
                        if (!model.moneyPoint?.errorMessage.isNullOrEmpty()){
                            // The check reads `moneyPoint.errorMessage`, the same text shown as
                            // `helperText`, so the clear event is sent only while that message
                            // is visible.
                            onTriggerEvent(ShoppingCartEvent.OnRewardPointErrorClear)
                        }
                        onTriggerEvent(ShoppingCartEvent.OnRewardPointInputChange(it))
                    },
                    enabled = !(model.giftCard?.usedRewardPoint.safeGet() > 0.0),
                    validationList = model.giftCard?.amountValidationList,
                    singleLine = true,
                    maxLines = 1,
                    textStyle = DefactoTypography.current.w500.copy(fontSize = 10.sp),
                    labelTextStyle = DefactoTypography.current.w300.copy(fontSize = 10.sp,
                        color = LocalColorsPalette.current.black500),
                    onFocusChange = remember { {
                        // `remember` keeps one lambda across recompositions. Only gaining focus
                        // sets the flag, and losing focus leaves it unchanged, so resetting it is
                        // left to whoever reads `scrollToIndex`.
                        if (it){
                            scrollToIndex.value = true
                        }

                    } },
                    helperText = model.moneyPoint?.errorMessage,
                    trailingIcon = null,
                    customTrailingIcon = { GiftCardAndMoneyPointViewV2InputContent(model = model,
                        triggerEvent = onTriggerEvent)() }
                )
            }

        }
    }
}

// ---- from GiftCardAndMoneyPointViewV2Content.2.kt ----
/*
 * Renders one 44dp-high cart row that pairs a gift-card login message with an underlined label;
 * tapping the label asks the cart to open the login/register screen. The class is itself a
 * composable function value, so a caller keeps an instance and invokes it during composition. The
 * model's two nullable strings fill the texts, and the callback carries the navigation event out.
 */

/**
 * The model and callback are fixed for the instance's lifetime, so a changed model needs a new
 * instance.
 */
class GiftCardAndMoneyPointViewV2LoginContent(
    private val model: GiftCardAndPointsModel,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .height(44.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // As the only weighted child, the message takes all the width left after the label is
            // measured, so long text wraps instead of pushing the label out.
            Text(
                modifier = Modifier
                    .weight(0.60f)
                    .padding(end = 8.dp),

                text = model.giftCardLoginMessage ?: "",
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 10.sp
                )
            )

            Text(
                modifier = Modifier
                    .safeClickable {
                        // Emits NavigateNext with the animated login/register destination on tab 0
                        // and false; the cart's event handler performs the navigation.
                        onTriggerEvent(
                            ShoppingCartEvent.NavigateNext(
                                NavSources.NavLoginRegisterScreenAnimated(0),
                                false
                            )
                        )
                    },
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 10.sp
                ),
                text = model.giftCardLoginLabel ?: "",
                textDecoration = TextDecoration.Underline
            )

        }
    }
}
