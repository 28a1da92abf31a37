/*
 * Supplies the item content for a lazy list of product colours. Each call with an index renders
 * that entry's ProductColorRowV2 and forwards its events to onTriggerEvent.
 */
package com.zenlelor.product.productdetail.components.slider

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.components.ProductColorRowV2

internal class ProductColorItemContent(
    private val colorsList: List<ProductDetailProductColorUiModel>,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index past the end of colorsList renders nothing instead of throwing.
        colorsList.getOrNull(index)?.let {
            ProductColorRowV2(colors = it, onTriggerEvent = onTriggerEvent)
        }
    }
}
