/*
 * Adapts the product detail state to the ProductBannersActions row as a lazy-list item and turns
 * the row's callbacks into ProductDetailEvent values. The show callbacks forward both page type
 * names unchanged. The click callbacks send a tracking event first and then a dialog-opening
 * event, both through onTriggerEvent. The scroll request leaves through shouldScrollTChange
 * instead of as an event.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import timber.log.Timber

/**
 * This class only ever passes true to shouldScrollTChange.
 */
internal class ProductBannersActionsItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val shouldScrollTChange: (Boolean) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Each click handler scans the current thread's stack trace for the first frame whose file
        // ends in .kt and logs that name with Timber.d. It then sends the tracking event with
        // "Product Screen" and that name. Only after that does it send the open-dialog event, so
        // tracking always reaches onTriggerEvent before the dialog request.
        ProductBannersActions(
            similarType = viewState.similarType,
            showVideo = viewState.showVideoButton,
            sendSimilarButtonShow = { pageTypeName, extraPageTypeName ->
                onTriggerEvent(ProductDetailEvent.SendSimilarButtonShow(pageTypeName, extraPageTypeName))
            },
            sendBuyCombineButtonShow = { pageTypeName, extraPageTypeName ->
                onTriggerEvent(ProductDetailEvent.SendBuyCombineButtonShow(pageTypeName, extraPageTypeName))
            },
            onBuyCombineClick = {
                // Name of the first Kotlin source file on the call stack
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                onTriggerEvent(ProductDetailEvent.SendBuyCombineButtonClick("Product Screen", className))
                onTriggerEvent(ProductDetailEvent.OpenBuyCombineDialog)
            },
            onBuySimilarClick = {
                // Name of the first Kotlin source file on the call stack
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                onTriggerEvent(ProductDetailEvent.SendSimilarButtonClick("Product Screen", className))
                onTriggerEvent(ProductDetailEvent.OpenBuySimilarDialog)
            },
            onVideoButtonClick = {
                shouldScrollTChange(true)
            }
        )
    }
}
