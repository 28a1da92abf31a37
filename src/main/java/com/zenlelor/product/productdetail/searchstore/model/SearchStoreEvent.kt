/*
 * Declares the closed set of view events a screen can raise: size choice, location permission and
 * state, per-item map toggling, store search, navigation, and city or district filtering. Because
 * it is sealed, a `when` over it can be exhaustive without an `else`.
 */
package com.zenlelor.product.productdetail.searchstore.model

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.navigation.NavSources
import com.google.android.gms.maps.model.LatLng

sealed interface SearchStoreEvent : IViewEvent {
    data class SelectSize(val size: ProductDetailSizeUiModel?) : SearchStoreEvent
    data class ChangeMapVisibilityInItem(val id: String) : SearchStoreEvent
    data class SetLocationState(val isEnabled: Boolean) : SearchStoreEvent
    data object CheckLocationPermission : SearchStoreEvent
    data class OnLocationPermissionResult(val isGranted: Boolean) : SearchStoreEvent
    data object OpenSettings : SearchStoreEvent
    data object FindStore : SearchStoreEvent
    data object NavigateBack : SearchStoreEvent
    data class NavigateNext(val navigation: NavSources) : SearchStoreEvent
    data class SetCurrentLatLng(val latLng: LatLng) : SearchStoreEvent
    /**
     * `isCity` tells whether the text or choice targets the city field rather than the district
     * field.
     */
    data class CityDistrictSearchTextChange(val text: String, val isCity: Boolean) : SearchStoreEvent
    data class SelectCityOrDistrict(val cityUiModel: CityUiModel, val isCity: Boolean) : SearchStoreEvent
}
