/*
 * Passes kaspiModelList entries 0 and 1 to KaspiView as terminal and installment data, so the list
 * needs at least two entries.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.KaspiView

@Composable
fun LazyItemScope.KaspiItem(
    state: ShoppingCartState
) {
    KaspiView(
        firstModule = state.kaspiModelList!![0],
        secondModule = state.kaspiModelList!![1],
    )
}
