/*
 * Extension functions on CheckoutViewModel that handle the delivery-address step of checkout: the
 * delivery type, city, district, store or pickup point, and the customer's own and billing
 * addresses. Each change is written into the immutable checkoutAddress state through
 * setCheckoutState copies. Where enough is known, the change is then sent to checkoutRepo through
 * checkoutLaunch. The usual chain runs from city to districts to the store list, then to a single
 * or user-chosen store, and then to the click-and-collect or pickup-point address call. Address
 * calls that complete reload payment types or the order summary and update
 * checkoutValidationStateByOrder, which the UI and validateAddress rely on.
 */
package com.zenlelor.checkout.checkout.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.util.calculateBoundingCoordinates
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Starts the district fetch for the new city, then clears everything tied to the old city:
 * district, store, store list and open modal. A store from another city therefore never stays
 * selected. A null cityId is sent as an empty string.
 */
fun CheckoutViewModel.setSelectedCity(city: CityDistrict) {
    getDistricts(city.cityId ?: "")
    setCheckoutState {
        it.copy(
            checkoutAddress = it.checkoutAddress.copy(
                selectedCity = city,
                selectedDistrict = null,
                selectedStore = null,
                deliveryModalType = DeliveryModalTypeEnum.NONE,
                inStockStores = null,
            )
        )
    }

}

/**
 * Toggles whether billing uses the delivery address. Turning the checkbox on drops any separate
 * bill address. Turning it off seeds selectedBillAddress with the previous bill address, or with
 * the delivery address if none was set.
 */
fun CheckoutViewModel.onBillAddressCheckedChange() {
    // Computed from the state before the toggle, because the branches below read it after deciding
    // the new checkbox value.
    val address = if (currentState.checkoutAddress.selectedBillAddress == null)
        currentState.checkoutAddress.selectedAddress
    else
        currentState.checkoutAddress.selectedBillAddress

    if (!currentState.checkoutAddress.isBillAddressChecked) {
        setCheckoutState {
            it.copy(
                checkoutAddress = (it.checkoutAddress.copy(
                    isBillAddressChecked = !it.checkoutAddress.isBillAddressChecked,
                    selectedBillAddress = null,
                ))
            )
        }
    } else {
        setCheckoutState {
            it.copy(
                checkoutAddress = (it.checkoutAddress.copy(
                    isBillAddressChecked = !it.checkoutAddress.isBillAddressChecked,
                    selectedBillAddress = address
                ))
            )
        }
    }

}

/**
 * Stores the district and closes any modal. For any delivery type other than PickupPoint, it then
 * loads stores for the selected city and this district. The positional true is
 * physicalStoreEnabled.
 */
fun CheckoutViewModel.setSelectedDistrict(district: CityDistrict) {
    setCheckoutState {
        it.copy(
            checkoutAddress = it.checkoutAddress.copy(
                selectedDistrict = district,
                deliveryModalType = DeliveryModalTypeEnum.NONE
            )
        )
    }
    if (currentState.checkoutAddress.selectedDeliveryType != DeliveryTypeEnum.PickupPoint) {
        getStoreList(
            cityId = currentState.checkoutAddress.selectedCity?.cityId.safeGet(),
            countyId = district.cityId,
            true,
            type = currentState.checkoutAddress.selectedDeliveryType
        )
    }
}

/**
 * Sends the chosen store and the customer's name and phone as the click-and-collect address. In
 * completeFunc, the validation state is replaced, the payment type list is reloaded with the
 * default payment type re-applied, and the UI is asked to focus the address section.
 */
@SuppressLint("CheckResult")
fun CheckoutViewModel.setClickAndCollectAddress(
    storeId: String,
    addressFirstName: String,
    addressLastName: String,
    addressMobilePhone: String
) {
    checkoutLaunch(call = {
        checkoutRepo.setClickAndCollectAddress(
            storeId,
            addressFirstName,
            addressLastName,
            addressMobilePhone
        )
    }, onCompleted = {
        setCheckoutState {
            // Builds a new CheckoutValidationStateByOrder rather than copying the old one, so
            // every other validation flag falls back to its default.
            it.copy(checkoutValidationStateByOrder = CheckoutValidationStateByOrder(isAddressOk = true))
        }
        getPaymentTypeList(false) {
            setDefaultPaymentType()
        }
        setCheckoutEvent(CheckoutEvent.FocusAddress())
    })
}

