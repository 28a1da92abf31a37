/*
 * Searchable list of cities (or districts) of the delivery sheet: a search field, then one row per
 * entry whose name contains the query (case ignored). Tapping a row reports that entry.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenlelor.network.commonproduct.responseModel.CityDistrict

@Composable
fun CitiesModal(
    selectedCity: CityDistrict?,
    onCitySelected: (CityDistrict) -> Unit,
    cities: List<CityDistrict>?,
    searchHint: String,
) {
    // The query lives only in this composable's remembered state, so it starts empty whenever the
    // modal enters composition.
    val searchQuery = remember { mutableStateOf("") }
    val query = searchQuery.value.trim()
    // A null list counts as empty, and a blank query keeps every entry. With the query "an", names
    // containing "an" in any case are kept. An entry with a null name matches only a blank query.
    val items = cities.orEmpty().filter {
        query.isEmpty() || it.cityName.orEmpty().contains(query, ignoreCase = true)
    }
    // The key is the city id, or the city name when the id is null.
    val itemKey = CitiesModalItemsKey({ it.cityId ?: it.cityName.orEmpty() }, items)
    LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The search field is the first list item, so it scrolls together with the rows.
        item { CitiesModalSearchItem(searchQuery = searchQuery, hint = searchHint) }
        // Rows are built from the filtered list. When itemKey gives null, the row's index is used
        // as its key.
        items(
            count = items.size,
            key = { index -> itemKey(index) ?: index },
            contentType = CitiesModalItemsContentType(CitiesModalItemsDefaultKey, items)
        ) { index ->
            CitiesModalItemContent(
                index = index,
                items = items,
                selectedCity = selectedCity,
                onCitySelected = onCitySelected
            )
        }
    }
}
