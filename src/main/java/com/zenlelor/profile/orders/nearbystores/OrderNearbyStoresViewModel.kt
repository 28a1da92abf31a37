/*
 * Backs a nearby-stores screen. It loads the city list as soon as it is created, then turns UI
 * events from onTriggerEvent into OrderNearbyStoresState updates through setState. Picking a city
 * requests its counties, and FindStore loads stores for the chosen city and county, computing each
 * store's distance from the current location. The location permission result, the location-enabled
 * flag and the current position all live in the same state, and later position updates recompute
 * distances on stores already loaded. Network calls run through the base launch helper, and its
 * failure callbacks clear the loading flag.
 */
package com.zenlelor.profile.orders.nearbystores

import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.profile.orders.model.OrderStoreCityUIModel
import com.zenlelor.profile.orders.model.setDistance
import com.zenlelor.profile.orders.model.toUiModel
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrderNearbyStoresViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    private val settingsPref: ISettingsSharedPref,
    private val checkoutRepo : ICheckoutRepository
) : BaseViewModel<OrderNearbyStoresState, OrderNearbyStoresEvent>() {

    /**
     * Cities are requested at construction, so the list can be filled before any event arrives.
     */
    init {
        getCities()
    }

    override fun createInitialState(): OrderNearbyStoresState = OrderNearbyStoresState()

    /**
     * Each event maps to one handler or an inline state copy; any event not listed here is passed
     * to setEvent unchanged.
     */
    override fun onTriggerEvent(event: OrderNearbyStoresEvent) {
        when (event) {
            is OrderNearbyStoresEvent.CheckLocationPermission ->  checkLocationPermission()
            is OrderNearbyStoresEvent.OnLocationPermissionResult -> handleLocationPermissionResult(event.isGranted)
            is OrderNearbyStoresEvent.SetLocationState -> setLocationState(event.isEnabled)
            is OrderNearbyStoresEvent.SetCurrentLatLng -> setCurrentLatLng(event.latLng)
            is OrderNearbyStoresEvent.FindStore -> findStore()
            is OrderNearbyStoresEvent.OpenBottomSheet -> setState { copy(bottomSheetType = event.bottomSheetType) }
            is OrderNearbyStoresEvent.ChangeMapVisibilityInItem -> setUpdatedStoreUiModelList(event.id)
            is OrderNearbyStoresEvent.SelectCity -> event.cityUiModel?.let { selectCity(it) }
            is OrderNearbyStoresEvent.SelectCounty -> event.countyUiModel?.let { selectCounty(it) }
            is OrderNearbyStoresEvent.SearchTextChange -> setSearchText(event.text)
            // Dismissing clears the search text and closes the bottom sheet
            is OrderNearbyStoresEvent.DismissDialog -> setState { copy(searchText = "", bottomSheetType = null) }
            else -> setEvent(event)
        }

    }

    /**
     * Both DENIED and PERMANENTLY_DENIED hide the map and only GRANTED shows it; the check runs in
     * viewModelScope, so state changes asynchronously.
     */
    private fun checkLocationPermission() {
        viewModelScope.launch {
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.GRANTED -> setState { copy(isPermissionGranted = true) }
                PermissionStatusEnum.DENIED -> setState { copy(isPermissionGranted = false) }
                PermissionStatusEnum.PERMANENTLY_DENIED -> setState { copy(isPermissionGranted = false) }

            }
        }
    }
    /**
     * A denial only increments the permission manager's attempt counter and leaves isPermissionGranted as it
     * was; a grant shows the map and resets that counter.
     */
    private fun handleLocationPermissionResult(isGranted: Boolean) {
        if (!isGranted) permissionManager.incrementLocationAttempts()
        if (isGranted) {
            setState { copy(isPermissionGranted = true) }
            permissionManager.resetLocationAttempts()
        }
    }

    /**
     * Both the country id and the isTurkey flag come from the stored culture model, so with no
     * culture model isTurkey is passed as null; cities are replaced only when the result carries
     * data, otherwise the previous list stays.
     */
    private fun getCities(){
        launch(
            block = {
                val countryCode = settingsPref.cultureModel?.countryId ?: ""

                val result = checkoutRepo.getCitiesPhysicalStore(countryCode, settingsPref.cultureModel?.isTurkey)

                result.data?.let { cities ->
                    setState { copy(cities = cities.toMutableList().toUiModel()) }
                }


            },
            onError = {
                setState { copy(isLoading = false) }
            },
            onCompleted = {}
            )

    }

    /**
     * isLoading is set true before the request and cleared after it or on failure; distances use
     * currentLocation as it stands when the response arrives, and a missing city or county id is
     * sent as an empty string.
     */
    private fun getStoreList(){
        launch(
            block = {
                setState { copy(isLoading = true) }
                val result = checkoutRepo.getProductStockForStore(currentState.selectedCity?.id ?: "", currentState.selectedCounty?.id ?: "")
                setState { copy(isLoading = false, stores = result?.toUiModel(currentState.currentLocation)) }
                },
            onError = {
                setState { copy(isLoading = false) }
            },
        )
    }

    /**
     * getCounties takes no parameter and reads the city id from currentState.selectedCity inside
     * its launched block.
     */
    private fun selectCity(city: OrderStoreCityUIModel){
        setState { copy(selectedCity = city, selectedCounty = null) }
        getCounties()
    }

    private fun setSearchText(searchText: String){
        setState { copy(searchText = searchText) }
    }

    /**
     * updateIsMapCardOpenById builds a new list from currentState, which then replaces stores as a
     * whole.
     */
    private fun setUpdatedStoreUiModelList( id: String){
        val storeList = currentState.updateIsMapCardOpenById(id)
        setState { copy(stores = storeList) }
    }

    private fun setLocationState(locationState: Boolean){
        setState { copy(isLocationEnabled = locationState) }
    }

    /**
     * Distances on already loaded stores are recomputed from the new point; if no stores are
     * loaded, stores stays null.
     */
    private fun setCurrentLatLng(currentLatLng: LatLng){
        setState { copy(currentLocation = currentLatLng, stores = currentState.stores?.setDistance(currentLatLng)) }

    }

    /**
     * Reloads the store list for whichever city and county are currently selected.
     */
    private fun findStore(){
        getStoreList()
    }

    /**
     * Counties are replaced only when the result carries data, so a response without data keeps
     * the previous county list.
     */
    private fun getCounties(){
        launch(
            block = {

                val result = checkoutRepo.getDistrictsPhysicalStore(currentState.selectedCity?.id ?: "", isTurkey = settingsPref.cultureModel?.isTurkey)

                result.data?.let { counties ->
                    setState { copy(counties = counties.toMutableList().toUiModel()) }
                }



            },
            onError = {
                setState { copy(isLoading = false) }
            },
            onCompleted = {}
            )

    }

    /**
     * Only records the county; stores are not fetched until a FindStore event.
     */
    private fun selectCounty(county: OrderStoreCityUIModel){
        setState { copy(selectedCounty = county) }
    }
}
