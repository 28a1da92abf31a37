/*
 * Wraps the gift card and money point view as a lazy list row, giving it giftCardAndPointsModel
 * alongside the full state it comes from, plus the list's scroll state and the event callback.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.GiftCardAndMoneyPointView

@Composable
fun LazyItemScope.GiftCardAndPointsItem(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    lazyListState: LazyListState
) {
    GiftCardAndMoneyPointView(
        model = state.giftCardAndPointsModel,
        onTriggerEvent = onTriggerEvent,
        lazyListState = lazyListState,
        state = state
    )
}
