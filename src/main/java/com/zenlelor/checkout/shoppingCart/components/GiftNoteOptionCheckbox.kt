/*
 * Shows an always-enabled 16 dp checkbox whose checked state lives in the caller's MutableState,
 * so the caller owns and can read it.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.components.selector.CustomCheckbox

@Composable
internal fun GiftNoteOptionCheckbox(
    isChecked: MutableState<Boolean>,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    CustomCheckbox(
        enabled = true,
        checked = isChecked.value,
        onCheckedChange = remember(onTriggerEvent) {
            { value ->
                onTriggerEvent(ShoppingCartEvent.MessageNoteChecked)
                // The event carries no value and is sent before the state is written, so a handler
                // that reads isChecked still sees the old value.
                isChecked.value = value
            }
        },
        checkboxSize = 16.dp,
        isError = false,
    )
}
