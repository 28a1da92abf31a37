/*
 * Scrolls a lazy list back to its first item.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(
    listState: LazyListState,
) {
    // Past index 20 it first jumps to item 20 with no animation, so the animated scroll covers at
    // most 20 items. For example, from index 50 it snaps to 20 and then animates to 0.
    if (listState.firstVisibleItemIndex > 20) {
        listState.scrollToItem(20)
    }
    listState.animateScrollToItem(0)
}
