/*
 * Builds the sticky header item of the product detail lazy list. It draws a white strip 35 dp tall
 * across the full width, then draws a StickyRow on top of it. The StickyRow is aligned through a
 * BoxScope captured from the enclosing layout. Favourite state, row visibility and the basket
 * count all pass straight through to the StickyRow.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

/**
 * The box field carries the outer BoxScope, because the lazy item scope has no align modifier of
 * its own.
 */
internal class StickyHeaderContent(
    private val box: BoxScope,
    private val viewState: ProductDetailState,
    private val isRowVisible: Boolean,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val basketItemDisplayCount: String
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Drawn first, so it serves as the white backing the row sits over.
        Box(
            modifier = Modifier.fillMaxWidth().height(35.dp).background(Color.White)
        )

        StickyRow(
            modifier = with(box) {
                Modifier.align(Alignment.TopCenter)
            },
            visible = isRowVisible,
            isFavorite = viewState.isFavorite,
            onTriggerEvent = onTriggerEvent,
            basketItemCount = basketItemDisplayCount
        )
    }

}
