/*
 * Jumps without animation to the first item at zero offset.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(
    lazyListState: LazyListState
) {
    lazyListState.scrollToItem(0, 0)
}
