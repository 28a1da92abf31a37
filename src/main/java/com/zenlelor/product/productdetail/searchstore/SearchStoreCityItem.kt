/*
 * Renders the city and district pickers of the store stock search as a lazy-list item. The class
 * is itself a composable function on LazyItemScope, so an instance can be passed where item
 * content is expected. It reads everything from the ProductStockNotifyState it was built with and
 * reports input only through onTriggerEvent, holding no state of its own. Both dropdowns stay
 * hidden until a size is selected and the city list has entries.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent

internal class SearchStoreCityItem(
    private val viewState: ProductStockNotifyState,
    private val onTriggerEvent: (SearchStoreEvent) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The elvis operator covers the safe call, so a null city list yields false; with
        // selectedSize set and cities = emptyList() the result is also false and the row
        // collapses.
        val state: Boolean =
            viewState.selectedSize != null && viewState.cities?.isNotEmpty() ?: false

        AnimatedVisibility(
            visible = state,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 8.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Typing here sends CityDistrictSearchTextChange with true, marking the text as
                // the city search; with no city chosen the selected value is an empty string.
                SearchableDropdown(
                    label = localRemote("address.select.city"),
                    title = localRemote("address.select.city"),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    selectedItem = viewState.selectedCity?.name ?: "",
                    searchText = viewState.citySearchText,
                    onSearchValueChange = {
                        onTriggerEvent(
                            SearchStoreEvent.CityDistrictSearchTextChange(it, true)
                        )
                    },
                    isCityList = true,
                    onTriggerEvent = onTriggerEvent,
                    cities = viewState.cities,
                )

                // Mirrors the city picker with the flag false. allValue, labelled by the "others"
                // key, is passed only while a city is chosen and no district is chosen yet; it
                // becomes null once a district is picked or the city is cleared.
                SearchableDropdown(
                    label = localRemote("address.select.county"),
                    title = localRemote("address.select.county"),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    selectedItem = viewState.selectedDistrict?.name ?: "",
                    searchText = viewState.districtSearchText,
                    onSearchValueChange = {
                        onTriggerEvent(
                            SearchStoreEvent.CityDistrictSearchTextChange(it, false)
                        )
                    },
                    isCityList = false,
                    onTriggerEvent = onTriggerEvent,
                    cities = viewState.districts,
                    customText = if (viewState.selectedCity != null && viewState.selectedDistrict == null) localRemote("others") else null
                )
            }
        }
    }
}
