/*
 * Draws the find-store button below the city and district pickers. It is visible under the same
 * condition as the pickers: a size is selected and the city list is non-empty. Once a city is
 * selected, the button switches its background and text colors and gets a click handler that sends
 * SearchStoreEvent.FindStore. Without a city it is drawn in grey and ignores taps.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

internal class SearchStoreFindStoreItem(
    private val viewState: ProductStockNotifyState,
    private val onTriggerEvent: (SearchStoreEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This test repeats the one in SearchStoreCityItem, so the button appears and collapses
        // together with the pickers; changing only one of them would leave the button without
        // pickers, or the reverse.
        AnimatedVisibility(
            visible = viewState.selectedSize != null && viewState.cities?.isNotEmpty() ?: false,
            enter = expandVertically(),
            exit = shrinkVertically(),
            modifier = Modifier.padding(
                start = 8.dp, top = 16.dp,
                end = 8.dp
            )
        ) {
            // Modifier order matters here. Background comes before the vertical padding, so the
            // color fills the padded area. The click modifier is added last through then, with a
            // plain Modifier when no city is selected, so nothing handles taps.
            Text(
                text = localRemote("find.store"),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (viewState.selectedCity != null) LocalColorsPalette.current.productDetailColorHeaderBlack else LocalColorsPalette.current.taupeGray
                    )
                    .padding(
                        vertical = 12.dp
                    )
                    .then(
                        if (viewState.selectedCity != null) Modifier.safeClickable {
                            onTriggerEvent(SearchStoreEvent.FindStore)
                        } else Modifier
                    ),
                style = DefactoTypography.current.w500.copy(
                    color = if (viewState.selectedCity != null) LocalColorsPalette.current.gray50New else LocalColorsPalette.current.dimGray,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
