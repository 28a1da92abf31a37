/*
 * Draws a sticky header for a lazy list: a 20 dp strip in the detail background colour, with a row
 * of controls laid over it at the top centre of an outer box. The favourite flag, basket count and
 * callbacks pass straight through to the row.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.theme.LocalColorsPalette

@Suppress("CompositionLocalNaming")
class DetailStickyHeaderFirst constructor(
    private val boxScope : BoxScope,
    private val viewState : ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent)->Unit,
    private val basketItemDisplayCount : String,
    private val onBackPressed : () -> Unit,
    private val isScrolledDelegate:State<Boolean>,
 ) {

    @Suppress("ModifierNotUsedAtRoot")
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(LocalColorsPalette.current.productDetailBg)
        )
        // Reading isScrolledDelegate.value during composition subscribes this header to that
        // state. The eq text appears once scrolling is flagged and isEqActive holds, and is null
        // otherwise.
        StickyRowV2(
            modifier = with(boxScope) {
                // Uses the BoxScope from the constructor rather than the item scope, so the
                // alignment refers to that outer box.
                Modifier.align(Alignment.TopCenter)
            },
            isLiked = viewState.isFavorite,
            onTriggerEvent = onTriggerEvent,
            badgeText = basketItemDisplayCount,
            onBackPressed = onBackPressed,
            text = if (isScrolledDelegate.value && viewState.isEqActive) "pdp.ask.eq.sticky".localRemote() else null
        )
    }
}