/**
 * Pickup-point counterpart of setClickAndCollectAddress with explicit values, also sending the
 * city and an optional FIN code. On completion, setAddressStateIsOk recomputes validity from the
 * current state instead of forcing it to true.
 */
@SuppressLint("CheckResult")
fun CheckoutViewModel.setPickupPointAddress(
    cityId: String,
    warehouseId: String,
    addressFirstName: String,
    addressLastName: String,
    addressMobilePhone: String,
    addressFinCode: String?,
) {
    checkoutLaunch(call = {
        checkoutRepo.setPickupPointAddress(
            cityId = cityId,
            warehouseId = warehouseId,
            addressFirstName = addressFirstName,
            addressLastName = addressLastName,
            addressMobilePhone = addressMobilePhone,
            addressFinCode = addressFinCode
        )
    }, onCompleted = {
        setAddressStateIsOk()
        getPaymentTypeList(false) {
            setDefaultPaymentType()
        }
        setCheckoutEvent(CheckoutEvent.FocusAddress())
    })
}

/**
 * Same request as the overload above, but every value is read from checkoutAddress when the
 * request runs. Nullable city, store id, name, surname and phone go through safeGet, while
 * userFinCode is passed through as it is. onCompleted runs last, after the focus event.
 */
fun CheckoutViewModel.setPickupPointAddress(onCompleted: () -> Unit = {}) {
    checkoutLaunch(call = {
        checkoutRepo.setPickupPointAddress(
            cityId = currentState.checkoutAddress.selectedCity?.cityId.safeGet(),
            warehouseId = currentState.checkoutAddress.selectedStore?.id.safeGet(),
            currentState.checkoutAddress.userName.safeGet(),
            currentState.checkoutAddress.userLastName.safeGet(),
            currentState.checkoutAddress.userPhoneNumber.safeGet(),
            currentState.checkoutAddress.userFinCode
        )

    }, onCompleted = {
        setAddressStateIsOk()
        getPaymentTypeList(false) {
            setDefaultPaymentType()
        }
        setCheckoutEvent(CheckoutEvent.FocusAddress())
        onCompleted()
    })
}

/**
 * Replaces the validation object with one whose isAddressOk is true only when the pickup user
 * info is valid and a store is selected. Example: valid info with no store gives false.
 */
fun CheckoutViewModel.setAddressStateIsOk() {
    setCheckoutState {
        it.copy(
            checkoutValidationStateByOrder = CheckoutValidationStateByOrder(isAddressOk = (currentState.checkoutAddress.isPickupUserInfoValid() && currentState.checkoutAddress.selectedStore != null))
        )
    }
}

/**
 * Loads a city's districts, replaces the districts list and clears selectedDistrict. For Store
 * delivery with isTurkey true, a synthetic entry keyed "0" with the localised "all" label is put
 * first; getStoreList treats that key as no county filter. A null response data leaves only that
 * entry, or an empty list.
 */
private fun CheckoutViewModel.getDistricts(cityId: String, physicalStoreEnabled: Boolean = true) {
    checkoutLaunch(call = {
        val response = checkoutRepo.getDistrictsPhysicalStore(
            cityId,
            physicalStoreEnabled,
            isTurkey = currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store
        )
        val districtList: ArrayList<CityDistrict> = arrayListOf()
        if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store) {
            if (currentState.isTurkey == true) {
                districtList.add(
                    CityDistrict(
                        cityId,
                        "all".localRemote(),
                        "0"
                    )
                )
            }
        }
        districtList.addAll(response.data ?: arrayListOf())
        setCheckoutState {
            it.copy(checkoutAddress = it.checkoutAddress.copy(districts = districtList, selectedDistrict = null))
        }

    })
}

/**
 * Fetches stores for a city and an optional district and publishes them as inStockStores. Store
 * type uses the store-stock call and orders results by distance from currentLocation; any other
 * type uses the pickup call and orders by name. Exactly one result is auto-selected and submitted
 * at once; zero or several results leave selectedStore null. On failure, the loading and
 * delivery-type-change flags are cleared; on completion, the UI focuses the store list.
 */
