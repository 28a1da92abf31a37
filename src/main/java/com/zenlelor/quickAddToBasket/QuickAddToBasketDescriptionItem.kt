/*
 * Renders the tappable product description as a lazy-list item whose click passes the variant
 * index up to the caller.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.quickAddToBasket.components.ProductDetailQuickTitle

@Composable
internal fun LazyItemScope.QuickAddToBasketDescriptionItem(
    viewState: QuickAddToBasketState,
    isFromDetail: Boolean,
    isCatalogScreen: Boolean,
    onToggleContent: (Boolean) -> Unit,
    onDetailClick: (String) -> Unit
) {
    // With no description the item emits nothing, so its click handler is never set up.
    val description = viewState.description ?: return
    // On click, a catalog screen first gets onToggleContent(false) and then onDetailClick; before a
    // size is chosen (productVariantIndex null) the product's own variant index is sent.
    ProductDetailQuickTitle(
        modifier = Modifier.padding(horizontal = 8.dp),
        productDetailData = description,
        onClick = {
            if (isCatalogScreen) onToggleContent(false)
            onDetailClick(viewState.productVariantIndex ?: viewState.productBaseData?.productVariantIndex?.toString().orEmpty())
        },
        hideQuickAdd = isFromDetail,
        detailModel = viewState.productBaseData
    )
}
