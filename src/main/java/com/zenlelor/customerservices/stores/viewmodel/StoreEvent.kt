/*
 * Defines the closed set of events the store screen's view model receives: city selection and
 * search, location permission and service status, the current position, per-store map cards and
 * navigation. Being sealed lets a handler match every case exhaustively.
 */
package com.zenlelor.customerservices.stores.viewmodel

import com.zenlelor.base.IViewEvent
import com.zenlelor.customerservices.stores.model.StoreCityUIModel
import com.zenlelor.navigation.NavSources
import com.google.android.gms.maps.model.LatLng

sealed interface StoreEvent : IViewEvent {
    data object FindStore : StoreEvent
    data class SelectCity(val cityUiModel: StoreCityUIModel?) : StoreEvent
    data class CitySearchTextChange(val text: String) : StoreEvent
    data class OnLocationPermissionResult(val isGranted: Boolean) : StoreEvent
    data class SetLocationState(val isEnabled: Boolean) : StoreEvent
    data class SetCurrentLatLng(val latLng: LatLng) : StoreEvent
    data object CheckLocationPermission : StoreEvent
    /**
     * The id is matched against StoreUiModel.id by StoreState.updateIsMapCardOpenById.
     */
    data class ChangeMapVisibilityInItem(val id: String) : StoreEvent
    data class NavigateNext(val navigation: NavSources) : StoreEvent
    data object OpenSettings : StoreEvent
    data object NavigateBack : StoreEvent
}
