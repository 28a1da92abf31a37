/*
 * Defines the closed set of view events for the nearby-stores screen, each carrying just the data
 * its action needs; being sealed lets a `when` over them be exhaustive.
 */
package com.zenlelor.profile.orders.nearbystores

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.model.OrderStoreCityUIModel
import com.google.android.gms.maps.model.LatLng

sealed class OrderNearbyStoresEvent : IViewEvent {
    /**
     * The model is nullable, so handlers must accept an absent city selection.
     */
    data class SelectCity(val cityUiModel: OrderStoreCityUIModel?) : OrderNearbyStoresEvent()
    /**
     * Reuses the city model type for counties, also nullable.
     */
    data class SelectCounty(val countyUiModel: OrderStoreCityUIModel?) : OrderNearbyStoresEvent()
    data class OpenBottomSheet(val bottomSheetType: OrderNearbyStoresBottomSheetEnum) : OrderNearbyStoresEvent()
    data class NavigateNext(val navigation: NavSources) : OrderNearbyStoresEvent()
    data class SearchTextChange(val text: String) : OrderNearbyStoresEvent()
    data class ChangeMapVisibilityInItem(val id: String) : OrderNearbyStoresEvent()
    data class SetLocationState(val isEnabled: Boolean) : OrderNearbyStoresEvent()
    data class SetCurrentLatLng(val latLng: LatLng) : OrderNearbyStoresEvent()
    /**
     * Payload-free events are data objects: single instances with readable `toString` output.
     */
    data object NavigateBack : OrderNearbyStoresEvent()
    data object DismissDialog : OrderNearbyStoresEvent()
    data object FindStore : OrderNearbyStoresEvent()
    data object CheckLocationPermission : OrderNearbyStoresEvent()
    /**
     * Carries the permission outcome separately from the location state set by `SetLocationState`.
     */
    data class OnLocationPermissionResult(val isGranted: Boolean) : OrderNearbyStoresEvent()
}
