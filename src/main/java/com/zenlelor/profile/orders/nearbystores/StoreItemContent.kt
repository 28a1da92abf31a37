/*
 * Renders one nearby-store row in a lazy list. The index picks the store from the captured list,
 * and the row gets the shared event callback and a location flag taken from the captured state.
 */
package com.zenlelor.profile.orders.nearbystores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.profile.orders.model.OrderStoreUiModel

internal class StoreItemContent(
    private val items: List<OrderStoreUiModel>,
    private val onTriggerEvent: (OrderNearbyStoresEvent) -> Unit,
    private val viewState: OrderNearbyStoresState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The row treats location as enabled only when permission is granted and location is also
        // switched on.
        StoreListItem(
            store = item,
            onTriggerEvent = onTriggerEvent,
            permissionState = viewState.isPermissionGranted && viewState.isLocationEnabled
        )
    }
}
