/*
 * Shows the product information block as one lazy-list item by mapping ProductDetailState fields
 * onto ProductInfoV2 and turning its callbacks into ProductDetailEvent values. Badge clicks and
 * deeplinks go through onTriggerEvent, while copy requests go straight to onCopyText with no
 * event.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

internal class DetailContentV2ProductInfoItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val onCopyText: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the first staticContentDetail entry is passed here, and a null or empty list gives
        // null; DetailContentV2ProductInfoAccordionContent receives the whole list instead.
        ProductInfoV2(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            productDetailStaticContentItems = viewState.staticContent?.productDetailStaticContent,
            model = viewState.staticContentDetail?.firstOrNull(),
            stampImages = viewState.stmv2up,
            onStampClick = remember(onTriggerEvent) {
                { badgeInfo: String, screenClass: String ->
                    onTriggerEvent(
                        ProductDetailEvent.BadgeClickEvent(
                            badgeInfo,
                            screenClass,
                        ),
                    )
                }
            },
            productCodeText = viewState.productDetail?.productInsideDescription,
            handleDeeplink = remember(onTriggerEvent) {
                {
                    // Both callbacks are remembered on onTriggerEvent, so ProductInfoV2 sees
                    // stable lambdas across recompositions; this one wraps whatever ProductInfoV2
                    // passes in HandleDeeplink.
                    onTriggerEvent(ProductDetailEvent.HandleDeeplink(it))
                }
            },
            productCode = viewState.productMatrixCode,
            onCopyText = onCopyText,
        )
    }
}
