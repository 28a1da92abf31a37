/*
 * Wraps a per-item span function in the index-based span lambda that lazy grids expect, finding
 * each item by its position in the list it holds.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class IndexedSpanProvider<T>(
    private val span: (LazyGridItemSpanScope, T) -> GridItemSpan,
    private val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed through unchanged, so the span function can still read values such as
     * maxLineSpan.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(scope, items[index])
}
