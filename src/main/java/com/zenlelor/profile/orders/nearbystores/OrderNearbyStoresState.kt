/*
 * Immutable view state for finding nearby stores: city and county choices, a search filter,
 * stores, location status and the open bottom sheet. Its helpers derive new values without
 * changing the state.
 */
package com.zenlelor.profile.orders.nearbystores

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.model.OrderStoreCityUIModel
import com.zenlelor.profile.orders.model.OrderStoreUiModel
import com.google.android.gms.maps.model.LatLng

data class OrderNearbyStoresState(
    val isLoading: Boolean? = false,

    val selectedCity: OrderStoreCityUIModel? = null,
    val cities: List<OrderStoreCityUIModel>? = null,

    val searchText: String = "",

    val selectedCounty: OrderStoreCityUIModel? = null,
    val counties: List<OrderStoreCityUIModel>? = null,

    val stores: List<OrderStoreUiModel>? = null,

    val isPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false,
    val currentLocation: LatLng? = null,

    val bottomSheetType: OrderNearbyStoresBottomSheetEnum? = null,

    ) : IViewState {

    /**
     * Computed once per instance, so it follows whichever city that copy was built with.
     */
    val isButtonEnabled = selectedCity != null

    /**
     * Flips the open flag only on the store whose id matches and returns the list sorted by
     * distance; null stores give an empty list.
     */
    fun updateIsMapCardOpenById(id: String): List<OrderStoreUiModel> {
        val result = stores?.map {
            if (it.id == id) {
                it.copy(isMapCardOpen = !it.isMapCardOpen)
            } else it
        }
        return result?.sortedBy { it.distance } ?: emptyList()
    }

    fun citySectionLabel(): String {
        return selectedCity?.name ?: localRemote("city")
    }

    fun countySectionLabel(): String {
        return selectedCounty?.name ?: localRemote("county")
    }

    fun getBottomSheetOptions(): List<OrderStoreCityUIModel> {
        // Any type other than CITY, including null, shows counties.
        val options: List<OrderStoreCityUIModel> = (if (bottomSheetType == OrderNearbyStoresBottomSheetEnum.CITY) {
            cities
        } else {
            counties
        }) ?: emptyList()
        // Case-sensitive substring match: an empty searchText keeps every named option, and
        // options with a null name are always dropped.
        return options.filter { it.name?.contains(searchText) == true }
    }
}
