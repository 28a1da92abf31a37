/*
 * The store already chosen on the store pick screen, shown alone above the list: the list's own row
 * for it, framed by the live-green border that marks a selection. A tap returns it with the fin code,
 * as a tap on a list row does.
 */
package com.zenlelor.checkout.checkoutselectstore.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreEvent
import com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreState
import com.zenlelor.theme.localColorsPalette

@Composable
fun SelectedStoreItem(
    viewState: CheckoutSelectStoreState,
    onTriggerEvent: (CheckoutSelectStoreEvent) -> Unit
) {
    val store = viewState.selectedStore ?: return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, localColorsPalette.current.greenLive)
            .padding(horizontal = 12.dp)
    ) {
        StoreListItem(store, viewState.isPermissionGranted, viewState.finCode, onTriggerEvent)
    }
}
