/*
 * The trailing button of the reward point field in the second gift card layout: "use" while no
 * reward point is applied, "remove" once some is. A tap sends OnUseRewardPoint or
 * OnRemoveRewardPoint; the model is read when the tap happens.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

class GiftCardAndMoneyPointViewV2InputContent(
    private val model: GiftCardAndPointsModel,
    private val triggerEvent: (ShoppingCartEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isUsed = model.giftCard?.usedRewardPoint.safeGet() > 0.0
        Text(
            text = if (isUsed) localRemote(key = "payment.codecoupon.remove") else localRemote(key = "giftclub.use"),
            modifier = Modifier
                .padding(end = 4.dp)
                .safeClickable {
                    if (model.giftCard?.usedRewardPoint.safeGet() > 0.0) {
                        triggerEvent(ShoppingCartEvent.OnRemoveRewardPoint)
                    } else {
                        triggerEvent(ShoppingCartEvent.OnUseRewardPoint)
                    }
                },
            textDecoration = TextDecoration.Underline,
            style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.textDefaultBlack, fontSize = 10.sp)
        )
    }
}
