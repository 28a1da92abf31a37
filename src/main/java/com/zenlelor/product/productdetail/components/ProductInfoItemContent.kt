/*
 * Renders the product info block of the product detail screen as one lazy-list item. It feeds
 * ProductInfoV2 from a fixed ProductDetailState and turns its badge and deeplink callbacks into
 * ProductDetailEvent values sent through onTriggerEvent. Copy requests pass straight to onCopyText
 * without becoming events.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

class ProductInfoItemContent (
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val onCopyText: (text: String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // with(viewState) lets the arguments read staticContent, productDetail, stmv2up and
        // productMatrixCode directly. Missing static content or product detail yields null for
        // those arguments, and an empty staticContentDetail list also gives null through
        // firstOrNull.
        with(viewState) {
            ProductInfoV2(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                productDetailStaticContentItems = staticContent?.productDetailStaticContent,
                model = staticContentDetail?.firstOrNull(),
                stampImages = stmv2up,
                onStampClick = { badgeInfo: String, screenClass: String ->
                    onTriggerEvent(
                        ProductDetailEvent.BadgeClickEvent(badgeInfo, screenClass)
                    )
                },
                productCodeText = productDetail?.productInsideDescription,
                handleDeeplink = { text -> onTriggerEvent(ProductDetailEvent.HandleDeeplink(text)) },
                productCode = productMatrixCode,
                onCopyText = onCopyText
            )
        }
    }
}
