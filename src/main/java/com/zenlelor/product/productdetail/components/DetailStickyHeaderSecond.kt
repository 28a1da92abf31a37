/*
 * Renders a lazy-list sticky header: a full-width 20 dp background strip with a control row over
 * it, aligned to the top centre of a containing box. The row gets its favourite state, basket
 * count text, back action and event callback directly from the constructor.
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
class DetailStickyHeaderSecond constructor(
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
        // Emitted first, so the row drawn next overlaps it; the colour comes from the current
        // palette composition local.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(LocalColorsPalette.current.productDetailBg)
        )
        // eqText is set only while the scroll state is true and the view state's eq flag is
        // active. Because the State is read in composition, a change in scrolling recomposes the
        // header.
        StickyRowV2(
            modifier = with(boxScope) {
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
