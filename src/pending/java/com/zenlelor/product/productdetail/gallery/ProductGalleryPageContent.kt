/*
 * Renders one gallery page by taking the item at the page index and, when found, showing it
 * full-size on the theme's white background through ProductGalleryPageImage.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlin.collections.getOrNull

@Composable
private fun PagerScope.ProductGalleryPageContent(
    index: Int,
    items: List<ProductDetailMediaUiModel>?,
    pagerState: PagerState,
    onVisibleImageChange: (Int?) -> Unit,
    onBackPressed: (Int) -> Unit,
    dismissThreshold: Float,
    offsetY: MutableFloatState,
    coroutineScope: CoroutineScope,
) {
    // A null list or an index past the end renders nothing; for example, index 3 of three items.
    val item = items?.getOrNull(index) ?: return

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(localColorsPalette.current.white),
    ) {
        // All parameters except index and items are passed on unchanged, so offsetY is the same
        // mutable state object the caller holds.
        ProductGalleryPageImage(item = item, pagerState = pagerState, onVisibleImageChange = onVisibleImageChange, onBackPressed = onBackPressed, dismissThreshold = dismissThreshold, offsetY = offsetY, coroutineScope = coroutineScope)
    }
}
