/*
 * Renders the store-picking list from a CheckoutSelectStoreState and passes user actions back
 * through onTriggerEvent. Once a store is selected, only that store's item is shown. Otherwise the
 * in-stock stores are listed, or a not-found item appears when loading has finished, a district is
 * chosen and no store is in stock.
 */
package com.zenlelor.checkout.checkoutselectstore.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreEvent
import com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreState

@Composable
fun CheckoutStoreListContent(
    viewState: CheckoutSelectStoreState,
    onTriggerEvent: (CheckoutSelectStoreEvent) -> Unit
) {
    // A null store list counts as empty, so it can still lead to the not-found branch.
    val list = viewState.inStockStores ?: emptyList()
    val selectedStore = viewState.selectedStore
    val selectedDistrict = viewState.selectedDistrict
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (selectedStore != null) {
            item {
                SelectedStoreItem(viewState, onTriggerEvent)
                Spacer(Modifier.height(12.dp))
            }
        }
        if (list.isNotEmpty() && selectedStore == null) {
            items(list.size,
                contentType = { null }
            ) { index ->
                if (index != 0)
                    // Gaps go only between rows: three stores give two 24dp spacers.
                    Spacer(Modifier.height(24.dp))
                StoreListItem(list[index], viewState.isPermissionGranted, viewState.finCode, onTriggerEvent)
            }
        } else if (!viewState.isLoading && list.isEmpty() && selectedStore == null && selectedDistrict != null) {
            item(content = checkoutStoreListNotFoundItem)
        }
    }
}
