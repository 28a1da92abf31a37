/*
 * Renders the underlined action label for reward points, aligned to the bottom-end corner of the
 * enclosing Box, as a callable composable object. Whether the gift card's usedRewardPoint, read
 * through safeGet, is above zero decides both the label and the event. Above zero, the remove text
 * shows and a tap sends OnRemoveRewardPoint; otherwise the use text shows and a tap sends
 * OnUseRewardPoint.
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
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

class RewardPointAction(
    private val model : GiftCardAndPointsModel,
    private val box : BoxScope,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // True only when the gift card and its amount validation list both exist and some rule
        // accepts the reward point input text; an empty string is validated when there is no
        // input.
        val isUsingButtonActive = model.giftCard?.amountValidationList?.any {
            it.validate(model.giftCard!!.rewardPointInput?.text ?: "")
        } ?: false

        val modifier = with(box) {
            Modifier
                .safeClickable {
                    // The model is read at tap time, so the event matches the state the label had
                    // at its last recomposition only if the model has not changed since.
                    if(model.giftCard?.usedRewardPoint.safeGet() > 0.0){
                        onTriggerEvent(ShoppingCartEvent.OnRemoveRewardPoint)
                    } else {
                        onTriggerEvent(ShoppingCartEvent.OnUseRewardPoint)
                    }
                }
                .align(Alignment.BottomEnd)
        }.padding(end = 4.dp)

        val value = if(model.giftCard?.usedRewardPoint.safeGet() > 0.0){
            localRemote(key = "payment.codecoupon.remove")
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
