/*
 * Shows the Kaspi view as a lazy list item, built from the first two entries of
 * state.kaspiModelList.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.KaspiView

internal class KaspiContent(
    private val state: ShoppingCartState,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The list must hold at least two entries; with fewer, indexing throws during composition.
        KaspiView(
            state.kaspiModelList!![0],
            state.kaspiModelList!![1]
        )
    }
}
