/*
 * View model of the add-or-edit address form. It opens with the region settings and validation
 * rules from init() (AddressFormViewModelExt), and with the saved address when the route carries
 * one. Text events replace one field each; picker events load the list for the chosen level
 * (country, region, city, county, district, street) and a pick fills that level and clears the
 * levels below it. Saving validates every enabled field, then asks for an SMS code for the
 * mobile phone when the server sends one, and finally adds or updates the address; the success
 * dialog carries the server's message and the saved id.
 */
package com.zenlelor.profile.addressform.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.address.repository.IAddressRepository
import com.zenlelor.network.address.responsemodel.CargoCountryResponseModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.network.address.responsemodel.CountyResponseModel
import com.zenlelor.network.address.responsemodel.DistrictResponseModel
import com.zenlelor.network.address.responsemodel.RegionCityResponseModel
import com.zenlelor.network.address.responsemodel.RegionCountryResponseModel
import com.zenlelor.network.address.responsemodel.StreetResponseModel
import com.zenlelor.network.phoneconfirmationsms.repository.PhoneConfirmationSmsRepository
import com.zenlelor.profile.addressform.AddressFormModalStateEnum
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.profile.addressform.AddressFormViewEvent
import com.zenlelor.profile.addressform.AddressFormViewState
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import timber.log.Timber

// Invoice type ids of the address service: corporate and individual.
internal const val CORPORATE_INVOICE_TYPE_ID = "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad"
/**
 * invoiceTypeId() falls back to this id for any invoice type that is not the localized "Corporate"
 * label, so an empty or unrecognised selection is saved as individual.
 */
internal const val INDIVIDUAL_INVOICE_TYPE_ID = "f23f2a57-86f7-4883-8f45-8047931f86f3"

/**
 * The address repository serves both the picker lists and the final save, while the SMS repository
 * only sends the confirmation code. Unlike the other dependencies, settingSharedPref is internal,
 * so code outside the class in the same module can reach it; here it also supplies the fallback
 * country id.
 */
