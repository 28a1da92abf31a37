/*
 * Drives the store search screen: it loads the country's cities and stores on creation, then
 * reacts to UI events that set permission, location, selected city and search text, or that reload
 * the stores. All data flows into one StoreState through setState copies, so later steps read
 * earlier results from currentState. For example, the current location is used to compute
 * distances whenever a store list is mapped. Events without their own branch are passed back out
 * through setEvent for the UI.
 */
package com.zenlelor.customerservices.stores.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.customerservices.stores.model.StoreCityUIModel
import com.zenlelor.customerservices.stores.model.setDistance
import com.zenlelor.customerservices.stores.model.toUiModel
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.menu.repository.IContentRepository
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.launch

class SearchStoreViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    private val repository: IContentRepository,
    private val settingsPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) : BaseViewModel<StoreState, StoreEvent>() {

    /**
     * Both loads start at construction. getStoreList receives null as the city id here, whereas
     * selectCity and findStore pass an empty string when no city is set.
     */
    init {
        getCities()
        getStoreList(null)
    }

    override fun createInitialState(): StoreState {
        return StoreState()
    }

    override fun onTriggerEvent(event: StoreEvent) {
        // Events with no branch below, such as NavigateNext, fall through to setEvent and reach
        // the UI unchanged.
        when (event) {
            is StoreEvent.OnLocationPermissionResult -> handleLocationPermissionResult(event.isGranted)
            is StoreEvent.CheckLocationPermission -> {
                checkLocationPermission()
            }

            is StoreEvent.SetLocationState -> {
                setLocationState(event.isEnabled)
            }

            is StoreEvent.SetCurrentLatLng -> {
                setCurrentLatLng(event.latLng)
            }

            is StoreEvent.FindStore -> {
                findStore()
            }

            is StoreEvent.ChangeMapVisibilityInItem -> {
                setUpdatedStoreUiModelList(event.id)
            }

            is StoreEvent.SelectCity -> selectCity(event.cityUiModel)
            is StoreEvent.CitySearchTextChange -> setCitySearchText(event.text)
            else -> setEvent(event)
        }
    }

    private fun checkLocationPermission() {
        viewModelScope.launch {
            // DENIED and PERMANENTLY_DENIED both map to false, so the state does not tell them
            // apart.
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.GRANTED -> setState {
                    copy(
                        isPermissionGranted = true
                    )
                }

                PermissionStatusEnum.DENIED -> setState { copy(isPermissionGranted = false) }
                PermissionStatusEnum.PERMANENTLY_DENIED -> setState { copy(isPermissionGranted = false) }
            }
        }
    }

    /**
     * A refusal only increments the manager's attempt counter and leaves isPermissionGranted as it
     * was. A grant sets the flag and resets the counter.
     */
    private fun handleLocationPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            permissionManager.incrementLocationAttempts()
        }
        if (isGranted) {
            setState { copy(isPermissionGranted = true) }
            permissionManager.resetLocationAttempts()
        }
    }

    private fun getCities() {
        launch({
            val cultureModel = settingsPref.getCultureModel()
            // A missing culture model falls back to an empty country id.
            val response = repository.getCities(cultureModel?.countryId ?: "")
            response.data?.let { cities ->
                val uiModels = cities.toUiModel()
                // Replacing the city list also clears any previously selected city.
                setState {
                    copy(cities = uiModels, selectedCity = null)
                }
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        }, { errorNavSource ->
            setEvent(StoreEvent.NavigateNext(errorNavSource))
        })

    }

    private fun getStoreList(cityId: String?) {
        launch({
            val cultureModel = settingsPref.getCultureModel()

            // isLoading is set inside the coroutine, before the request. Both the success path and
            // the second handler set it back to false.
            setState { copy(isLoading = true) }
            val storeList = repository.getStores(cultureModel?.countryId ?: "", cityId.orEmpty())
            val stores =
                storeList?.data?.toUiModel(currentState.currentLocation)
            setState {
                copy(
                    isLoading = false,
                    stores = stores
                )
            }

        }, {
            setState {
                copy(isLoading = false)
            }
        })
    }

    private fun selectCity(city: StoreCityUIModel?) {
        // A null city becomes an empty id. The load starts before selectedCity is updated, but
        // getStoreList does not read selectedCity, so this order does not change which stores are
        // requested.
        getStoreList(city?.id ?: "")
        setState {
            copy(
                selectedCity = city
            )
        }
    }

    private fun setCitySearchText(searchText: String) {
        setState {
            copy(citySearchText = searchText)
        }
    }

    private fun setUpdatedStoreUiModelList(id: String) {
        // updateIsMapCardOpenById works on the current state and returns a whole list, which
        // replaces stores.
        val updatedStores = currentState.updateIsMapCardOpenById(id)

        setState {
            copy(
                stores = updatedStores
            )
        }
    }

    private fun setLocationState(locationState: Boolean) {
        setState {
            copy(isLocationEnabled = locationState)
        }
    }

    private fun setCurrentLatLng(currentLatLng: LatLng) {
        setState {
            // Existing stores get their distances recomputed from the new position. The position
            // is also kept, so later loads in getStoreList use it too.
            copy(
                stores = currentState.stores?.setDistance(currentLatLng),
                currentLocation = currentLatLng
            )
        }
    }

    private fun findStore() {
        // Without a selected city, the search uses an empty id, the same value selectCity passes
        // for a null city.
        val cityId = currentState.selectedCity?.id ?: ""
        getStoreList(cityId)
    }

    fun sendScreenEvent(screenName: String, screenClass: String){
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
