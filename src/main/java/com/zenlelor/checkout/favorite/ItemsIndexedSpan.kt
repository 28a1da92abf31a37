/*
 * Adapts a span function of index and item into one of scope and index by looking the item up in
 * the list.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemsIndexedSpan(
    private val span: LazyGridItemSpanScope.(Int, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must be within the list bounds, or the lookup throws.
        return span(scope, index, items[index])

    }
}