fun CheckoutViewModel.getStoreList(
    cityId: String,
    countyId: String?,
    physicalStoreEnabled: Boolean = true,
    type: DeliveryTypeEnum
) {
    if (type == DeliveryTypeEnum.Store) {
        checkoutLaunch(call = {
            var countyIndex: String? = null
            val districtKey = currentState.checkoutAddress.districts?.firstOrNull {
                it.cityId == countyId
            }?.key
            // A district keyed "0" is the "all districts" entry, so no county filter is sent
            if (districtKey != "0") {
                countyIndex = countyId
            }
            val list = checkoutRepo.getProductStockForStore(
                cityId = cityId,
                countyId = countyIndex,
                physicalStoreEnabled = physicalStoreEnabled
            )
            val sortedList = list?.toUiModel(currentState.checkoutAddress.currentLocation)?.sortedBy { it.distance }

            val store = if (sortedList?.size == 1)
                sortedList.first()
            else
                null

            setCheckoutState {
                // isNoPickupStore is true for both a null and an empty list. With two or more
                // stores, store is null here, so any earlier selection is cleared.
                it.copy(
                    checkoutAddress = it.checkoutAddress.copy(
                        inStockStores = sortedList,
                        showStoreNotFound = sortedList.isNullOrEmpty(),
                        selectedStore = store,
                    )
                )
            }
            store?.let {
            // Only a lone, auto-selected store triggers the click-and-collect call. A missing
            // first name goes through safeGet, while a missing surname or phone is sent as an
            // empty string.
            setClickAndCollectAddress(
                storeId = store.id ?: "",
                addressFirstName = uiState.value.checkoutAddress.userName.safeGet(),
                addressLastName = uiState.value.checkoutAddress.userLastName ?: "",
                addressMobilePhone = uiState.value.checkoutAddress.userPhoneNumber ?: ""
            )
            }
        }, onError = {
            setCheckoutState {
                // Failure also ends the delivery-type transition early, instead of waiting for the
                // delayed reset in onDeliveryTypeChange.
                it.copy(loadingStates = it.loadingStates.copy(isLoading = false))
            }
        }, onCompleted = {
            setCheckoutEvent(CheckoutEvent.FocusPickupStoreList)
        })
    } else {
        // Pickup-point branch: same county rule as above, but the result is not tied to the user's
        // location and is sorted alphabetically by name.
        checkoutLaunch(call = {
            var countyIndex: String? = null
            val districtKey = currentState.checkoutAddress.districts?.firstOrNull {
                it.cityId == countyId
            }?.key
            // A district keyed "0" is the "all districts" entry, so no county filter is sent
            if (districtKey != "0") {
                countyIndex = countyId
            }
            val response = checkoutRepo.getProductStockForPickUp(
                cityId = cityId,
                countyId = countyIndex
            )

            val list = response?.toUiModel()
            val sortedList = list?.sortedBy { it.storeName }
            val store = if (sortedList?.size == 1)
                sortedList.first()
            else
                null
            setCheckoutState {
                it.copy(
                    checkoutAddress = it.checkoutAddress.copy(
                        inStockStores = sortedList,
                        showStoreNotFound = sortedList.isNullOrEmpty(),
                        selectedStore = store,
                    )
                )
            }
            if (store != null) {
                // A lone pickup point is submitted only when the user info is already valid.
                // Otherwise it stays selected without a request and the address state is not
                // recomputed until a later call such as onSelectedStoreChange.
                if (uiState.value.checkoutAddress.isPickupUserInfoValid()) {
                    // Unlike the parameterless overload, a missing FIN code is sent here as an
                    // empty string rather than null.
                    setPickupPointAddress(
                        cityId,
                        store.id ?: "",
                        uiState.value.checkoutAddress.userName.safeGet(),
                        uiState.value.checkoutAddress.userLastName ?: "",
                        uiState.value.checkoutAddress.userPhoneNumber ?: "",
                        uiState.value.checkoutAddress.userFinCode ?: ""
                    )
                }
            }

        }, onError = {
            setCheckoutState {
                it.copy(loadingStates = it.loadingStates.copy(isLoading = false))
            }
        }, onCompleted = {
            setCheckoutEvent(CheckoutEvent.FocusPickupStoreList)
        })
    }
}

/**
 * Loads the cities that have physical stores for the country in the saved culture model, using an
 * empty id if there is none. isStore ties the list to the delivery type current when the request
 * runs.
 */
