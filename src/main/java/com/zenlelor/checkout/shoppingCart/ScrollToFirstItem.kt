/*
 * Jumps a lazy list straight back to its first item, without animation.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToFirstItem(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0)
}
