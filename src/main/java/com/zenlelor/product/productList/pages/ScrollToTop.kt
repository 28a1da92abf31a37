/*
 * Scrolls a lazy list back to its first item, and must be called from a coroutine because it
 * suspends.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.lazy.LazyListState

// Jumps to item 20 first when far down, then animates the rest of the way to the top
internal suspend fun scrollToTop(listState: LazyListState) {
    // From index 150 the list snaps to 20 and then animates the last 20 items; from index 12 it
    // animates straight to the top.
    if (listState.firstVisibleItemIndex > 20) {
        listState.scrollToItem(20)
    }
    listState.animateScrollToItem(0)
}
