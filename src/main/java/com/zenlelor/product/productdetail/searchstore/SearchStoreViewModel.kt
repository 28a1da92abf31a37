/*
 * Drives a screen that looks up physical stores holding stock of a chosen product size. Starting
 * state is restored from saved navigation arguments. After that, UI events routed through
 * onTriggerEvent drive the flow: picking a size loads cities, picking a city loads its districts,
 * and findStore queries stock for the selected size, city and optional district. Every network
 * call sets the loading flag in the shared ProductStockNotifyState and clears it on success or
 * error. Location permission and the device position are also kept in that state, and the position
 * is passed in when store results are mapped.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.product.repository.ISearchStoreRepository
import com.zenlelor.product.productdetail.searchstore.model.CityUiModel
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.product.productdetail.searchstore.model.toUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import javax.inject.Inject

/**
 * The repository is the only public constructor property. The saved state handle is used only
 * inside init and is not kept as a field.
 */
class SearchStoreViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    val searchStoreRepository: ISearchStoreRepository,
    private val settingsPref: ISettingsSharedPref,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ProductStockNotifyState, SearchStoreEvent>() {

    /**
     * Each saved argument is applied in its own setState. A missing JSON string leaves the
     * matching field at its initial value, while a string that fails to decode logs the error and
     * sets the field to null.
     */
    init {
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean>("isFullScreen").safeGetTrue(),
            )
        }
        // The product description model arrives as a JSON string under this key and is decoded
        // into state.
        val serializedData: String? = savedStateHandle.get("productStockNotifyUiModelJson")
        serializedData?.let { json ->
            setState {
                copy(
                    productDescriptionsUiModel = try {
                        Json.decodeFromString<ProductDescriptionsUiModel?>(json)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                        null
                    },
                )
            }
        }

        // The size model is handled the same way, under its own key and into its own state field.
        val serializedDataSize: String? = savedStateHandle.get("productSizeUiModelJson")
        serializedDataSize?.let { json ->
            setState {
                copy(
                    productSize = try {
                        Json.decodeFromString<ProductSizeUiModel?>(json)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                        null
                    },
                )
            }
        }
    }

    override fun createInitialState(): ProductStockNotifyState {
        return ProductStockNotifyState()
    }

    /**
     * Events with no handler here fall through to setEvent, which passes them on unchanged as
     * one-off events for the UI.
     */
    override fun onTriggerEvent(event: SearchStoreEvent) {
        when (event) {
            is SearchStoreEvent.OnLocationPermissionResult -> handleLocationPermissionResult(event.isGranted)
            is SearchStoreEvent.CheckLocationPermission -> checkLocationPermission()
            is SearchStoreEvent.SetLocationState -> setLocationState(event.isEnabled)
            is SearchStoreEvent.SetCurrentLatLng -> setCurrentLatLng(event.latLng)
            is SearchStoreEvent.FindStore -> findStore()
            is SearchStoreEvent.ChangeMapVisibilityInItem -> setUpdatedInStockStoreUiModelList(event.id)
            is SearchStoreEvent.SelectSize -> selectSize(event.size)

            is SearchStoreEvent.SelectCityOrDistrict ->
                selectCityOrDistrict(
                    cityOrDistrict = event.cityUiModel,
                    isCity = event.isCity,
                )

            is SearchStoreEvent.CityDistrictSearchTextChange ->
                setCityDistrictSearchText(
                    searchText = event.text,
                    isCity = event.isCity,
                )

            else -> setEvent(event)
        }
    }

    /**
     * Only GRANTED enables location requests. DENIED and PERMANENTLY_DENIED both turn the flag
     * off, so the UI can't tell them apart from this flag alone.
     */
    private fun checkLocationPermission() {
        viewModelScope.launch {
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.GRANTED -> {
                    setState { copy(isPermissionGranted = true) }
                }

                PermissionStatusEnum.DENIED -> {
                    setState { copy(isPermissionGranted = false) }
                }

                PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    setState { copy(isPermissionGranted = false) }
                }
            }
        }
    }

    /**
     * A denial only increments the attempt counter and never clears isPermissionGranted here.
     * A grant sets the flag and resets the counter.
     */
    private fun handleLocationPermissionResult(isGranted: Boolean) {
        // Eğer izin verilmemişse, denemeyi artırıyoruz
        if (!isGranted) {
            permissionManager.incrementLocationAttempts()
        }

        // Eğer izin verilmişse
        if (isGranted) {
            setState {
                copy(isPermissionGranted = true)
            }

            // Denemeleri sıfırlıyoruz
            permissionManager.resetLocationAttempts()
        }
    }

    /**
     * Loads the city list for the current culture's country. It is called after every size change,
     * so the list reloads each time.
     */
    private fun getCities() {
        setState {
            copy(isLoading = true)
        }
        // Uses the base launch helper. onError only drops the loading flag, while onErrorScreen
        // forwards the alert model as a NavigateNext event.
        launch({
            // With no culture model, countryId becomes an empty string and the request is still
            // sent.
            val cultureModel = settingsPref.getCultureModel()
            val response =
                searchStoreRepository.getCitiesPhysicalStore(countryId = cultureModel?.countryId.orEmpty())

            setState {
                copy(isLoading = false, cities = response.data?.toUiModel())
            }
        }, onError = {
            setState {
                copy(isLoading = false)
            }
        }, onErrorScreen = { alertUiModel ->
            setEvent(SearchStoreEvent.NavigateNext(alertUiModel))
        })
    }

    /**
     * Unlike the city and store calls, this one passes no onErrorScreen handler, so a failure here
     * only clears loading.
     */
    private fun getDistricts(cityId: String) {
        setState {
            copy(isLoading = true)
        }
        launch({
            val response =
                searchStoreRepository.getDistrictsPhysicalStore(
                    request = ApiParameterList(
                        apiParameters = listOf(
                            ApiParameter(key = "cityId", value = cityId),
                            ApiParameter(key = "physicalStoreEnabled", value = "true"),
                        ),
                    ),
                )
            setState {
                copy(
                    isLoading = false,
                    districts = response.data?.toUiModel()?.apply {
                        // Prepends an entry with a null id labelled by localRemote("others"). If
                        // that entry is chosen as the district, findStore passes a null countyId,
                        // so the stock query covers the whole city. When data is null,
                        // districts is null and no entry is added.
                        add(0, CityUiModel(null, localRemote("others"), null))
                    },
                )
            }
        }, onError = {
            setState {
                copy(isLoading = false)
            }
        })
    }

    /**
     * The countyId parameter is appended only when a district with a non-null id is selected.
     * Otherwise the request carries just skuId and cityId.
     */
    private fun getStoreList(skuId: String, cityId: String, countyId: String?) {
        setState {
            copy(
                isLoading = true,
            )
        }
        launch({
            val parameterList = mutableListOf(
                ApiParameter(key = "skuId", value = skuId),
                ApiParameter(key = "cityId", value = cityId),
            )

            countyId?.let { countyParam ->
                parameterList.add(ApiParameter(key = "countyId", value = countyParam))
            }
            val response = searchStoreRepository.getProductStockForStore(
                ApiParameterList(
                    apiParameters = parameterList,
                ),
            )

            // currentLocation is read when the response arrives, not when the request starts. A
            // position set while the call is in flight is therefore used for mapping.
            val storeList = response.data?.toUiModel(currentState.currentLocation)
            setState {
                copy(isLoading = false, inStockStores = storeList)
            }
        }, onError = {
            setState {
                copy(isLoading = false)
            }
        }, onErrorScreen = { alertUiModel ->
            setEvent(SearchStoreEvent.NavigateNext(alertUiModel))
        })
    }

    /**
     * Clearing the store list drops results that belonged to the previous SKU. The selected city
     * and district are kept.
     */
    private fun selectSize(size: ProductDetailSizeUiModel?) {
        setState {
            copy(selectedSize = size, inStockStores = null)
        }
        getCities()
    }

    private fun selectCityOrDistrict(cityOrDistrict: CityUiModel, isCity: Boolean) {
        if (isCity) {
            // The district request is launched before the state update. A city with a null id
            // sends an empty cityId.
            getDistricts(cityOrDistrict.id ?: "")
            // Changing the city clears the chosen district and old results, because both depend on
            // the previous city.
            setState {
                copy(
                    selectedCity = cityOrDistrict,
                    selectedDistrict = null,
                    inStockStores = null,
                )
            }
        } else {
            setState {
                copy(selectedDistrict = cityOrDistrict, inStockStores = null)
            }
        }
    }

    /**
     * Each search text is kept apart from the other, so typing in the district filter leaves the
     * city filter untouched.
     */
    private fun setCityDistrictSearchText(searchText: String, isCity: Boolean) {
        setState {
            if (isCity) {
                copy(citySearchText = searchText)
            } else {
                copy(districtSearchText = searchText)
            }
        }
    }

    private fun setUpdatedInStockStoreUiModelList(id: String) {
        // The list is derived from currentState for the given store id, then replaces the stored
        // store list in one setState.
        val updatedList = currentState.updateIsMapCardOpenById(id = id)
        setState {
            copy(inStockStores = updatedList)
        }
    }

    private fun setLocationState(locationState: Boolean) {
        setState {
            copy(isLocationEnabled = locationState)
        }
    }

    private fun setCurrentLatLng(currentLatLng: LatLng) {
        setState {
            copy(currentLocation = currentLatLng)
        }
    }

    /**
     * This is public so the UI can pass a fresh position directly. Setting it before getStoreList
     * puts it in state before the results are mapped. With no city selected, an empty cityId is
     * sent.
     */
    fun findStore(latLng: LatLng? = null) {
        if (latLng != null) setState { copy(currentLocation = latLng) }
        val skuId = currentState.selectedSize?.skuId ?: return
        getStoreList(
            skuId = skuId.toString(),
            cityId = currentState.selectedCity?.id ?: "",
            countyId = currentState.selectedDistrict?.id,
        )
    }

    /**
     * Forwards the search-store click to the Insider tag call, with no state change.
     */
    fun insiderTagClickSearchStoreEvent() {
        insiderService.tagClickSearchStoreEvent()
    }

    /**
     * Forwards the screen name and class to Firebase screen tracking.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