fun CheckoutViewModel.getCitiesPhysicalStore() {
    checkoutLaunch(call = {
        val response = checkoutRepo.getCitiesPhysicalStore(
            id = settingsPref.getCultureModel()?.countryId ?: "",
            isTurkey = currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store
        )
        setCheckoutState {
            it.copy(checkoutAddress = it.checkoutAddress.copy(cities = response.data))
        }
    })
}

/**
 * Switches the delivery type. It marks the matching cargo entry as selected
 * and optimistically marks the address valid. It then sends the new order
 * type and, depending on the type, re-sends the saved customer address, loads cities and checks
 * location permission, or re-submits an already chosen store or pickup point.
 */
@SuppressLint("CheckResult")
fun CheckoutViewModel.onDeliveryTypeChange(deliveryType: DeliveryTypeEnum) {
    setCheckoutState {
        it.copy(
            checkoutAddress = it.checkoutAddress.copy(
                selectedDeliveryType = deliveryType,
                cargoList = it.checkoutAddress.cargoList?.map { item ->
                    item.copy(isSelected = item.deliveryTypeEnum == deliveryType)
                }
            ),
            checkoutValidationStateByOrder = it.checkoutValidationStateByOrder.copy(
                isAddressOk = true
            )
        )
    }
    // Reads selectedDeliveryType from state, so the state update above has to happen first.
    setShoppingCartOrderType()
    if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Address && currentState.checkoutAddress.selectedAddress != null) {
        setCustomerAddress()
    }
    if (deliveryType == DeliveryTypeEnum.Store || deliveryType == DeliveryTypeEnum.PickupPoint) {
        // Cities are fetched only while the list is null or empty, so later switches between Store
        // and PickupPoint keep the first list and skip the permission check.
        if (currentState.checkoutAddress.cities.isNullOrEmpty()) {
            getCitiesPhysicalStore()
            checkLocationPermission()
        }
    }
    // A store kept from earlier is re-submitted for Store delivery, because the order type has
    // just been changed on the server.
    if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store && currentState.checkoutAddress.selectedStore != null) {
        setClickAndCollectAddress(
            storeId = currentState.checkoutAddress.selectedStore?.id.safeGet(),
            addressFirstName = currentState.checkoutAddress.userName.safeGet(),
            addressLastName = currentState.checkoutAddress.userLastName.safeGet(),
            addressMobilePhone = currentState.checkoutAddress.userPhoneNumber.safeGet()
        )
    }
    if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint && currentState.checkoutAddress.isPickupUserInfoValid()) {
        setPickupPointAddress()
    }

}

/**
 * Picking a store submits it at once. Click-and-collect is always sent for Store type; the
 * pickup-point address is sent only once the pickup user info is valid.
 */
fun CheckoutViewModel.onSelectedStoreChange(model: InStockStoreUiModel) {
    setCheckoutState {
        it.copy(
            checkoutAddress = it.checkoutAddress.copy(
                selectedStore = model
            )
        )
    }
    if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store) {
        setClickAndCollectAddress(
            storeId = model.id ?: "",
            addressFirstName = currentState.checkoutAddress.userName.safeGet(),
            addressLastName = currentState.checkoutAddress.userLastName.safeGet(),
            addressMobilePhone = currentState.checkoutAddress.userPhoneNumber.safeGet()
        )
    }
    if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint && currentState.checkoutAddress.isPickupUserInfoValid()) {
        setPickupPointAddress()
    }

}

/**
 * Clears the selected store.
 */
fun CheckoutViewModel.onChangeStore() {
    setCheckoutState {
        it.copy(
            checkoutAddress = it.checkoutAddress.copy(
                selectedStore = null
            )
        )
    }
}

/**
 * Reloads saved addresses unless on the scan-and-go page, where only onCompleted runs. The bill
 * checkbox comes from the argument if given, otherwise from the mapped value, defaulting to true
 * through safeGetTrue. onSuccess runs only when mapping yields an address. On completion,
 * onCompleted runs first, then any selected address is re-sent. Coming from onResume, success then
 * reloads payment types and the order summary, and a pay-on-delivery selection is re-checked.
 */
