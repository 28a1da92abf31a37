/*
 * Wraps the gift club view as a lazy list row, reading giftPointModel and spentPointsMultipleTimes
 * from cart state and forwarding events to the caller unchanged.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.GiftClubView

@Composable
fun LazyItemScope.GiftClubItem(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    GiftClubView(
        giftPointModel = state.giftPointModel,
        spentPointsMultipleTimes = state.spentPointsMultipleTimes,
        onTriggerEvent = onTriggerEvent
    )
}
