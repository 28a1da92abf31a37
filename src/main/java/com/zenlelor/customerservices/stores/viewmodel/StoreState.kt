/*
 * Immutable view state for the store screen. Its one method builds a new store list with one card
 * toggled and leaves this state unchanged, so the caller must copy the result in.
 */
package com.zenlelor.customerservices.stores.viewmodel

import com.zenlelor.base.IViewState
import com.zenlelor.customerservices.stores.model.StoreCityUIModel
import com.zenlelor.customerservices.stores.model.StoreUiModel
import com.google.android.gms.maps.model.LatLng

data class StoreState(
    val isLoading: Boolean = false,
    val selectedCity: StoreCityUIModel? = null,
    val cities: List<StoreCityUIModel>? = null,
    val citySearchText: String = "",
    val stores: List<StoreUiModel>? = null,
    val isPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false,
    val currentLocation: LatLng? = null
) : IViewState {

    /**
     * Null stores give an empty list, and duplicate ids all flip.
     */
    fun updateIsMapCardOpenById(id: String): List<StoreUiModel> {
        return stores?.map {
            if (it.id == id) {
                it.copy(isMapCardOpen = !it.isMapCardOpen)
            } else {
                it
            }
        }?.sortedBy {
            it.distance
        } ?: emptyList()
    }
}
