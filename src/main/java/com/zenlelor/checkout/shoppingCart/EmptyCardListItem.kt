/*
 * Places the empty card list container in a lazy list row with a 16dp gap below it, passing the
 * whole cart state and event callback positionally.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.components.EmptyCardListContainer

@Composable
fun LazyItemScope.EmptyCardListItem(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    EmptyCardListContainer(state, onTriggerEvent)
    Spacer(modifier = Modifier.height(16.dp))
}