class AddressFormViewModel @Inject constructor(
    private val addressRepository: IAddressRepository,
    private val phoneConfirmationRepository: PhoneConfirmationSmsRepository,
    internal val settingSharedPref: ISettingsSharedPref,
    private val savedStateHandle: SavedStateHandle,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
) : BaseViewModel<AddressFormViewState, AddressFormViewEvent>() {

    // Set when a pick should move the focus on to the next text field; the screen clears it.
    var nextFocus by mutableStateOf(false)

    // Three minutes for the SMS code; each tick goes to handleTimerValues.
    private val countDownTimer = CountDownTimerManager(
        60 * 3, viewModelScope, AddressFormViewModelCountDownTimerHandler(this)
    )

    /**
     * This default state is only the starting point: the init block then adds the checkout flag,
     * the saved address and the result of init() on top of it.
     */
    override fun createInitialState(): AddressFormViewState = AddressFormViewState()

    init {
        // The checkout flag is copied into state before init() runs, so anything built from
        // currentState afterwards already includes it.
        val isComeFromCheckout = savedStateHandle.get<Boolean>("isComeFromCheckout").safeGetFalse()
        // The route carries the address to edit as JSON; a missing or unreadable one opens an
        // empty form.
        val savedAddress = savedStateHandle.get<String>("addressUpdateModel")
            ?.takeIf { it.isNotBlank() }
            ?.let {
                try {
                    // ignoreUnknownKeys lets the decode accept JSON fields that
                    // NavAddressUpdateModel does not declare; malformed JSON still throws and is
                    // caught below.
                    Json { ignoreUnknownKeys = true }.decodeFromString(NavAddressUpdateModel.serializer(), it)
                } catch (e: Exception) {
                    Timber.e(e, "AddressFormViewModel:: addressUpdateModel")
                    // A null result skips the saved-address step, and the form keeps the empty
                    // defaults.
                    null
                }
            }
        setState { copy(isComeFromCheckout = isComeFromCheckout) }
        if (savedAddress != null) {
            // This step must come before init(), because the comment below relies on init() seeing
            // fields that setSavedStateHandle copied from the saved address.
            setState { setSavedStateHandle(this, savedAddress) }
        }
        // init() reads the firm tax number that the saved address may have set.
        val initial = init()
        // The lambda ignores its receiver and installs the value init() returned as the whole
        // state. Any field set between computing initial and this line would be lost, and nothing
        // runs in between.
        setState { initial }
        if (currentState.mobileAddressVisibleCountry) {
            // With open = false this only fills cargoCountryList, so the country list is ready
            // before the user taps the picker, and no sheet appears on entry.
            loadCargoCountries(open = false)
        }
    }

    override fun onTriggerEvent(event: AddressFormViewEvent) {
        // Every event is handled on the spot. OnBack is passed through setEvent as a one-shot
        // event for the screen, and the save event starts validation before any network call.
        when (event) {
            AddressFormViewEvent.OnSaveButtonClicked -> onSaveClicked()
            is AddressFormViewEvent.OnBack -> setEvent(event)
            is AddressFormViewEvent.OnNameChanged -> setState { copy(name = event.name) }
            is AddressFormViewEvent.OnAddressTitleChanged -> setState { copy(addressTitle = event.addressTitle) }
            is AddressFormViewEvent.OnLastnameChanged -> setState { copy(lastname = event.lastname) }
            is AddressFormViewEvent.OnMobilePhoneChanged -> setState { copy(mobilePhone = event.mobilePhone) }
            is AddressFormViewEvent.OnFatherNameChanged -> setState { copy(fatherName = event.fatherName) }
            is AddressFormViewEvent.OnFinCodeChanged -> setState { copy(finCode = event.finCode) }
            is AddressFormViewEvent.OnStreetFreeTextChanged -> setState { copy(streetFreeText = event.street) }
            is AddressFormViewEvent.OnPostCodeChanged -> setState { copy(postCode = event.postCode) }
            is AddressFormViewEvent.OnCityFreeTextChanged -> setState { copy(cityFreeText = event.city) }
            is AddressFormViewEvent.OnHouseChanged -> setState { copy(house = event.house) }
            is AddressFormViewEvent.OnFlatChanged -> setState { copy(flat = event.flat) }
            is AddressFormViewEvent.OnAddressDetailChanged -> setState { copy(addressDetail = event.addressDetail) }
            is AddressFormViewEvent.OnInvoiceTypeSelected -> setState { copy(invoiceType = event.invoiceType) }
            is AddressFormViewEvent.OnFirmNameChanged -> setState { copy(firmName = event.firmName) }
            is AddressFormViewEvent.OnFirmTaxNumberChanged -> setState { copy(firmTaxNumber = event.firmTaxNumber) }
            is AddressFormViewEvent.OnFirmPostOfficeChanged -> setState { copy(firmPostOffice = event.firmPostOffice) }
            is AddressFormViewEvent.OnModalSelectionVisible -> openPicker(event.addressAddPickerModalStateEnum)
            is AddressFormViewEvent.OnModalSelected -> onPicked(event.value)
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Forwards the screen view to the Firebase service unchanged.
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    fun clearModalState() {
        // Closes whatever dialog is open and clears its error. Unlike onDialogDismiss, it leaves
        // the timer and the typed SMS code alone.
        setState { copy(modalState = AddressFormModalStateEnum.Unknown, errorMessage = "") }
    }

    fun onDialogDismiss() {
        // Pausing stops further ticks from updating timeLeft while no dialog shows them.
        countDownTimer.pauseTimer()
        // Clearing smsCode means a later save that skips the dialog sends an empty code instead of
        // the one typed here.
        setState { copy(modalState = AddressFormModalStateEnum.Unknown, errorMessage = "", smsCode = "") }
    }

    fun onSmsContinueClicked(code: String) {
        // The code has to be in state before saveAddress runs, because saveAddress reads smsCode
        // from currentState. The old dialog error is cleared so it does not survive the retry.
        setState { copy(smsCode = code, errorMessage = "") }
        saveAddress()
    }

    fun onSmsRepeatClicked() {
        // Requests a fresh code. If the server reports it sent one, sendSmsCode restarts the timer
        // and empties both the code and the dialog error.
        sendSmsCode()
    }

    fun handleTimerValues(value: Int): Job = viewModelScope.launch {
        // Stores each tick value as timeLeft for the SMS dialog to display.
        setState { copy(timeLeft = value) }
    }

    /**
     * The choice rests on comparing the displayed label with the localized "Corporate" text. For
     * example, if invoiceType holds exactly localRemote("Corporate"), the corporate id is
     * returned; any other text, including an empty one, gives the individual id.
     */
    private fun invoiceTypeId(): String =
        if (currentState.invoiceType == localRemote("Corporate")) CORPORATE_INVOICE_TYPE_ID else INDIVIDUAL_INVOICE_TYPE_ID

    private fun onSaveClicked() {
        // The invoice type id is passed to validateAll. Each message the validator reports through
        // the callback is also tagged in Insider as a shipping-info error.
        val hasError = currentState.validateAll(invoiceTypeId()) { message ->
            insiderService.tagShippingInfoErrorEvent(message)
        }
        // Any validation error stops the flow here, so no SMS request or save is made.
        if (hasError) return
        sendSmsCode()
    }

    // The server decides whether the number needs a code: when it sends none, the address is
    // saved at once.
    private fun sendSmsCode() {
        setState { copy(isLoading = true) }
        // This flag marks the case where saveAddress takes over the loading indicator. The
        // completion callback then leaves isLoading alone, and saveAddress's own completion clears
        // it.
        var saving = false
        launch({
            val result = phoneConfirmationRepository.sendPhoneConfirmationSms(currentState.mobilePhone.text)
            // There are three outcomes. Success with isSmsSend true opens the dialog; success
            // without it, for example when data is null or the flag is false, saves at once;
            // failure shows an error.
            if (result.isSuccess && result.data?.isSmsSend.safeGetFalse()) {
                // The countdown starts only when a code was actually sent, and saveAddress pauses
                // it again on success.
                countDownTimer.startTimer()
                // The dialog opens with an empty code and no error, so a resend also wipes what
                // was typed before.
                setState { copy(modalState = AddressFormModalStateEnum.SmsDialog, errorMessage = "", smsCode = "") }
            } else if (result.isSuccess) {
                // This must be set before saveAddress runs, so the completion callback does not
                // switch off the loading state that the save has just turned on.
                saving = true
                saveAddress()
            } else {
                // The friendly message is preferred, then the exception text, then an empty
                // string. showError decides whether the message goes into the dialog or a
                // snackbar.
                showError(result.friendlyMessage ?: result.exception.orEmpty())
            }
        }, onError = { showError(it.message.orEmpty()) }, onCompleted = { if (!saving) setState { copy(isLoading = false) } })
    }

    private fun saveAddress() {
        setState { copy(isLoading = true) }
        launch({
            // The state is read once, so every field sent comes from the same snapshot even if
            // events arrive during the request.
            val state = currentState
            // Firm name, tax number and post office are sent only for corporate addresses.
            // Otherwise they are blanked, so firm text typed before switching to individual is not
            // saved.
            val corporate = invoiceTypeId() == CORPORATE_INVOICE_TYPE_ID
            // Levels that were never picked are sent as empty ids. The country falls back to the
            // culture's country id from settings, just as countryId() does.
            val result = addressRepository.addAddress(
                id = state.id,
                addressTypeId = state.addressTypeId,
                name = state.name.text,
                lastname = state.lastname.text,
                fatherName = state.fatherName.text,
                countryId = state.selectedCargoCountry?.id ?: settingSharedPref.cultureModel?.countryId.orEmpty(),
                regionCountryId = state.selectedRegionCountry?.id.orEmpty(),
                regionCityId = state.selectedRegionCity?.id.orEmpty(),
                cityId = state.selectedCity?.id.orEmpty(),
                countyId = state.selectedCounty?.id.orEmpty(),
                districtId = state.selectedDistrict?.id.orEmpty(),
                streetId = state.selectedStreet?.id.orEmpty(),
                cityFreeText = state.cityFreeText.text,
                streetFreeText = state.streetFreeText.text,
                flat = state.flat.text,
                house = state.house.text,
                addressDetail = state.addressDetail.text,
                mobilePhone = state.mobilePhone.text,
                addressTitle = state.addressTitle.text,
                invoiceTypeId = invoiceTypeId(),
                firmName = if (corporate) state.firmName.text else "",
                firmTaxNumber = if (corporate) state.firmTaxNumber.text else "",
                firmPostOffice = if (corporate) state.firmPostOffice.text else "",
                smsCode = state.smsCode,
                postalCode = state.postCode.text,
                finCode = state.finCode.text
            )
            if (result.isSuccess) {
                // After a successful save the code is no longer needed, so the countdown stops.
                countDownTimer.pauseTimer()
                setState {
                    // For an add, the id returned by the server replaces the state id; when data
                    // is null, the existing id is kept. The dialog text is the server's message,
                    // or else the localized "address.updated" or "address.added" chosen by isEdit.
                    copy(
                        id = result.data ?: id,
                        modalState = AddressFormModalStateEnum.SuccessDialog,
                        errorMessage = result.friendlyMessage ?: localRemote(if (isEdit) "address.updated" else "address.added")
                    )
                }
            } else {
                // A failure while the SMS dialog is open, such as a wrong code, is shown inside
                // the dialog through showError.
                showError(result.friendlyMessage ?: result.exception.orEmpty())
            }
        }, onError = { showError(it.message.orEmpty()) }, onCompleted = { setState { copy(isLoading = false) } })
    }

    // Inside the SMS dialog the error is shown in the dialog; otherwise as a snackbar.
    private fun showError(message: String) {
        // During the first sendSmsCode call the dialog is not open yet, so request errors there
        // appear as a snackbar.
        if (currentState.modalState == AddressFormModalStateEnum.SmsDialog) {
            setState { copy(errorMessage = message) }
        } else {
            SnackBarManager.showSnackBar(SnackBarData(message, false))
        }
    }

    /**
     * Returns the picked cargo country, else the culture's country from settings, else an empty
     * string. The region and city lookups build on it.
     */
    private fun countryId(): String =
        currentState.selectedCargoCountry?.id ?: settingSharedPref.cultureModel?.countryId.orEmpty()

    private fun openPicker(type: AddressFormPickerModalStateEnum) {
        // Unknown closes the sheet and clears its rows without a network call or loading state.
        if (type == AddressFormPickerModalStateEnum.Unknown) {
            setState { copy(addressBottomSheetEnum = type, modalItems = emptyList()) }
            return
        }
        setState { copy(isLoading = true) }
        launch({
            // The parent selections are read once, before any list request, so every branch
            // filters by the same snapshot.
            val state = currentState
            // Each branch stores the fetched list in its own state field and maps it to pairs of
            // label and model. The model is what comes back in OnModalSelected, and onPicked
            // dispatches on its type. A result without data gives an empty list, so the sheet
            // opens with no rows rather than an error.
            val items: List<Pair<String, Any>> = when (type) {
                AddressFormPickerModalStateEnum.Country -> {
                    val list = addressRepository.getCargoCountries().data.orEmpty()
                    setState { copy(cargoCountryList = list) }
                    list.map { it.countryName.orEmpty() to it }
                }
                AddressFormPickerModalStateEnum.RegionCountry -> {
                    val list = addressRepository.getCountryRegions(countryId()).data.orEmpty()
                    setState { copy(regionCountryList = list) }
                    list.map { it.regionName.orEmpty() to it }
                }
                AddressFormPickerModalStateEnum.RegionCity -> {
                    // Region cities are filtered by both the country and the picked region
                    // country, whose id is empty if none was picked.
                    val list = addressRepository.getRegionCities(countryId(), state.selectedRegionCountry?.id.orEmpty()).data.orEmpty()
                    setState { copy(regionCityList = list) }
                    list.map { it.cityName.orEmpty() to it }
                }
                AddressFormPickerModalStateEnum.City -> {
                    val list = addressRepository.getCities(countryId()).data.orEmpty()
                    setState { copy(cityList = list) }
                    list.map { it.cityName.orEmpty() to it }
                }
                AddressFormPickerModalStateEnum.County -> {
                    // Counties hang off either kind of city: the plain city is used when set,
                    // otherwise the region city.
                    val cityId = state.selectedCity?.id ?: state.selectedRegionCity?.id
                    val list = addressRepository.getCountries(cityId.orEmpty()).data.orEmpty()
                    setState { copy(countyList = list) }
                    list.map { it.countyName.orEmpty() to it }
                }
                AddressFormPickerModalStateEnum.District -> {
                    val list = addressRepository.getDistricts(state.selectedCounty?.id.orEmpty()).data.orEmpty()
                    setState { copy(districtList = list) }
                    list.map { it.districtName.orEmpty() to it }
                }
                AddressFormPickerModalStateEnum.Street -> {
                    val list = addressRepository.getStreets(state.selectedDistrict?.id.orEmpty()).data.orEmpty()
                    setState { copy(streetList = list) }
                    list.map { it.streetName.orEmpty() to it }
                }
                // The early return above already handles Unknown; this branch only keeps the when
                // exhaustive.
                AddressFormPickerModalStateEnum.Unknown -> emptyList()
            }
            // The sheet type and its rows are set together, only after the list has loaded.
            setState { copy(addressBottomSheetEnum = type, modalItems = items) }
        }, onError = { showError(it.message.orEmpty()) }, onCompleted = { setState { copy(isLoading = false) } })
    }

    // A pick fills its level and clears every level below it, then closes the sheet.
    private fun onPicked(value: Any) {
        // Dispatch is on the runtime type of the picked model. For example, picking a county keeps
        // the city and region city, sets the county text, and nulls the district and street along
        // with their fields.
        when (value) {
            is CargoCountryResponseModel -> setState {
                // The cargo country is the top level, so picking it resets every level below, both
                // the region branch and the city branch.
                copy(
                    selectedCargoCountry = value, country = InputValue(value.countryName.orEmpty()),
                    selectedRegionCountry = null, countryRegion = InputValue(""),
                    selectedRegionCity = null, regionCity = InputValue(""),
                    selectedCity = null, city = InputValue(""),
                    selectedCounty = null, county = InputValue(""),
                    selectedDistrict = null, district = InputValue(""),
                    selectedStreet = null, street = InputValue("")
                )
            }
            is RegionCountryResponseModel -> setState {
                copy(
                    selectedRegionCountry = value, countryRegion = InputValue(value.regionName.orEmpty()),
                    selectedRegionCity = null, regionCity = InputValue(""),
                    selectedCounty = null, county = InputValue(""),
                    selectedDistrict = null, district = InputValue(""),
                    selectedStreet = null, street = InputValue("")
                )
            }
            is RegionCityResponseModel -> setState {
                copy(
                    selectedRegionCity = value, regionCity = InputValue(value.cityName.orEmpty()),
                    selectedCounty = null, county = InputValue(""),
                    selectedDistrict = null, district = InputValue(""),
                    selectedStreet = null, street = InputValue("")
                )
            }
            is CityResponseModel -> setState {
                copy(
                    selectedCity = value, city = InputValue(value.cityName.orEmpty()),
                    selectedCounty = null, county = InputValue(""),
                    selectedDistrict = null, district = InputValue(""),
                    selectedStreet = null, street = InputValue("")
                )
            }
            is CountyResponseModel -> setState {
                copy(
                    selectedCounty = value, county = InputValue(value.countyName.orEmpty()),
                    selectedDistrict = null, district = InputValue(""),
                    selectedStreet = null, street = InputValue("")
                )
            }
            is DistrictResponseModel -> setState {
                copy(
                    selectedDistrict = value, district = InputValue(value.districtName.orEmpty()),
                    selectedStreet = null, street = InputValue("")
                )
            }
            is StreetResponseModel -> {
                // Street is the last level, so there is nothing below it to clear.
                setState { copy(selectedStreet = value, street = InputValue(value.streetName.orEmpty())) }
                // Only a street pick moves focus on, because the free-text fields come after the
                // pickers.
                nextFocus = true
            }
        }
        // The sheet closes after any pick, including a value of an unmatched type, which changes
        // no field.
        setState { copy(addressBottomSheetEnum = AddressFormPickerModalStateEnum.Unknown, modalItems = emptyList()) }
    }

    private fun loadCargoCountries(open: Boolean) {
        // Unlike openPicker, this does not touch isLoading, and with open = true it also opens the
        // country sheet with the same label-and-model rows.
        launch({
            val list = addressRepository.getCargoCountries().data.orEmpty()
            setState { copy(cargoCountryList = list) }
            if (open) setState { copy(addressBottomSheetEnum = AddressFormPickerModalStateEnum.Country, modalItems = list.map { it.countryName.orEmpty() to it }) }
        })
    }
}
