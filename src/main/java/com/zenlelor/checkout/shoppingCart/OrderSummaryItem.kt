/*
 * Wraps the order summary view as a lazy list row, taking the summary lines and expand flag from
 * cart state and turning each toggle click into an OnClickOrderSummaryDiscountExpand event.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.components.OrderSummaryView

@Composable
fun LazyItemScope.OrderSummaryItem(
    orderSummary: List<SummaryListModel>,
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    OrderSummaryView(
        summaryList = orderSummary,
        isDrawerOpen = state.orderSummaryDiscountExpandToggle,
        onClickOrderSummaryDiscountExpand = { onTriggerEvent(ShoppingCartEvent.OnClickOrderSummaryDiscountExpand) },
        state = state,
        modifier = Modifier
    )
}
