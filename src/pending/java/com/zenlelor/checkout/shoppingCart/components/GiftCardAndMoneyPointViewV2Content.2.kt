/*
 * Renders one 44dp-high cart row that pairs a gift-card login message with an underlined label;
 * tapping the label asks the cart to open the login/register screen. The class is itself a
 * composable function value, so a caller keeps an instance and invokes it during composition. The
 * model's two nullable strings fill the texts, and the callback carries the navigation event out.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette

/**
 * The model and callback are fixed for the instance's lifetime, so a changed model needs a new
 * instance.
 */
class GiftCardAndMoneyPointViewV2Content(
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
                        // Emits NavigateNext with the animated login/register destination, 0, the
                        // email button active and false; the cart's event handler performs the
                        // navigation.
                        onTriggerEvent(
                            ShoppingCartEvent.NavigateNext(
                                NavSources.NavLoginRegisterScreenAnimated(0, isEmailButtonActive = true),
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
