/*
 * Renders one cart item as a row of a lazy list, wrapping a swipeable card with spacing that
 * depends on its position. The owner builds one instance per item, passing its index and the
 * shared screen state, then calls Content inside a lazy item scope. The card reads its flags from
 * that state and sends user actions back through onTriggerEvent.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.components.SwipeableCartItemCard
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.theme.LocalColorsPalette

internal class CartItemContent(
    private val index: Int,
    private val state: ShoppingCartState,
    private val cartItem: CartItem,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // Top spacing only above the first cart item
        if (index == 0) Spacer(modifier = Modifier.height(16.dp))

        // isLoading goes through safeGetFalse and disables the card while loading, while the other
        // flags are passed straight from state.
        SwipeableCartItemCard(
            isV2 = state.newBasketVariant,
            isSelected = state.showEmptyValidationError,
            cartItem = cartItem,
            onEvent = onTriggerEvent,
            isEnabled = !state.isLoading.safeGetFalse(),
        )

        // Divider between items, none after the last one
        if (index < (state.items?.size ?: 0) - 1) {
            // index must match the item's position in state.items: with 3 items, indices 0 and 1
            // get a divider and index 2 gets none.
            HorizontalDivider(
                modifier = Modifier
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp
                    ),
                thickness = 1.dp,
                color = LocalColorsPalette.current.black200
            )
        }
    }
}
