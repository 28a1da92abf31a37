/*
 * Places the coupon view in a lazy list row, handing it the whole cart state, the event callback
 * and the hosting list's scroll state.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.components.CouponView

@Composable
fun LazyItemScope.CouponItem(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    lazyListState: LazyListState
) {
    CouponView(
        state = state,
        onTriggerEvent = onTriggerEvent,
        lazyListState = lazyListState
    )
    // The gap sits after the coupon view, so whichever row follows starts 16dp lower.
    Spacer(modifier = Modifier.height(16.dp))
}
