/*
 * Backs the store-selection step of checkout: on creation it reads prefilled contact details from
 * the saved state, builds the validation rules and phone-mask settings for the region, loads the
 * cities that have physical stores and checks location permission. UI events arrive through
 * onTriggerEvent. Each handler either changes the immutable state with setState/copy or starts a
 * repository call whose result is written back the same way. The selection is layered: a city
 * loads its districts and the city-wide store stock, and a district narrows that stock. The map
 * path looks up stores near a coordinate instead. Every coroutine reads and writes the shared
 * currentState, so a later response replaces the store list set by an earlier one.
 */
package com.zenlelor.checkout.checkoutselectstore

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.util.calculateBoundingCoordinates
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The prefilled contact values come from SavedStateHandle under the keys read in initializeScreen.
 * Region rules come from ContentManager and the culture model.
 */
class CheckoutSelectStoreViewModel @Inject constructor(
    private val checkoutRepo: ICheckoutRepository,
    private val settingsPref: ISettingsSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val permissionManager: PermissionManager,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<CheckoutSelectStoreState, CheckoutSelectStoreEvent>() {

    /**
     * Starts from default state values. Everything region-specific is filled in by
     * initializeScreen.
     */
    override fun createInitialState(): CheckoutSelectStoreState {
        return CheckoutSelectStoreState()
    }

    /**
     * Runs at construction, so the saved-state prefill and region settings are read only once for
     * the lifetime of this view model.
     */
    init {
        initializeScreen()
    }

    /**
     * Single consolidated initialization - fetches all initial data and sets up validation
     */
    private fun initializeScreen() {
        val modalListText =  listOf("checkout.store.list".localRemote(), "checkout.store.map".localRemote())
        val prefillName = savedStateHandle.get<String>("prefillUserName")
        val prefillSurname = savedStateHandle.get<String>("prefillUserLastName")
        val prefillPhone = savedStateHandle.get<String>("prefillUserPhone")
        // The contact form is required when any of the three prefilled values is missing or blank.
        // For example, a name and surname with a blank phone still set needsUserInfo to true.
        val needsUserInfo = prefillName.isNullOrBlank() || prefillSurname.isNullOrBlank() || prefillPhone.isNullOrBlank()

        // Both culture checks are taken once here and stored in state, so later code reads the
        // stored flags rather than the culture model.
        val isTurkeyCultureModel = settingsPref.getCultureModel()?.isTurkey== true
        val isEgyptCultureModel = settingsPref.getCultureModel()?.isEgypt== true

        val currentPhoneNumberPlaceHolder = ContentManager.getPhoneNumberMask()
        val currentPhoneNumberMaskValue = ContentManager.getPhoneNumberMask(isTurkeyCultureModel.not())
        val currentPhoneNumberRegex =  ContentManager.getPhoneNumberRegex()
        // The region's fixed phone length wins when it is positive. Otherwise the limit is the
        // count of '#' in the mask, so a mask "(###) ### ## ##" gives 10.
        val currentPhoneNumberPlaceHolderLimit = if (ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet() > 0){
            ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet()
        }else{
            ContentManager.getPhoneNumberMask().safeGet().count { it == '#' }
        }
        // Egypt gets two more characters than the placeholder limit, so the 10 from the example
        // above becomes 12 there.
        val currentPhoneNumberMaskLimit = if (isEgyptCultureModel){
            currentPhoneNumberPlaceHolderLimit+2
        }else{
            currentPhoneNumberPlaceHolderLimit
        }
        // The display mask shows every digit slot as 'x' instead of '#'.
        val phone = currentPhoneNumberPlaceHolder.replace("#","x")

        // Each validate lambda returns true when the text is in error. The rules are checked with
        // any() when leaving the screen. Name and surname share the same rule set: empty text, a
        // length outside 2..30, or a trimmed value that fails the region's name pattern. For
        // example, "A" fails only the length rule, because the pattern rule runs only for lengths
        // 2..30.
        setState {
            copy(
                tabList = modalListText,
                needsUserInfo = needsUserInfo,
                userName = InputValue(text = prefillName.orEmpty()),
                userLastName = InputValue(text = prefillSurname.orEmpty()),
                userPhoneNumber = InputValue(text = prefillPhone.orEmpty()),
                userNameValidationList = listOf(
                    TextValidation(message = "name.v.notvalid".localRemote(), validate = { it.isEmpty() }),
                    TextValidation(
                        message = "name.v.notvalid".localRemote(),
                        validate = {
                            if (it.isNotEmpty()) it.length < 2 || it.length >= 31 else false
                        }),
                    TextValidation(
                        message = "name.v.notvalid.regex".localRemote(),
                        validate = {
                            if (it.isNotEmpty()) it.length >= 2 && it.length < 31 && !it.trim()
                                .matches(regex = Regex(pattern = ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty())) else false
                        })
                ),
                userLastNameValidationList = listOf(
                    TextValidation(message = "lastname.v.notvalid".localRemote(), validate = { it.isEmpty() }),
                    TextValidation(
                        message = "lastname.v.notvalid".localRemote(),
                        validate = {
                            if (it.isNotEmpty()) it.length < 2 || it.length >= 31 else false
                        }),
                    TextValidation(
                        message = "lastname.v.notvalid.regex".localRemote(),
                        validate = {
                            if (it.isNotEmpty()) it.length >= 2 && it.length < 31 && !it.trim()
                                .matches(regex = Regex(pattern = ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty())) else false
                        })
                ),
                userPhoneNumberValidationList = listOf(
                    TextValidation(message = "mobilephone.v.empty".localRemote(),
                        validate = {
                            validatePhoneNumber(
                                number = it,
                                phonePlaceHolder = currentPhoneNumberPlaceHolder,
                                phoneRegex = currentPhoneNumberRegex
                            )
                        },
                    )
                ),
                phoneNumberMask = phone,
                phonePlaceHolder = currentPhoneNumberPlaceHolder,
                phoneMask = currentPhoneNumberMaskValue,
                phoneNumberRegex = currentPhoneNumberRegex,
                phoneMaxLength = currentPhoneNumberMaskLimit,
                isTurkey = isTurkeyCultureModel,
                isEgypt = isEgyptCultureModel,
                isFinCodeEnabled = checkFinCodeEnabled()
            )
        }

        // Both calls start their own coroutines, so the city list and the permission result can
        // arrive in either order.
        getCitiesPhysicalStore()
        checkLocationPermission()
    }

    private fun checkFinCodeEnabled(): Boolean {
        // The elvis binds tighter than ==, so a non-null region setting decides on its own. Only
        // when it is null does the result fall back to whether the culture is Azerbaijan.
        return ContentManager.regionsSettingModel?.addressFinCodeEnabled ?: settingsPref.getCultureModel()?.isAzerbaijan == true
    }

    override fun onTriggerEvent(event: CheckoutSelectStoreEvent) {
        when (event) {
            is CheckoutSelectStoreEvent.OnFinCodeChange -> onFinCodeChange(finCode = event.finCode)
            is CheckoutSelectStoreEvent.OnBackPress -> setEvent(event = event)
            is CheckoutSelectStoreEvent.OnBackPressWithArgs -> {
                // When the form is required, the back-with-arguments event is only emitted if
                // every rule for all three fields passes. Otherwise nothing is emitted and the
                // screen stays open.
                if (currentState.needsUserInfo) {
                    val nameShowsError = currentState.userName.isError()
                    val lastNameShowsError = currentState.userLastName.isError()
                    val phoneShowsError = currentState.userPhoneNumber.isError()

                    // The rules are re-run on the current text here instead of trusting the
                    // per-field error flags. This catches fields the user never touched.
                    val hasNameError = currentState.userNameValidationList.any { it.validate(currentState.userName.text) }
                    val hasLastNameError = currentState.userLastNameValidationList.any { it.validate(currentState.userLastName.text) }
                    val hasPhoneError = currentState.userPhoneNumberValidationList.any { it.validate(currentState.userPhoneNumber.text) }

                    if (!hasNameError && !hasLastNameError && !hasPhoneError) {
                        setEvent(
                            event.copy(
                                userName = currentState.userName.text,
                                userLastName = currentState.userLastName.text,
                                userPhoneNumber = currentState.userPhoneNumber.text
                            )
                        )
                    }
                } else {
                    // Without the form, the prefilled values are passed back unchanged and without
                    // validation.
                    setEvent(
                        event.copy(
                            userName = currentState.userName.text,
                            userLastName = currentState.userLastName.text,
                            userPhoneNumber = currentState.userPhoneNumber.text
                        )
                    )
                }
            }

            is CheckoutSelectStoreEvent.SetSelectedCity -> setSelectedCity(city = event.city)
            is CheckoutSelectStoreEvent.SetSelectedDistrict -> setSelectedDistrict(district = event.district)
            is CheckoutSelectStoreEvent.GetStoreList -> {
                getStoreList(
                    cityId = event.cityId,
                    countyId = event.countyId,
                    physicalStoreEnabled = event.physicalStoreEnabled,
                    type = event.type
                )
            }

            is CheckoutSelectStoreEvent.OnSelectedStoreChange -> onSelectedStoreChange(store = event.store)
            is CheckoutSelectStoreEvent.OnCheckLocationPermission -> checkLocationPermission()
            is CheckoutSelectStoreEvent.SetLocation -> setLocation(location = event.location)
            is CheckoutSelectStoreEvent.SetLocationState -> setLocationState(locationState = event.enabled)
            is CheckoutSelectStoreEvent.GetNearbyStore -> onGetNearbyStore(
                location = event.location, type = event.type
            )

            is CheckoutSelectStoreEvent.SetModalType -> setModalType(type = event.type)
            is CheckoutSelectStoreEvent.SetStoreTabIndex -> setStoreTabIndex(tabIndex = event.index)
            is CheckoutSelectStoreEvent.OnUserNameChanged ->{
                // Text changes only store the new InputValue. No validation runs until the
                // back-with-arguments event.
                setState {
                    copy(userName = event.value)
                }
            }
            is CheckoutSelectStoreEvent.OnUserLastNameChanged ->{
                setState {
                    copy(userLastName = event.value)
                }
            }
            is CheckoutSelectStoreEvent.OnUserPhoneChanged ->{
                setState {
                    copy(userPhoneNumber = event.value)
                }
            }
        }
    }

    private fun onFinCodeChange(finCode: String) {
        // Input longer than 7 characters is ignored, and the previous value is kept. Typing an
        // eighth character therefore leaves the field at its first seven.
        if (finCode.length <= 7) {
            setState { copy(finCode = finCode) }
        }
    }

    /**
     * Fetches the cities that have physical stores for the culture's country. A null data field
     * becomes an empty list, and the loading flag is cleared on both the success and the error
     * path.
     */
    private fun getCitiesPhysicalStore() {
        launch(block = {
            setState { copy(isLoading = true) }
            val countryId: String = settingsPref.getCultureModel()?.countryId.orEmpty()
            val response = checkoutRepo.getCitiesPhysicalStore(id = countryId, isTurkey = true)
            setState { copy(isLoading = false, cities = response.data ?: emptyList()) }
        }, onError = {
            setState { copy(isLoading = false) }
        })
    }

    /**
     * Replaces the district list and clears the selected district once the response arrives. This
     * happens after setSelectedCity has already reset the rest of the selection.
     */
    private fun getDistricts(cityId: String, physicalStoreEnabled: Boolean = true) {
        launch(block = {
            val response = checkoutRepo.getDistrictsPhysicalStore(cityId = cityId, physicalStoreEnabled = physicalStoreEnabled, true)
            val districtList = mutableListOf<CityDistrict>()
            if (settingsPref.getCultureModel()?.isTurkey == true) {
                // For Turkey an "all" entry is put first. It carries an empty id, which
                // setSelectedDistrict later passes on as the countyId.
                districtList.add(CityDistrict(cityId = "", cityName = "all".localRemote(), null))
            }
            districtList.addAll(response.data ?: emptyList())
            setState { copy(districts = districtList, selectedDistrict = null) }
        })
    }

    private fun setSelectedCity(city: CityDistrict) {
        // The district request is started before the state reset, but it runs asynchronously. Its
        // own setState then clears selectedDistrict again when it completes.
        getDistricts(cityId = city.cityId.orEmpty())
        setState {
            copy(
                selectedCity = city,
                selectedDistrict = null,
                inStockStores = null,
                selectedStore = null,
                selectedTabIndex = 0,
                deliveryModalType = DeliveryModalTypeEnum.NONE,
            )
        }
        // Choosing a city immediately lists stock for the whole city with no county filter, always
        // as the Store delivery type.
        getStoreList(cityId = city.cityId.orEmpty(), countyId = null, type = DeliveryTypeEnum.Store)
    }

    private fun setSelectedDistrict(district: CityDistrict) {
        setState {
            copy(selectedDistrict = district, selectedTabIndex = 0, deliveryModalType = DeliveryModalTypeEnum.NONE)
        }
        // The city id comes from the stored selection, so a district chosen before any city sends
        // an empty city id.
        getStoreList(
            cityId  = currentState.selectedCity?.cityId.orEmpty(),
            countyId = district.cityId,
            type = DeliveryTypeEnum.Store
        )
    }

    /**
     * Both delivery types end in the same list of UI models. Only the Store path passes the
     * current location to toUiModel. The selected store is always cleared, because the list it
     * came from has been replaced.
     */
    private fun getStoreList(cityId:String,countyId:String?, physicalStoreEnabled: Boolean = true, type: DeliveryTypeEnum) {
        launch(block = {
            setState { copy(isLoading = true) }
            val response = if (type == DeliveryTypeEnum.Store) {
                // currentLocation is read when the response converts, not when the request starts.
                // A location set in between is therefore used.
                val response = checkoutRepo.getProductStockForStore(cityId = cityId, countyId = countyId, physicalStoreEnabled = physicalStoreEnabled)
                response?.toUiModel(currentLatLng = currentState.currentLocation)
            } else {
                val response = checkoutRepo.getProductStockForPickUp(cityId = cityId, countyId = countyId)
                response?.toUiModel()
            }
            setState {
                copy(
                    isLoading = false,
                    inStockStores = response,
                    selectedStore = null,
                    showStoreNotFound = response.isNullOrEmpty()
                )
            }
        }, onError = {
            setState { copy(isLoading = false, showStoreNotFound = true) }
        })
    }

    private fun onSelectedStoreChange(store: InStockStoreUiModel){
        setState { copy(selectedStore = store) }
    }

    /**
     * Uses viewModelScope directly, so this call has no onError branch. Granted sets
     * isPermissionGranted to true, and both denied states set it to false.
     */
    private fun checkLocationPermission(){
        viewModelScope.launch {
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.GRANTED -> setState { copy(isPermissionGranted = true) }
                PermissionStatusEnum.DENIED,
                PermissionStatusEnum.PERMANENTLY_DENIED -> setState { copy(isPermissionGranted = false) }
            }
        }
    }

    private fun setLocation(location: LatLng) {
        setState { copy(currentLocation = location) }
    }

    private fun setLocationState(locationState: Boolean) {
        // This writes isLocationEnabled, a separate state field from the isPermissionGranted that
        // checkLocationPermission sets.
        setState { copy(isLocationEnabled = locationState) }
    }

    /**
     * Nearby lookup runs only when no store list is shown. If a list is already present, it is
     * cleared, a loading flag shows for 500 ms, and then the empty-state flag is raised without
     * any request.
     */
    private fun onGetNearbyStore(location: LatLng, type: DeliveryTypeEnum) {
        if (currentState.inStockStores.isNullOrEmpty()){
            // Builds a box about 10 km around the location. Each corner is read from the returned
            // map as a pair, with first as latitude and second as longitude.
            val geoFence = calculateBoundingCoordinates(
                lat = location.latitude,
                lng = location.longitude,
                distanceKm = 10.0
            )

            // A corner missing from the map turns into the text "null", since toString on a null
            // Double? yields that string.
            val bundle = listOf(
                ApiParameter(key = "mapLat", value = location.latitude.safeGet().toString()),
                ApiParameter(key = "mapLng", value = location.longitude.safeGet().toString()),
                ApiParameter(key = "farLeftLat", value = geoFence["farLeft"]?.first.toString()),
                ApiParameter(key = "nearLeftLat", value = geoFence["nearLeft"]?.first.toString()),
                ApiParameter(key = "farLeftLng", value = geoFence["farLeft"]?.second.toString()),
                ApiParameter(key = "nearLeftLng", value = geoFence["nearLeft"]?.second.toString()),
                ApiParameter(key = "farRightLat", value = geoFence["farRight"]?.first.toString()),
                ApiParameter(key = "nearRightLat", value = geoFence["nearRight"]?.first.toString()),
                ApiParameter(key = "farRightLng", value = geoFence["farRight"]?.second.toString()),
                ApiParameter(key = "nearRightLng", value = geoFence["nearRight"]?.second.toString()),
            )
            getNearStores(data = ApiParameterList(apiParameters = bundle), type = type)
        }else{
            setState { copy(inStockStores = null, showStoreNotFound = false, nearStoreLoading = true) }
            viewModelScope.launch {
                delay(500)
                setState { copy(inStockStores = null, showStoreNotFound = true, nearStoreLoading = false) }
            }
        }
    }

    private fun getNearStores(data: ApiParameterList, type: DeliveryTypeEnum) {
        // The loading flag is raised before the coroutine starts, so the UI shows it without
        // waiting for dispatch.
        setState { copy(showStoreNotFound = false, nearStoreLoading = true) }
        // The response is converted with the current location, the same as the city-based Store
        // path. onFinally clears the loading flag again after either branch.
        launch(block = {
            val response = checkoutRepo.getNearStores(data = data)
            val nearbyStores = response?.data?.toUiModel(currentLatLng = currentState.currentLocation)
            setState {
                copy(
                    inStockStores = nearbyStores,
                    selectedStore = null,
                    showStoreNotFound = nearbyStores.isNullOrEmpty(),
                    nearStoreLoading = false
                )
            }
        }, onError = {
            setState { copy(showStoreNotFound = true, nearStoreLoading = false) }
        }, onCompleted = {
            setState { copy(nearStoreLoading = false) }
        })
    }

    private fun setModalType(type: DeliveryModalTypeEnum) {
        setState { copy(deliveryModalType = type) }
    }

    private fun setStoreTabIndex(tabIndex: Int) {
        setState { copy(selectedTabIndex = tabIndex) }
    }

    /**
     * Validates phone number against region-specific format
     * @param number The phone number to validate
     * @param phonePlaceHolder The format mask, where '#' and '$' stand for the digits of the number
     * @param phoneRegex The regex pattern for validation
     * @return true if phone number is INVALID, false if valid
     */
    private fun validatePhoneNumber(
        number: String,
        phonePlaceHolder: String,
        phoneRegex: String
    ): Boolean {
        // Builds a formatted string by walking the placeholder and then matches it against the
        // region regex. Every other character is copied and counted in fixedCharCount. A
        // '#' or '$' takes the digit at index - fixedCharCount. For example, placeholder "0 (###)"
        // with number "532" gives "0 (532)".
        var formattedNumber = ""
        var index = 0
        // Placeholder characters that do not consume a digit of the number
        var fixedCharCount = 0
        phonePlaceHolder.forEach {
            if (Character.isDigit(it)) {
                fixedCharCount++
                formattedNumber += it
            } else {
                if (it == '(' || it == ')' || it == ' ') {
                    fixedCharCount++
                    formattedNumber += it
                } else if (it == '#' || it == '$') {
                    val numberIndex = index - fixedCharCount
                    // When the number runs out, the slot character itself is kept. A short number
                    // therefore leaves '#' or '$' in the built string.
                    if (number.length > numberIndex)
                        formattedNumber += number[numberIndex]
                    else
                        formattedNumber += it
                } else {
                    fixedCharCount++
                    formattedNumber += it
                }
            }
            index++
        }
        // The result is inverted to match the TextValidation convention, where true means the
        // field is in error.
        return !formattedNumber.matches(Regex(pattern = phoneRegex))
    }

}
