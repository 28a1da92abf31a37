/*
 * The rows of the store stock search list that SearchStoreScreen lays out: the header, the product
 * card, the pickers' title, the city and district pickers, the find-store button, the no-store
 * notice, the location notice, one row per in-stock store and the footer; and, for the picker
 * dialog, the search field's frame and one row per city. Every row reads ProductStockNotifyState
 * and reports through onTriggerEvent.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.searchstore.components.SearchInStoreProductCard
import com.zenlelor.product.productdetail.searchstore.model.CityUiModel
import com.zenlelor.product.productdetail.searchstore.model.InStockStoreUiModel
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/** The title bar; back sends NavigateBack. */
@Composable
internal fun LazyItemScope.searchStoreHeader(onTriggerEvent: (SearchStoreEvent) -> Unit) {
    NavHeaderBar(
        modifier = Modifier.background(LocalColorsPalette.current.white),
        title = localRemote("search.store"),
        onBackClick = { onTriggerEvent(SearchStoreEvent.NavigateBack) }
    )
}

/** The product with its size picker. */
@Composable
internal fun LazyItemScope.searchStoreSection2(
    viewState: ProductStockNotifyState,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    SearchInStoreProductCard(viewState = viewState, onTriggerEvent = onTriggerEvent)
}

/** The pickers' title, shown with the pickers: once a size is chosen and cities are loaded. */
@Composable
internal fun LazyItemScope.searchStoreSection3(viewState: ProductStockNotifyState) {
    if (viewState.selectedSize != null && !viewState.cities.isNullOrEmpty()) {
        Text(
            text = localRemote("city.find.store"),
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp
            )
        )
    }
}

/** The city and district pickers. */
@Composable
internal fun LazyItemScope.searchStoreSection4(
    viewState: ProductStockNotifyState,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    SearchStoreCityItem(viewState, onTriggerEvent)(this)
}

/** The find-store button. */
@Composable
internal fun LazyItemScope.searchStoreSection5(
    viewState: ProductStockNotifyState,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    SearchStoreFindStoreItem(viewState, onTriggerEvent)(this)
}

/** After a search that found no store holding the size, says so. */
@Composable
internal fun LazyItemScope.searchStoreSection6(viewState: ProductStockNotifyState) {
    if (viewState.inStockStores?.isEmpty() == true) {
        Text(
            text = localRemote("store.not.found"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderGray,
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Without the location permission the nearest stores cannot be told: a link to the app's settings
 * (OpenSettings) is shown under the pickers.
 */
@Composable
internal fun LazyItemScope.searchStoreSection7(
    viewState: ProductStockNotifyState,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    if (!viewState.isPermissionGranted) {
        Text(
            text = localRemote("stores.nearbyme"),
            modifier = Modifier
                .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                .safeClickable { onTriggerEvent(SearchStoreEvent.OpenSettings) },
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

/** The store at index, drawn by StoreListItemContent. */
@Composable
internal fun LazyItemScope.searchStoreStockItem(
    stores: List<InStockStoreUiModel>,
    index: Int,
    onTriggerEvent: (SearchStoreEvent) -> Unit,
    viewState: ProductStockNotifyState
) {
    StoreListItemContent(stores, onTriggerEvent, viewState)(this, index)
}

/** Room below the last store. */
@Composable
internal fun LazyItemScope.searchStoreFooter() {
    Spacer(modifier = Modifier.height(24.dp))
}

/** The picker dialog's search field: the text field centred vertically in its row. */
@Composable
internal fun searchStoreDecoration(innerTextField: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.CenterStart) {
        innerTextField()
    }
}

/** A city (or district) of the picker dialog; a tap closes the dialog and selects it. */
@Composable
internal fun LazyItemScope.searchStoreCityItem(
    cities: List<CityUiModel>,
    index: Int,
    onTriggerEvent: (SearchStoreEvent) -> Unit,
    isCityList: Boolean,
    onDismiss: () -> Unit
) {
    val city = cities[index]
    Text(
        text = city.name.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable {
                onDismiss()
                onTriggerEvent(SearchStoreEvent.SelectCityOrDistrict(city, isCityList))
            }
            .padding(vertical = 12.dp),
        style = DefactoTypography.current.w400.copy(
            color = LocalColorsPalette.current.productDetailColorHeaderBlack,
            fontSize = 14.sp
        )
    )
}
