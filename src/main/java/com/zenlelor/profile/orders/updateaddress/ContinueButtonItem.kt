/*
 * Draws the full-width continue button as a single Text. The text's modifier chain supplies the
 * background, the padding and the click handling. viewState.isButtonEnabled sets the background
 * colour, the text colour and whether clicks are accepted. A click sends the ContinueButtonClicked
 * event.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

class ContinueButtonItem(
    private val viewState: OrderUpdateAddressState, private val onTriggerEvent: (OrderUpdateAddressEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Modifier order decides the layout. The first 16dp padding sits outside the background,
        // so it stays uncoloured. The 8dp/12dp padding comes after the background, so it is filled
        // with colour. clickable comes last, so it covers only the area inside that inner padding.
        val containerModifier = Modifier
            .padding(
                horizontal = 16.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                if (viewState.isButtonEnabled) LocalColorsPalette.current.productDetailSizeOptionColorBlack
                else LocalColorsPalette.current.gray300
            )
            .padding(
                horizontal = 8.dp, vertical = 12.dp
            ).clickable(
                enabled = viewState.isButtonEnabled,
                onClick = {
                    onTriggerEvent(
                        OrderUpdateAddressEvent.ContinueButtonClicked
                    )
                }
            )

        // The enabled state switches the text between white and gray200, in step with the
        // background switching between black and gray300.
        Text(
            text = localRemote("order.update.address.continue"),
            modifier = containerModifier,
            color = if (viewState.isButtonEnabled) LocalColorsPalette.current.white else LocalColorsPalette.current.gray200,
            style = DefactoTypography.current.w500.copy(
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
