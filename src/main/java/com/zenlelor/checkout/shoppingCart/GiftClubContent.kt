/*
 * Shows the gift club points section as a lazy list item, feeding it the points model, the
 * purchase-cost message flag and the multiple-spend flag from state, with actions returned through
 * onTriggerEvent.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.GiftClubViewV2

internal class GiftClubContent(
    private val state: ShoppingCartState,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        GiftClubViewV2(
            giftPointModel = state.giftPointModel,
            showGCPurchaseCostMessage = state.showGCPurchaseCostMessage,
            spentPointsMultipleTimes = state.spentPointsMultipleTimes,
            onTriggerEvent = onTriggerEvent
        )
    }
}
