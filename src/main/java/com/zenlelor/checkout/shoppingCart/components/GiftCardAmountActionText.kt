/*
 * Draws a small underlined label in the bottom-end corner of the enclosing Box that applies or
 * removes a gift card amount. The click handler and the label text both read
 * usedGiftCardPointPriceAmount, with null counted as 0.0, so they always agree on which action is
 * offered. The caller's BoxScope is kept because align is only available inside a Box's scope.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

class GiftCardAmountActionText(
    private val model: GiftCardAndPointsModel,
    private val scope: BoxScope,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        //Error
        model.giftCard?.cardGiftPointAmountValidationList?.let {
            if (it.isNotEmpty()) {
                it.forEach { validation ->
                    if (validation.validate(model.giftCard?.amount?.text ?: "")) {
                        // This leaves only the let block, so the remaining validations are skipped
                        // once one returns true, and the Text is still drawn.
                        return@let
                    }
                }
            }
        }
        Text(
            modifier = with(scope) {
                Modifier
                    .safeClickable {
                        // For example, 25.0 sends the remove event, while null or 0.0 sends the
                        // use event.
                        if ((model.usedGiftCardPointPriceAmount ?: 0.0) > 0.0) {
                            onTriggerEvent(ShoppingCartEvent.OnRemoveGiftCardAmount())
                        } else {
                            onTriggerEvent(ShoppingCartEvent.OnGiftCardAmountUse)
                        }
                    }
                    .align(Alignment.BottomEnd)
            }
                .padding(end = 4.dp),
            text = if ((model.usedGiftCardPointPriceAmount ?: 0.0) > 0.0) localRemote("couponRain.remove") else localRemote(
                "giftclub.use"
            ),
            textDecoration = TextDecoration.Underline,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 10.sp
            )
        )
    }
}
