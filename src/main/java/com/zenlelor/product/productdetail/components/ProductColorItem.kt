/*
 * Lazy-list item that draws one colour row per index by looking up that index in the colour list.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent

internal class ProductColorItem(
    private val colors: List<ProductDetailProductColorUiModel>,
    private val onTriggerEvent: (ProductDetailEvent)-> Unit,
) {
    @Composable
    operator fun invoke(thisItems: LazyItemScope, i: Int) {
        // An index outside the list draws nothing instead of throwing.
        colors.getOrNull(i)?.let {
            ProductColorRowV2(it, onTriggerEvent)
        }
    }
}
