/*
 * Renders the coupon section as a lazy list item followed by 16dp of space. The coupon view gets
 * the owning list's LazyListState along with the state and the callback. newBasketVariant reaches
 * it twice, once inside state and once as its own argument.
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

internal class CouponContent(
    private val state: ShoppingCartState,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
    private val lazyListState: LazyListState
) {
    @Composable
    fun LazyItemScope.Content() {
        CouponView(
            state = state,
            onTriggerEvent = onTriggerEvent,
            lazyListState = lazyListState
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