fun CheckoutViewModel.getAddressList(
    orderIndex: Int? = 0,
    onSuccess: () -> Unit = {},
    isComeFromOnResume: Boolean? = false,
    newAddressId: String? = null,
    isBillAddressChecked: Boolean? = null,
    onCompleted: () -> Unit = {}
) {
    if (!currentState.isScanAndGoPage) {
        // Only the onResume path raises the loading overlay and the transition flag, but the end
        // of completeFunc clears both for every caller.
        if (isComeFromOnResume == true)
            setCheckoutState {
                it.copy(loadingStates = it.loadingStates.copy(isLoading = true))
            }
        checkoutLaunch(call = {
            val response = checkoutRepo.getAddressList(orderIndex)
            val address = response?.toUiModel(
                checkoutAddress = currentState.checkoutAddress,
                newAddressId = newAddressId
            )
            if (address != null) {
                setCheckoutState {
                    it.copy(
                        checkoutAddress = address.copy(
                            isBillAddressChecked = isBillAddressChecked
                                ?: address.isBillAddressChecked.safeGetTrue()
                        ),
                        checkoutValidationStateByOrder = it.checkoutValidationStateByOrder.copy(
                            isAddressOk = true
                        ),
                        newAddressId = newAddressId
                    )
                }
                onSuccess()
            }
        }, onCompleted = {
            onCompleted()
            Timber.d("GuestAddressErrorLog:: selectedAddress: ${currentState.checkoutAddress.selectedAddress}")
            if (currentState.checkoutAddress.selectedAddress != null) {
                setCustomerAddress(onSuccess = {
                    if (isComeFromOnResume.safeGetFalse()) {
                        getPaymentTypeList(false) {
                            getOrderSummary()
                        }
                    }
                }, onCompleted = {
                    Timber.d("GuestAddressErrorLog:: isComeFromOnResume: ${isComeFromOnResume} isPayOnDeliverySelected: ${currentState.payOnDelivery.isPayOnDeliverySelected}")
                    if (isComeFromOnResume.safeGetFalse() && currentState.payOnDelivery.isPayOnDeliverySelected) {
                        onCheckOnDelivery()
                    }
                })
            }
            viewModelScope.launch {
                setCheckoutState {
                    it.copy(loadingStates = it.loadingStates.copy(isLoading = false))
                }
            }
        })
    } else {
        onCompleted()
    }
}

/**
 * These setters only write the field and make no request, so the user details reach the server
 * through later store, pickup-point or delivery-type actions.
 */
fun CheckoutViewModel.setName(newName: String) {
    setCheckoutState {
        it.copy(checkoutAddress = it.checkoutAddress.copy(userName = newName))
    }
}

fun CheckoutViewModel.setSurname(lastName: String) {
    setCheckoutState {
        it.copy(checkoutAddress = it.checkoutAddress.copy(userLastName = lastName))
    }
}

fun CheckoutViewModel.setFinCode(code: String) {
    setCheckoutState {
        it.copy(checkoutAddress = it.checkoutAddress.copy(userFinCode = code))
    }
}

fun CheckoutViewModel.setPhoneNumber(phone: String) {
    setCheckoutState {
        it.copy(checkoutAddress = it.checkoutAddress.copy(userPhoneNumber = phone))
    }
}

/**
 * selectedDeliveryType is copied over unchanged, so only currentLocation changes. getStoreList and
 * getNearStores read this location when mapping stores, so it has to be set before those fetches
 * to affect distances.
 */
fun CheckoutViewModel.setCurrentLatLng(currentLatLng: LatLng) {
    setCheckoutState {
        it.copy(
            checkoutAddress = it.checkoutAddress.copy(
                selectedDeliveryType = currentState.checkoutAddress.selectedDeliveryType,
                currentLocation = currentLatLng
            )
        )
    }
}

/**
 * Checks only that something is selected for the current type: a delivery address for Address, or
 * a store for Store and PickupPoint. Pickup user info is not checked. Scan-and-go always passes,
 * and any other delivery type fails.
 */
fun CheckoutViewModel.validateAddress(): Boolean {
    if (currentState.isScanAndGoPage) return true
    var isValidData = false
    when (currentState.checkoutAddress.selectedDeliveryType) {
        DeliveryTypeEnum.Address -> {
            if (currentState.checkoutAddress.selectedAddress != null) {
                isValidData = true
            }
        }

        DeliveryTypeEnum.Store -> {
            if (currentState.checkoutAddress.selectedStore != null) {
                isValidData = true
            }
        }

        DeliveryTypeEnum.PickupPoint -> {

            if (currentState.checkoutAddress.selectedStore != null) {
                isValidData = true
            }

        }

        else -> {}
    }
    return isValidData
}

/**
 * Only updates state; nothing is sent to the server for the bill address here.
 */
