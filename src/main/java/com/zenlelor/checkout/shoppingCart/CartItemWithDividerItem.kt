/*
 * Renders one cart entry as a lazy list row: a 16dp gap only above the first entry, the swipeable
 * card fed from the shared cart state, and a divider below every entry except the last.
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

@Composable
fun LazyItemScope.CartItemWithDividerItem(
    index: Int,
    state: ShoppingCartState,
    cartItem: CartItem,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // Only index 0 gets the top gap, so the list is padded once at its start instead of between
    // rows.
    if (index == 0) {
        Spacer(modifier = Modifier.height(16.dp))
    }
    SwipeableCartItemCard(
        isSelected = state.showEmptyValidationError,
        cartItem = cartItem,
        onEvent = onTriggerEvent,
        isEnabled = !state.isLoading.safeGetFalse(),
    )
    // With three items, indices 0 and 1 get a divider and index 2 does not, so index must count
    // positions in state.items for the last row to stay undivided.
    if (index < ((state.items?.size ?: 0) - 1)) {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            thickness = 1.dp,
            color = LocalColorsPalette.current.black200
        )
    }
}
