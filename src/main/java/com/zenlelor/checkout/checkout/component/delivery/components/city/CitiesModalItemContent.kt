/*
 * Renders the city at a given position as a CitiesRow and passes through the current selection and
 * the selection callback unchanged. The index must lie within items, and a null selectedCity is
 * forwarded as is.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.network.commonproduct.responseModel.CityDistrict

@Composable
fun LazyItemScope.CitiesModalItemContent(
    index: Int,
    items: List<CityDistrict>,
    selectedCity: CityDistrict?,
    onCitySelected: (CityDistrict) -> Unit,
) {
    val city = items[index]
    CitiesRow(
        selectedDistrict = selectedCity,
        district = city,
        onCitySelected = onCitySelected
    )
}
