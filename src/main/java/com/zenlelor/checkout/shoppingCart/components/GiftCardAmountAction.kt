/*
 * Renders the underlined action label for the gift-card amount, aligned to the bottom-end corner
 * of the enclosing Box, as a callable composable object. One condition, a used gift-card point
 * amount above zero, picks both the label and the event. When it holds, the remove text shows and
 * a tap sends OnRemoveGiftCardAmount; otherwise the use text shows and a tap sends
 * OnGiftCardAmountUse.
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

class GiftCardAmountAction(
    private val model : GiftCardAndPointsModel,
    private val box : BoxScope,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // True only when the gift card and its validation list both exist and at least one rule
        // accepts the entered amount text; an empty string is validated when there is no text.
        val isUsingButtonActive = model.giftCard?.cardGiftPointAmountValidationList?.any {
            it.validate(model.giftCard!!.amount?.text ?: "")
        } ?: false

        val modifier = with(box) {
            Modifier
                .safeClickable {
                    // This is read when the tap happens, not when the label is composed, so the
                    // event follows the model at that moment; null or 0.0 counts as not used.
                    if(model.usedGiftCardPointPriceAmount != null && model.usedGiftCardPointPriceAmount!! > 0.0){
                        onTriggerEvent(ShoppingCartEvent.OnRemoveGiftCardAmount())
                    } else {
                        onTriggerEvent(ShoppingCartEvent.OnGiftCardAmountUse)
                    }
                }
                .align(Alignment.BottomEnd)
        }.padding(bottom = 16.dp, end = 4.dp)

        val value = if(model.usedGiftCardPointPriceAmount != null && model.usedGiftCardPointPriceAmount!! > 0.0){
            localRemote(key = "couponRain.remove")
        } else {
            localRemote(key = "giftclub.use")
        }

        Text(
            text = value,
            modifier = modifier,
            textDecoration = TextDecoration.Underline,
            style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.textDefaultBlack, fontSize = 13.sp)
        )
    }
}
