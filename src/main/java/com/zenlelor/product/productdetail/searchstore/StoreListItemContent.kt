/*
 * Renders one store row for a lazy list position. It fetches the item by index and treats it as an
 * in-stock store model. The row is shown as active only when permission is granted and location is
 * enabled.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.product.productdetail.searchstore.components.ProductStoreListItem
import com.zenlelor.product.productdetail.searchstore.model.InStockStoreUiModel
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent

internal class StoreListItemContent(
    private val items: List<Any>,
    private val onTriggerEvent: (SearchStoreEvent) -> Unit,
    private val viewState: ProductStockNotifyState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Every entry in items must be an InStockStoreUiModel; any other type makes the cast below
        // throw ClassCastException.
        val item = items[index]
        ProductStoreListItem(
            inStockStore =
                item as InStockStoreUiModel,
            onTriggerEvent = onTriggerEvent,
            showDistance = viewState.isPermissionGranted && viewState.isLocationEnabled
        )
    }
}
