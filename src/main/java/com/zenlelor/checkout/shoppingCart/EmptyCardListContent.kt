/*
 * Draws the cart's empty-list container as a lazy list item, handing it the whole screen state and
 * the event callback.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.components.EmptyCardListContainerV2

internal class EmptyCardListContent(
    private val state: ShoppingCartState,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        EmptyCardListContainerV2(state, onTriggerEvent)
        // The 16dp space sits after the container, separating it from the next list item.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