fun CheckoutViewModel.onSelectedBillAddressChange(address: Address) {

    setCheckoutState {
        it.copy(checkoutAddress = it.checkoutAddress.copy(selectedBillAddress = address))
    }
}

/**
 * Moves the chosen address to the top of the saved list, flags it as the only selected one, stores
 * its city name in settings and makes it the delivery address with the loading flag raised. It
 * then sends it through setCustomerAddress; on success it refreshes the order summary and then the
 * payment types, both with updateField true.
 */
fun CheckoutViewModel.onSelectedAddressChange(address: Address) {
    val addressResponse = currentState.checkoutAddress
    val addressIndex: Int? = addressResponse.addressList?.toMutableList()
        ?.indexOfFirst { it.id == address.id }
    // An address that is not in the list is ignored.
    if (addressIndex == -1) return
    // Works on a copy of the list. For example, [A, B, C] with C chosen gives index 2 and then [C,
    // A, B].
    val list = addressResponse.addressList?.toMutableList() ?: arrayListOf()
    // Move the chosen address to the top of the list
    list.add(0, list.removeAt(addressIndex ?: 0))
    // map is used only for its side effect. toMutableList copies references, so the isSelected
    // flags change on the same Address objects the old list holds.
    list.map {
        if (it.id == address.id) it.isSelected = true
        else it.isSelected = false
    }
    settingsPref.setLastSelectedCheckoutCity(address.cityName)

    setCheckoutState {
        it.copy(
            loadingStates = it.loadingStates.copy(isLoading = true),
            checkoutAddress = addressResponse.copy(
                addressList = list,
                selectedAddress = address
            ),
            checkoutValidationStateByOrder = it.checkoutValidationStateByOrder.copy(
                isAddressOk = true
            )
        )
    }

    setCustomerAddress(
        onSuccess = {
            getOrderSummary(isAddressLoading = true) {
                getPaymentTypeList(isValidateFocusActive = true)
            }
        }
    )


}

/**
 * Sends the billing id, the delivery address id and the first cargo id as the order address, but
 * only when both address ids are non-empty. Otherwise onCompleted runs at once and no request is
 * made. On a failed response, the error is shown in a dialog and the loading, payment-loading and
 * transition flags are cleared. onSuccess runs only on success.
 */
fun CheckoutViewModel.setCustomerAddress(
    onSuccess: () -> Unit = {},
    onCompleted: () -> Unit = {}
) {
    if (currentState.checkoutAddress.billingAddressId.isNotEmpty() && !currentState.checkoutAddress.selectedAddress?.id.isNullOrEmpty()) {
        checkoutLaunch(call = {
            val response = checkoutRepo.setCustomerOrderAddress(
                billingAddressId = currentState.checkoutAddress.billingAddressId,
                shippingAddressId = currentState.checkoutAddress.selectedAddress?.id.safeGet(),
                cargoLocationId = currentState.checkoutAddress.firstCargoId.safeGet()
            )
            if (response.isSuccess) {
                onSuccess()
            } else {
                handlePaymentError(response.friendlyMessage ?: response.exception)
                setCheckoutState {
                    it.copy(
                        loadingStates = it.loadingStates.copy(isLoading = false)
                    )
                }
            }
        }, onCompleted = {
            onCompleted()
        })
    } else onCompleted()
}

/**
 * Sends the current delivery type's guid as the cart order type. In completeFunc it refreshes the
 * order summary and then the payment types.
 */
@SuppressLint("CheckResult")
fun CheckoutViewModel.setShoppingCartOrderType() {
    checkoutLaunch(call = {
        checkoutRepo.setShoppingCartOrderType(id = currentState.checkoutAddress.selectedDeliveryType.guid)
    }, onCompleted = {
        getOrderSummary(true) {
            getPaymentTypeList(false)
        }
    })
}

/**
 * Forces Address as the order type. getOrderSummary starts inside the request after the call
 * returns, and the response is kept as the lambda's result.
 */
fun CheckoutViewModel.setShoppingCartOrderTypeAddress() {
    checkoutLaunch(call = {
        val response =
            checkoutRepo.setShoppingCartOrderType(id = DeliveryTypeEnum.Address.guid)
        getOrderSummary()
        response
    })
}

/**
 * Same Address order type without a summary refresh; the caller's onCompleted is passed straight
 * through as completeFunc.
 */
