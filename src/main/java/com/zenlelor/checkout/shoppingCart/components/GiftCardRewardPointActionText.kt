/*
 * Draws a small underlined label in the bottom-end corner of the enclosing Box that applies or
 * removes reward points on a gift card. The click handler and the label text both test whether
 * usedRewardPoint, read through safeGet, is above 0.0, so they always agree on which action is
 * offered. Before drawing, the amount validations are run against the reward point input text,
 * with an empty string used when there is no input. The caller's BoxScope is kept so that align
 * can be used.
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

class GiftCardRewardPointActionText(
    private val model: GiftCardAndPointsModel,
    private val scope: BoxScope,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        //Error
        model.giftCard?.amountValidationList?.let {
            if (it.isNotEmpty()) {
                it.forEach { validation ->
                    if (validation.validate(model.giftCard?.rewardPointInput?.text ?: "")) {
                        // This leaves only the let block, so the remaining validations are skipped
                        // once one returns true, and the label is still drawn.
                        return@let
                    }
                }
            }
        }

        //UI
        Text(
            modifier = with(scope) {
                Modifier
                    .safeClickable {
                        // For example, 150.0 used points sends OnRemoveRewardPoint, while 0.0
                        // sends OnUseRewardPoint.
                        if (model.giftCard?.usedRewardPoint.safeGet() > 0.0) {
                            onTriggerEvent(ShoppingCartEvent.OnRemoveRewardPoint)
                        } else {
                            onTriggerEvent(ShoppingCartEvent.OnUseRewardPoint)
                        }
                    }
                    .align(Alignment.BottomEnd)
            }
                .padding(end = 4.dp, bottom = 4.dp),
            text = if (model.giftCard?.usedRewardPoint.safeGet() > 0.0) localRemote("payment.codecoupon.remove") else localRemote(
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
