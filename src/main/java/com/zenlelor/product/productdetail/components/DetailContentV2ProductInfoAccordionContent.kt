/*
 * Fills the product information accordion body by passing ProductDetailState fields to
 * ProductInfoContentView; the accordion's content lambda calls it.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.runtime.Composable

import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

internal class DetailContentV2ProductInfoAccordionContent(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Unlike DetailContentV2ProductInfoItem, this passes the whole staticContentDetail list, and
        // description is filled from measurementText.
        ProductInfoContentView(
            productCode = viewState.productMatrixCode,
            staticContents = viewState.staticContentDetail,
            benefits = viewState.benefits,
            stamps = viewState.stmv2up,
            pwIcons = viewState.pwIcon,
            description = viewState.measurementText,
            onTriggerEvent = onTriggerEvent,
        )
    }
}