fun CheckoutViewModel.setInitShoppingCartOrderType(onCompleted: () -> Unit = {}) {
    checkoutLaunch(call = {
        checkoutRepo.setShoppingCartOrderType(id = DeliveryTypeEnum.Address.guid)
    },
        onCompleted = onCompleted)
}

/**
 * Queries stores near a point, showing progress and hiding the no-store message while it runs. On
 * success, stores are mapped with currentLocation, the delivery type becomes type, and
 * isNoPickupStore follows an empty or null result. Failure shows the no-store state, and
 * completion clears isProgressing again.
 */
fun CheckoutViewModel.getNearStores(
    data: ApiParameterList,
    type: DeliveryTypeEnum
) {
    setCheckoutState {
        it.copy(
            checkoutAddress = currentState.checkoutAddress.copy(
                showStoreNotFound = false,
                nearStoreLoading = true
            )
        )
    }

    checkoutLaunch(call = {
        val response = checkoutRepo.getNearStores(
            data
        )
        setCheckoutState {
            val list =
                response?.data.toUiModel(currentState.checkoutAddress.currentLocation)
            it.copy(
                checkoutAddress = currentState.checkoutAddress.copy(
                    inStockStores = list,
                    selectedDeliveryType = type,
                    showStoreNotFound = list.isNullOrEmpty(),
                    nearStoreLoading = false
                )
            )
        }
    }, onError = {
        setCheckoutState {
            it.copy(
                checkoutAddress = currentState.checkoutAddress.copy(
                    showStoreNotFound = true,
                    nearStoreLoading = false
                )
            )
        }
    }, onCompleted = {
        setCheckoutState {
            it.copy(
                checkoutAddress = currentState.checkoutAddress.copy(
                    nearStoreLoading = false
                )
            )
        }
    })
}

/**
 * When stores are already listed, the list is cleared with a spinner and, after 500 ms, the
 * no-store state is shown without any request. Otherwise a box around the event location is built
 * and the stores inside it are loaded for event.type.
 */
fun CheckoutViewModel.onGetNearbyStore(
    event: CheckoutEvent.GetNearbyStore
) {
    if (!currentState.checkoutAddress.inStockStores.isNullOrEmpty()) {
        setCheckoutState {
            it.copy(
                checkoutAddress = currentState.checkoutAddress.copy(
                    inStockStores = null,
                    showStoreNotFound = false,
                    nearStoreLoading = true
                )
            )
        }
        viewModelScope.launch {
            delay(500)
            setCheckoutState {
                it.copy(
                    checkoutAddress = currentState.checkoutAddress.copy(
                        inStockStores = null,
                        showStoreNotFound = true,
                        nearStoreLoading = false
                    )
                )
            }
        }
        return
    }
    // The returned map is read by the keys farLeft, nearLeft, farRight and nearRight; each value
    // is a pair with latitude first and longitude second.
    val boundingCoordinates = calculateBoundingCoordinates(
        event.location.latitude,
        event.location.longitude,
        10.0
    )
    // A corner missing from the map is sent as the text "null", because toString is called on a
    // nullable value.
    val bbox = listOf(
        ApiParameter(
            "mapLat",
            event.location.latitude.safeGet().toString()
        ),
        ApiParameter(
            "mapLng",
            event.location.longitude.safeGet()
                .toString()
        ),
        ApiParameter(
            "farLeftLat",
            boundingCoordinates["farLeft"]?.first.toString()
        ),
        ApiParameter(
            "nearLeftLat",
            boundingCoordinates["nearLeft"]?.first.toString()
        ),
        ApiParameter(
            "farLeftLng",
            boundingCoordinates["farLeft"]?.second.toString()
        ),
        ApiParameter(
            "nearLeftLng",
            boundingCoordinates["nearLeft"]?.second.toString()
        ),
        ApiParameter(
            "farRightLat",
            boundingCoordinates["farRight"]?.first.toString()
        ),
        ApiParameter(
            "nearRightLat",
            boundingCoordinates["nearRight"]?.first.toString()
        ),
        ApiParameter(
            "farRightLng",
            boundingCoordinates["farRight"]?.second.toString()
        ),
        ApiParameter(
            "nearRightLng",
            boundingCoordinates["nearRight"]?.second.toString()
        ),
    )
    getNearStores(
        ApiParameterList(bbox), type = event.type
    )
}
