/*
 * Drives the checkout screen where a shopper picks a store or pickup point. All screen data lives
 * in one immutable state, and every step replaces it through setState copies. On construction the
 * class reads prefill values from the SavedStateHandle, builds the name, surname and phone
 * validators and the phone mask data, then loads the city list and checks location permission. UI
 * events enter through onTriggerEvent: choosing a city loads its districts and pickup points,
 * choosing a district narrows the pickup list, and the map path fetches warehouses around a
 * location. Leaving with arguments emits the entered contact details only when every validator
 * passes.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.checkout.model.toUiModelWithDistance
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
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
 * The savedStateHandle is read only once, in initializeScreen, for the three prefill keys; the
 * other dependencies serve the network calls, culture lookups and the permission check.
 */
class CheckoutSelectPickupPointViewModel @Inject constructor(
    private val checkoutRepo: ICheckoutRepository,
    private val settingsPref: ISettingsSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val permissionManager: PermissionManager,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<CheckoutSelectPickupPointState, CheckoutSelectPickupPointEvent>() {

    /**
     * Returns the empty default state; initializeScreen then fills it in from the init block.
     */
    override fun createInitialState(): CheckoutSelectPickupPointState {
        return CheckoutSelectPickupPointState()
    }

    /**
     * Runs once per ViewModel instance, so the prefill, validators and the first loads happen a
     * single time, not on each screen recreation.
     */
    init {
        initializeScreen()
    }

    private fun initializeScreen() {
        val prefillName = savedStateHandle.get<String?>("prefillUserName")
        val prefillLastName = savedStateHandle.get<String?>("prefillUserLastName")
        val prefillPhone = savedStateHandle.get<String?>("prefillUserPhone")
        // Contact fields are shown and checked when any one of the three prefill values is missing
        // or blank, even if the other two are present.
        val needsUserInfo = prefillName.isNullOrBlank() || prefillLastName.isNullOrBlank() || prefillPhone.isNullOrBlank()
        val isInTurkey = settingsPref.getCultureModel()?.isTurkey == true
        val isInEgypt = settingsPref.getCultureModel()?.isEgypt == true
        val placeholderMask = ContentManager.getPhoneNumberMask()
        val mask = ContentManager
            .getPhoneNumberMask(!isInTurkey)
        val regex = ContentManager.getPhoneNumberRegex()
        // A positive fixed length from region settings wins; otherwise the length is the count of
        // '#' slots in the mask, e.g. a mask "(###) ### ## ##" gives 10.
        val phoneLength = if ((ContentManager.regionsSettingModel?.phoneNumberFixLength
                ?: 0) > 0
        ) (ContentManager.regionsSettingModel?.phoneNumberFixLength
            ?: 0) else ContentManager.getPhoneNumberMask()
            .count { char -> char == '#' }
        // Every '#' slot is shown to the user as 'x', e.g. "(###)" becomes "(xxx)".
        val maskPlaceholder = placeholderMask.replace("#", "x")

        // Each validate lambda returns true when the input is invalid, so a matching rule means an
        // error to show. The three name rules never overlap: empty, then wrong length, then a
        // 2..30 length that fails the region regex after trimming.
        setState {
            copy(
                tabList = listOf(
                    localRemote("checkout.store.list"),
                    localRemote("checkout.store.map")
                ),
                userName = InputValue(prefillName ?: ""),
                userLastName = InputValue(prefillLastName ?: ""),
                userPhoneNumber = InputValue(prefillPhone ?: ""),
                needsUserInfo = needsUserInfo,
                userNameValidationList = listOf(
                    TextValidation(
                        message = localRemote("name.v.notvalid"),
                        validate = { name ->
                            name.isEmpty()
                        }
                    ),
                    TextValidation(
                        message = localRemote("name.v.notvalid"),
                        validate = { name ->
                            name.isNotEmpty() && (name.length < 2 || name.length >= 31)
                        }
                    ),
                    TextValidation(
                        message = localRemote("name.v.notvalid.regex"),
                        validate = { name ->
                            name.isNotEmpty() && name.length in 2..30 &&
                                    !name.trim()
                                        .matches(Regex(ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()))
                        }
                    )
                ),
                userLastNameValidationList = listOf(
                    TextValidation(
                        message = localRemote("lastname.v.notvalid"),
                        validate = { name ->
                            name.isEmpty()
                        }
                    ),
                    TextValidation(
                        message = localRemote("lastname.v.notvalid"),
                        validate = { lastName ->
                            lastName.isNotEmpty() && (lastName.length < 2 || lastName.length >= 31)
                        }
                    ),
                    TextValidation(
                        message = localRemote("lastname.v.notvalid.regex"),
                        validate = { lastName ->
                            lastName.isNotEmpty() && lastName.length in 2..30 && !lastName.trim().matches(Regex(ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()))
                        }
                    )
                ),
                userPhoneNumberValidationList = listOf(
                    TextValidation(
                        message = localRemote("mobilephone.v.empty"),
                        validate = { phoneNumber ->
                            validatePhoneNumber(
                                number = phoneNumber,
                                phonePlaceHolder = placeholderMask,
                                regex
                            )
                        }
                    )
                ),
                phonePlaceHolder = maskPlaceholder,
                phoneNumberMask = placeholderMask,
                phoneMask = mask,
                phoneNumberRegex = regex,
                isTurkey = isInTurkey,
                isEgypt = isInEgypt,
                phoneMaxLength = if (isInEgypt) phoneLength + 2 else phoneLength,
                isFinCodeEnabled = checkFinCodeEnabled()
            )
        }
        // Both loads start only after the state above is set, so their results land on a fully
        // initialised state.
        getCitiesPhysicalStore()
        checkLocationPermission()
    }

    /**
     * A region setting, when present, decides alone; only when it is null does an Azerbaijan
     * culture turn the fin code on, and with neither it is off.
     */
    private fun checkFinCodeEnabled(): Boolean {
        return ContentManager.regionsSettingModel?.addressFinCodeEnabled
            ?: settingsPref.getCultureModel()?.isAzerbaijan ?: false
    }

    override fun onTriggerEvent(event: CheckoutSelectPickupPointEvent) {
        when (event) {
            is CheckoutSelectPickupPointEvent.OnBackPress -> {
                setEvent(event)
            }

            is CheckoutSelectPickupPointEvent.OnBackPressWithArgs -> {
                // Because each rule returns true on error, any() being false for all three lists
                // means every field passed. If any field fails, no event is emitted and the user
                // stays on the screen.
                if (currentState.needsUserInfo) {
                    currentState.userName.isError()
                    currentState.userLastName.isError()
                    currentState.userPhoneNumber.isError()
                    val isNameValidated =
                        currentState.userNameValidationList.any {
                            it.validate(currentState.userName.text)
                        }
                    val isLastNameValidated =
                        currentState.userLastNameValidationList.any {
                            it.validate(currentState.userLastName.text)
                        }
                    val isPhoneNumberValidated =
                        currentState.userPhoneNumberValidationList.any {
                            it.validate(currentState.userPhoneNumber.text)
                        }
                    if (!isNameValidated && !isLastNameValidated && !isPhoneNumberValidated) {
                        setEvent(
                            event.copy(
                                userName = currentState.userName.text,
                                userLastName = currentState.userLastName.text,
                                userPhoneNumber = currentState.userPhoneNumber.text,
                            )
                        )
                    }
                } else {
                    // When contact info was prefilled, the current texts are passed on without
                    // running the validators.
                    setEvent(
                        event.copy(
                            userName = currentState.userName.text,
                            userLastName = currentState.userLastName.text,
                            userPhoneNumber = currentState.userPhoneNumber.text,
                        )
                    )
                }
            }

            is CheckoutSelectPickupPointEvent.SetSelectedCity -> {
                setSelectedCity(event.city)
            }

            is CheckoutSelectPickupPointEvent.SetSelectedDistrict -> {
                setSelectedDistrict(event.district)
            }

            is CheckoutSelectPickupPointEvent.OnSelectedPickupPointChange -> {
                onSelectedPickupPointChange(event.point)
            }

            is CheckoutSelectPickupPointEvent.OnCheckLocationPermission -> {
                checkLocationPermission()
            }

            is CheckoutSelectPickupPointEvent.SetLocation -> {
                setLocation(event.location)
            }

            is CheckoutSelectPickupPointEvent.SetLocationState -> {
                setLocationState(event.enabled)
            }

            is CheckoutSelectPickupPointEvent.GetNearbyPickupPoints -> {
                onGetNearbyPickupPoints(event.location)
            }

            is CheckoutSelectPickupPointEvent.SetModalType -> {
                setModalType(event.type)
            }

            is CheckoutSelectPickupPointEvent.SetTabIndex -> {
                setTabIndex(event.index)
            }

            is CheckoutSelectPickupPointEvent.OnFinCodeChange -> {
                onFinCodeChange(event.finCode)
            }

            is CheckoutSelectPickupPointEvent.OnUserNameChanged -> {
                setState { copy(userName = event.value) }
            }

            is CheckoutSelectPickupPointEvent.OnUserLastNameChanged -> {
                setState { copy(userLastName = event.value) }
            }

            is CheckoutSelectPickupPointEvent.OnUserPhoneChanged -> {
                setState { copy(userPhoneNumber = event.value) }
            }
        }
    }

    /**
     * Input longer than 7 characters is dropped, not cut, so the state keeps the last accepted
     * value.
     */
    private fun onFinCodeChange(finCode: String) {
        if (finCode.length <= 7) { // Limit to 7 characters
            setState { copy(finCode = finCode) }
        }
    }

    /**
     * The country id comes from the saved culture. On failure only the loading flag is cleared, so
     * any earlier city list stays as it was.
     */
    private fun getCitiesPhysicalStore() {
        launch(
            block = {
                setState { copy(isLoading = true) }
                val countryId =
                    settingsPref.getCultureModel()?.countryId.orEmpty()
                val response = checkoutRepo.getCitiesPhysicalStore(countryId, false)
                setState { copy(isLoading = false, cities = response.data.orEmpty()) }
            },
            onError = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * The response is copied into a new list. Each successful load also clears selectedDistrict,
     * so a district picked before this reply arrives is reset.
     */
    private fun getDistricts(cityId: String, physicalStore: Boolean = true) {
        launch(
            block = {
                val response = checkoutRepo.getDistrictsPhysicalStore(
                    cityId, physicalStore, false
                )
                val districtList = arrayListOf<CityDistrict>()
                districtList.addAll(response.data.orEmpty())
                setState { copy(districts = districtList, selectedDistrict = null) }
            })
    }

    /**
     * Picking a city resets every value that depended on the old city: district, pickup list,
     * selection, tab and open modal.
     */
    private fun setSelectedCity(city: CityDistrict) {
        // Called with physicalStore false, which overrides the parameter's default of true.
        getDistricts(cityId = city.cityId.orEmpty(), false)
        setState {
            copy(
                selectedCity = city,
                selectedDistrict = null,
                pickupPoints = null,
                selectedPickupPoint = null,
                selectedTabIndex = 0,
                deliveryModalType = DeliveryModalTypeEnum.NONE
            )
        }
        // A null county id asks for pickup points across the whole city. This runs at the same
        // time as the district load above.
        getPickupPointList(city.cityId.orEmpty(), null)
    }

    private fun setSelectedDistrict(district: CityDistrict) {
        setState {
            copy(
                selectedDistrict = district,
                selectedTabIndex = 0,
                deliveryModalType = DeliveryModalTypeEnum.NONE
            )
        }
        // The district's cityId is sent as the county id, paired with the city still held in
        // state.
        getPickupPointList(currentState.selectedCity?.cityId.orEmpty(), district.cityId)
    }

    /**
     * Any previous selection is cleared because it may not be in the new list. showNotFound is true
     * for both a null and an empty result.
     */
    private fun getPickupPointList(cityId: String, countyId: String?) {
        launch(
            block = {
                setState { copy(isLoading = true) }
                val response = checkoutRepo.getProductStockForPickUp(cityId, countyId)
                val pickupPoints = response?.toUiModel()
                setState {
                    copy(
                        isLoading = false,
                        pickupPoints = pickupPoints,
                        selectedPickupPoint = null,
                        showNotFound = pickupPoints.isNullOrEmpty()
                    )
                }
            }, onError = {
                setState {
                    // On failure the earlier pickupPoints are kept, but the empty-list flag is
                    // raised.
                    copy(
                        isLoading = false,
                        showNotFound = true
                    )
                }
            })
    }

    private fun onSelectedPickupPointChange(point: InStockStoreUiModel) {
        setState { copy(selectedPickupPoint = point) }
    }

    /**
     * DENIED and PERMANENTLY_DENIED both map to false, so the state does not tell the two apart.
     */
    private fun checkLocationPermission() {
        viewModelScope.launch {
            when (permissionManager.checkLocationPermission()) {
                PermissionStatusEnum.GRANTED -> {
                    setState { copy(isPermissionGranted = true) }
                }

                PermissionStatusEnum.DENIED, PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    setState { copy(isPermissionGranted = false) }
                }
            }
        }
    }

    private fun setLocation(location: LatLng) {
        setState { copy(currentLocation = location) }
    }

    private fun setLocationState(visible: Boolean) {
        setState { copy(isLocationEnabled = visible) }
    }

    /**
     * When a list from a city or district search is showing, it is cleared first, and after a
     * 500 ms spinner the nearby points are requested for the same location.
     */
    private fun onGetNearbyPickupPoints(location: LatLng) {

        if (!currentState.pickupPoints.isNullOrEmpty()) {
            setState {
                copy(
                    pickupPoints = null,
                    showNotFound = false,
                    nearPointLoading = true
                )
            }
            viewModelScope.launch {
                delay(500)
                onGetNearbyPickupPoints(location)
            }
            return
        }

        // The radius of 20,000,000 metres (20,000 km) and the limit of 1000 ask for a single
        // request that covers a very wide area around the given location.
        val parameters = listOf(
            ApiParameter("centerLat", "${location.latitude.safeGet()}"),
            ApiParameter("centerLng", "${location.longitude.safeGet()}"),
            ApiParameter("radiusInMeters", "20000000"),
            ApiParameter("limit", "1000")
        )
        val data = ApiParameterList(parameters)
        getNearPickupPoints(data)
    }

    /**
     * The loading flag is raised before the launch so the spinner shows at once. The finally block
     * makes sure the flag ends false on both the success and the failure path.
     */
    private fun getNearPickupPoints(data: ApiParameterList) {
        setState { copy(showNotFound = false, nearPointLoading = true) }
        launch(
            block = {
                val response = checkoutRepo.getWarehouseListOnMap(data)
                val finalList = response?.data?.toUiModelWithDistance()
                setState {
                    copy(
                        pickupPoints = finalList,
                        selectedPickupPoint = null,
                        showNotFound = finalList.isNullOrEmpty(),
                        nearPointLoading = false
                    )
                }
            },
            onError = {
                setState { copy(showNotFound = true, nearPointLoading = false) }
            },
            onCompleted = {
                setState { copy(nearPointLoading = false) }
            }
        )
    }

    private fun setModalType(type: DeliveryModalTypeEnum) {
        setState { copy(deliveryModalType = type) }
    }

    private fun setTabIndex(index: Int) {
        setState { copy(selectedTabIndex = index) }
    }

    /**
     * Returns true when the number is invalid, to match the TextValidation rule. The number holds
     * only the slot digits, and fixedCharCount counts the literal characters (digits, parentheses,
     * spaces) seen so far, so slot index minus fixedCharCount gives the matching digit. Example:
     * placeholder "(###) ###" with number "5321234" builds "(532) 123". Extra digits are ignored,
     * and a slot without a digit keeps its mask character.
     */
    private fun validatePhoneNumber(
        number: String,
        phonePlaceHolder: String,
        phoneRegex: String
    ): Boolean {
        var fixedCharCount = 0
        var formattedNumber = ""
        // Fills the mask slots ('#' or '$') of the placeholder with the entered digits
        phonePlaceHolder.forEachIndexed { index, c ->
            formattedNumber = if (c.isDigit()) {
                fixedCharCount++
                formattedNumber + c
            } else if ((c == '(' || c == ')' || c == ' ')) {
                fixedCharCount++
                formattedNumber + c
            } else if (c == '#' || c == '$') {
                // When the number is too short, the mask character itself is appended, which
                // leaves the built string incomplete for the regex check.
                if (number.length > index - fixedCharCount)
                    formattedNumber + number[index - fixedCharCount]
                else
                    formattedNumber + c
            } else {
                fixedCharCount++
                formattedNumber + c
            }
            Unit
        }
        // The regex is tested against the rebuilt, masked string, not the raw digits the user
        // typed.
        return formattedNumber.matches(Regex(phoneRegex)).not()
    }
}
