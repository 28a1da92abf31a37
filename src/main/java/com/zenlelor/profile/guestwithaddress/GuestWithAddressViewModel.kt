/*
 * View model of the guest checkout form: an email plus a delivery address. It opens with the
 * region's field switches and validation rules, keeps one field per text event, loads the picker
 * lists level by level (country, region, city, county, district, street) and clears the lower
 * levels on a pick. Saving validates the enabled fields, asks for an SMS code when the server sends
 * one, then posts the guest address; on success it stores the guest email and sends
 * OnGuestWithAddressSuccess, after which the screen goes on to checkout with the cart JSON.
 */
package com.zenlelor.profile.guestwithaddress

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.constants.CommonConstants
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.address.repository.IAddressRepository
import com.zenlelor.network.address.responsemodel.CargoCountryResponseModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.network.address.responsemodel.CountyResponseModel
import com.zenlelor.network.address.responsemodel.DistrictResponseModel
import com.zenlelor.network.address.responsemodel.RegionCityResponseModel
import com.zenlelor.network.address.responsemodel.RegionCountryResponseModel
import com.zenlelor.network.address.responsemodel.StreetResponseModel
import com.zenlelor.network.phoneconfirmationsms.repository.IPhoneConfirmationSmsRepository
import com.zenlelor.profile.addressform.AddressFormModalStateEnum
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Invoice type ids of the address service: corporate and individual.
private const val CORPORATE_INVOICE_TYPE_ID = "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad"
/**
 * Any invoice label other than the localized "Corporate" resolves to this id, so the initial
 * localized "individual" label and any unknown label are both sent as individual.
 */
private const val INDIVIDUAL_INVOICE_TYPE_ID = "f23f2a57-86f7-4883-8f45-8047931f86f3"

/**
 * Holds the whole form in one immutable state that it replaces through setState copies, reading it
 * back through currentState. Repository calls run inside the base class's launch helper, which
 * takes the work block together with onError and onCompleted handlers. The SMS countdown, the
 * guest email store and the analytics services are used only on the save path.
 */
class GuestWithAddressViewModel @Inject constructor(
    private val addressRepository: IAddressRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val settingSharedPref: ISettingsSharedPref,
    private val savedStateHandle: SavedStateHandle,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val phoneConfirmationRepository: IPhoneConfirmationSmsRepository,
) : BaseViewModel<GuestWithAddressViewState, GuestWithAddressViewEvent>() {

    // Set when a pick should move the focus on to the next text field; the screen clears it.
    var nextFocus by mutableStateOf(false)

    /**
     * Starts from 60 * 3 = 180. Each value it reports goes through handleTimerValues into
     * timeLeft. It starts when the server says a code was sent, and pauses when the dialog is
     * dismissed or the save succeeds.
     */
    private val countDownTimer = CountDownTimerManager(60 * 3, viewModelScope, ::handleTimerValues)

    /**
     * Returns the defaults only; init then overwrites the navigation arguments, rules and region
     * switches in one setState.
     */
    override fun createInitialState(): GuestWithAddressViewState = GuestWithAddressViewState()

    init {
        // The region settings and culture are read once here for the switch flags. Several
        // validation lambdas below read ContentManager again when they run, so they see the
        // settings in effect at validation time.
        val regions = ContentManager.regionsSettingModel
        val culture = settingSharedPref.cultureModel
        val isTurkey = culture?.isTurkey.safeGetTrue()
        // A missing or zero setting falls back to 25. For example, a setting of 40 gives 40, and 0
        // gives 25. The same value caps the firm name rule and is exposed as
        // addressFirmNameMaxLength.
        val firmNameMaxLength = if (regions?.addressFirmNameMaxLength.safeGet() == 0) 25 else regions?.addressFirmNameMaxLength.safeGet()
        // This is a lambda, not a value, so the region's name pattern is compiled on each check
        // and never captured at init.
        val nameRegex = { Regex(ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()) }
        // Same rule set as the address form: empty, 2..30 characters, then the region's pattern.
        fun nameRules(key: String) = listOf(
            TextValidation(localRemote("$key.v.notvalid")) { it.isEmpty() },
            TextValidation(localRemote("$key.v.notvalid")) { (it.length < 2 || it.length >= 31) && it.isNotEmpty() },
            TextValidation(localRemote("$key.v.notvalid.regex")) {
                // The three rules split the input by length, so only one can report. An empty
                // string trips the first rule, "A" or a 31-character string trips the second, and
                // only lengths 2 to 30 reach the pattern, which is matched against the trimmed
                // text. The father name list drops the first rule, so an empty father name passes
                // all of its rules.
                it.isNotEmpty() && it.length in 2..30 && !nameRegex().matches(it.trim())
            },
        )
        // The three navigation arguments come from the SavedStateHandle keys. The email is
        // prefilled from the guest email that a previous successful save stored.
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean>("isFullScreen").safeGetFalse(),
                isComeFromCheckout = savedStateHandle.get<Boolean>("isComeFromCheckout").safeGetFalse(),
                shoppingCartCheckoutModelJson = savedStateHandle.get<String>("shoppingCartCheckoutModelJson"),
                email = InputValue(authSharedPref.customerGuestEmail.orEmpty()),
                invoiceType = localRemote("individual"),
                emailValidationList = listOf(
                    TextValidation(localRemote("email.v.notvalid")) {
                        // Regex.matches needs the whole input to match, so a valid address
                        // followed by trailing text is still an error.
                        !Regex(ContentManager.globalSettings?.emailRegex.orEmpty()).matches(it)
                    }
                ),
                nameValidationList = nameRules("name"),
                lastnameValidationList = nameRules("lastname"),
                fatherNameValidationList = nameRules("name").drop(1),
                countryValidationList = listOf(TextValidation(localRemote("country.v.notvalid")) { it.isEmpty() }),
                regionCountryValidationList = listOf(TextValidation(localRemote("region.v.notvalid")) { it.isEmpty() }),
                regionCityValidationList = listOf(TextValidation(localRemote("city.v.notvalid")) { it.isEmpty() }),
                cityValidationList = listOf(TextValidation(localRemote("city.v.notvalid")) { it.isEmpty() }),
                countyValidationList = listOf(TextValidation(localRemote("county.v.notvalid")) { it.isEmpty() }),
                districtValidationList = listOf(TextValidation(localRemote("distrinc.v.notvalid")) { it.isEmpty() }),
                // In Morocco the street is optional.
                streetValidationList = listOf(TextValidation(localRemote("street.v.notvalid")) { !culture?.isMorocco.safeGetFalse() && it.isEmpty() }),
                postalCodeValidationList = listOf(
                    TextValidation(localRemote("postCode.v.notvalid")) {
                        // The settings are fetched when the rule runs, not from the regions
                        // captured at init.
                        val settings = ContentManager.regionsSettingModel
                        // When postalCodeNotRequired is set, the rule never fires. Otherwise both
                        // length and pattern must hold: with a length of 5, "1234" fails on length
                        // alone. Doubled backslashes in the stored pattern are collapsed to single
                        // ones before compiling.
                        !settings?.postalCodeNotRequired.safeGetFalse() &&
                            (it.length != settings?.postalCodeLength.safeGet(CommonConstants.POST_CODE_LEN) ||
                                !it.matches(Regex(settings?.postalCodeRegexPattern.orEmpty().replace("\\\\", "\\"))))
                    }
                ),
                finCodeValidationList = listOf(
                    TextValidation(localRemote("fincode.v.notvalid")) {
                        // The rule is an error unless the text both matches the pattern and has 5
                        // to 7 characters. An eight-character code fails even when the pattern
                        // accepts it.
                        !(it.matches(Regex(ContentManager.regionsSettingModel?.addressFinCodeRegex.orEmpty().replace("\\\\", "\\"))) && it.length in 5..7)
                    }
                ),
                addressDetailValidationList = listOf(
                    TextValidation(localRemote("addres.v.notvalid")) {
                        // The not-required flag comes from the settings captured at init, while
                        // the pattern is read fresh. The text is trimmed before matching, so
                        // leading and trailing spaces are ignored.
                        !regions?.addressTextNotRequired.safeGetFalse() &&
                            !Regex(ContentManager.regionsSettingModel?.customerAddressRegexPattern.orEmpty()).matches(it.trim())
                    }
                ),
                mobilePhoneValidationList = listOf(
                    TextValidation(localRemote("mobilephone.v.empty")) { !isPhoneValid(it) }
                ),
                firmNameValidationList = listOf(
                    TextValidation(localRemote("firmname.v.notvalid")) { it.length !in 2..firmNameMaxLength }
                ),
                firmTaxNumberValidationList = listOf(
                    TextValidation(localRemote("firmtaxnumber.v.notvalid")) {
                        // Both bounds are read when the rule runs. A missing maximum leaves the
                        // range open at Int.MAX_VALUE.
                        val settings = ContentManager.regionsSettingModel
                        // For example, with a minimum of 10 and a maximum of 11, a nine-digit
                        // number is an error and a ten-digit one passes.
                        it.length !in settings?.addressTaxNumberMinLength.safeGet()..(settings?.addressTaxNumberMaxLength ?: Int.MAX_VALUE)
                    }
                ),
                firmPostOfficeValidationList = listOf(
                    TextValidation(localRemote("firmpostoffice.v.notvalid")) {
                        // The minimum is fixed at 2. The maximum comes from the tax office
                        // setting, or is unbounded when that setting is missing.
                        it.length !in 2..(ContentManager.regionsSettingModel?.addressTaxOfficeMaxLength ?: Int.MAX_VALUE)
                    }
                ),
                firmTaxNumberMaxLength = regions?.addressTaxNumberMaxLength ?: Int.MAX_VALUE,
                firmPostOfficeMaxLength = regions?.addressTaxOfficeMaxLength ?: Int.MAX_VALUE,
                addressCountryRegionEnabled = regions?.addressCountryRegionEnabled.safeGetFalse(),
                addressCountyDisabled = regions?.addressCountyDisabled.safeGetFalse(),
                addressDistrictEnable = regions?.addressDistrictEnable.safeGetTrue(),
                addressFatherNameRequired = regions?.addressFatherNameRequired.safeGetFalse(),
                addressFirmNameMaxLength = firmNameMaxLength,
                addressFlatEnabled = regions?.addressFlatEnabled.safeGetFalse(),
                addressHouseEnabled = regions?.addressHouseEnabled.safeGetFalse(),
                addressInvoiceTypeSelectionDisabled = regions?.addressInvoiceTypeSelectionDisabled.safeGetFalse(),
                addressStreetEnable = regions?.addressStreetEnable.safeGetTrue(),
                addressStreetTextEnabled = regions?.addressStreetTextEnabled.safeGetFalse(),
                billingAddressEnabled = regions?.billingAddressEnabled.safeGetTrue(),
                postalCodeNotRequired = regions?.postalCodeNotRequired.safeGetFalse(),
                addressPostalCodeEnabled = regions?.addressPostalCodeEnabled.safeGetFalse(),
                postalCodeLength = regions?.postalCodeLength.safeGet(CommonConstants.POST_CODE_LEN),
                addressCityDisabled = regions?.addressCityDisabled.safeGetFalse(),
                mobileAddressVisibleCountry = regions?.mobileAddressVisibleCountry.safeGetFalse(),
                mobilePhoneFormFieldDisabled = regions?.mobilePhoneFormFieldDisabled.safeGetFalse(),
                addressMobilePhoneIsRequired = regions?.addressMobilePhoneIsRequired.safeGetTrue(),
                addressCityFreeTextEnabled = regions?.addressCityFreeTextEnabled.safeGetFalse(),
                addressNameIsNotRequired = regions?.addressNameIsNotRequired.safeGetFalse(),
                isKazakhstan = culture?.isKazakhstan.safeGetFalse(),
                isAzerbaijan = culture?.isAzerbaijan.safeGetFalse(),
                phoneNumberMask = ContentManager.getPhoneNumberMask(!isTurkey),
                phonePlaceHolder = ContentManager.getPhoneNumberMask(),
                isTurkey = isTurkey,
                isEgypt = culture?.isEgypt.safeGetFalse(),
                isMorocco = culture?.isMorocco.safeGetFalse(),
                phoneNumberRegex = ContentManager.getPhoneNumberRegex(),
                addressCountryRequired = regions?.addressCountryRequired.safeGetFalse(),
                addressRegionRequired = regions?.addressRegionRequired.safeGetFalse(),
                addressCityRequired = regions?.addressCityRequired.safeGetFalse(),
                addressFinCodeEnabled = regions?.addressFinCodeEnabled.safeGetFalse(),
                addressFinCodeRegex = regions?.addressFinCodeRegex.orEmpty(),
                isRightToLeftLanguage = culture?.isRightToLeftLanguage.safeGetFalse()
            )
        }
        // The city field opens only once its list is there, as each lower field does after its pick.
        openPicker(AddressFormPickerModalStateEnum.City, open = false)
    }

    /**
     * Text events only replace one field and run no validation; the rules run only on save. The
     * navigation and success events are passed straight back through setEvent, so the screen
     * receives them as one-off events.
     */
    override fun onTriggerEvent(event: GuestWithAddressViewEvent) {
        when (event) {
            GuestWithAddressViewEvent.OnSaveButtonClicked -> onSaveClicked()
            GuestWithAddressViewEvent.OnNavigateBack,
            GuestWithAddressViewEvent.OnGuestWithAddressSuccess,
            is GuestWithAddressViewEvent.OnNavigate -> setEvent(event)
            is GuestWithAddressViewEvent.OnEmailChanged -> setState { copy(email = event.inputEmailValue) }
            is GuestWithAddressViewEvent.OnNameChanged -> setState { copy(name = event.inputFullNameValue) }
            is GuestWithAddressViewEvent.OnLastnameChanged -> setState { copy(lastname = event.inputLastnameValue) }
            is GuestWithAddressViewEvent.OnFatherNameChanged -> setState { copy(fatherName = event.inputFatherNameValue) }
            is GuestWithAddressViewEvent.OnMobilePhoneChanged -> setState { copy(mobilePhone = event.inputMobilePhone) }
            is GuestWithAddressViewEvent.OnStreetFreeTextChanged -> setState { copy(streetFreeText = event.inputStreetFreeTextValue) }
            is GuestWithAddressViewEvent.OnHouseChanged -> setState { copy(house = event.inputHouseValue) }
            is GuestWithAddressViewEvent.OnFlatChanged -> setState { copy(flat = event.inputFlatValue) }
            is GuestWithAddressViewEvent.OnAddressDetailChanged -> setState { copy(addressDetail = event.inputAddressDetailValue) }
            is GuestWithAddressViewEvent.OnPostCodeChanged -> setState { copy(postCode = event.inputPostCodeValue) }
            is GuestWithAddressViewEvent.OnFinCodeChanged -> setState { copy(finCode = event.inputFinCodeValue) }
            is GuestWithAddressViewEvent.OnAddressTitleChanged -> setState { copy(addressTitle = event.inputAddressTitleValue) }
            is GuestWithAddressViewEvent.OnInvoiceTypeSelected -> setState { copy(invoiceType = event.invoiceTypeValue) }
            is GuestWithAddressViewEvent.OnFirmNameChanged -> setState { copy(firmName = event.inputFirmNameValue) }
            is GuestWithAddressViewEvent.OnFirmTaxNumberChanged -> setState { copy(firmTaxNumber = event.inputFirmTaxNumberValue) }
            is GuestWithAddressViewEvent.OnFirmPostOfficeChanged -> setState { copy(firmPostOffice = event.inputFirmPostOfficeValue) }
            is GuestWithAddressViewEvent.OnNewsletterChanged -> setState { copy(isNewsletterAccepted = event.inputNewsletterValue) }
            // Each contract link becomes a navigation to the web content screen, carrying the
            // content type's ordinal.
            GuestWithAddressViewEvent.OnKvkkClicked -> openContract(WebContentTypeEnum.KVKK)
            GuestWithAddressViewEvent.OnRegisterContractClicked -> openContract(WebContentTypeEnum.REGISTER_CONTRACT)
            // The abroad link opens the subscriber contract info content. The subscriber link
            // below opens the subscriber contract itself.
            GuestWithAddressViewEvent.OnAbroadContractClicked -> openContract(WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT_INFO)
            GuestWithAddressViewEvent.OnSubscriberContractClicked -> openContract(WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT)
            is GuestWithAddressViewEvent.OnModalSelectionVisible -> openPicker(event.modalType)
            is GuestWithAddressViewEvent.OnModalSelected -> onPicked(event.value)
        }
    }

    /**
     * Forwards the screen name and class to the Firebase service unchanged.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    /**
     * Closes the modal and clears its error, but leaves the countdown and the typed SMS code as
     * they are.
     */
    fun clearModalState() {
        setState { copy(modalState = AddressFormModalStateEnum.Unknown, errorMessage = "") }
    }

    /**
     * Unlike clearModalState, this also pauses the countdown and clears the code, so a later save
     * asks for a new code with an empty field.
     */
    fun onDialogDismiss() {
        countDownTimer.pauseTimer()
        setState { copy(modalState = AddressFormModalStateEnum.Unknown, errorMessage = "", smsCode = "") }
    }

    /**
     * The code is stored first because saveGuestAddress reads smsCode from the current state.
     * Clearing the old error lets a new failure show on its own.
     */
    fun onSmsContinueClicked(code: String) {
        setState { copy(smsCode = code, errorMessage = "") }
        saveGuestAddress()
    }

    /**
     * Sends the same request as the first save, so the server may send a new code and restart the
     * countdown, or accept the number and post the address at once.
     */
    fun onSmsRepeatClicked() {
        sendSmsCode()
    }

    /**
     * Each reported value launches a short coroutine in the view model scope that writes it to
     * timeLeft for the dialog.
     */
    private fun handleTimerValues(value: Int): Job = viewModelScope.launch {
        setState { copy(timeLeft = value) }
    }

    /**
     * The screen receives only the enum ordinal, so reordering WebContentTypeEnum changes which
     * page each link opens.
     */
    private fun openContract(type: WebContentTypeEnum) {
        setEvent(GuestWithAddressViewEvent.OnNavigate(NavSources.NavWebContentScreen(type.ordinal)))
    }

    // Fills the placeholder's '#'/'$' slots with the typed digits and matches the phone regex.
    private fun isPhoneValid(number: String): Boolean {
        // The placeholder is rebuilt character by character, with the typed digits put into its
        // slots.
        var result = ""
        // Counts every non-slot character seen so far, so i - literals is the index of the typed
        // digit for a slot. For example, with "(###) ###" and "5551234", slot index 6 has seen
        // three literals, "(", ")" and a space, and takes number[3], which is '1'.
        var literals = 0
        currentState.phonePlaceHolder.forEachIndexed { i, char ->
            when {
                // Digits already present in the placeholder are kept as literals and never filled
                // from the input.
                char.isDigit() || char == '(' || char == ')' || char == ' ' -> {
                    literals++
                    result += char
                }
                // When the input has run out, the slot character itself stays in the result. Input
                // digits beyond the last slot are ignored.
                char == '$' || char == '#' -> result += if (number.length > i - literals) number[i - literals] else char
                else -> {
                    literals++
                    result += char
                }
            }
        }
        // The whole rebuilt string must match the region's phone pattern.
        return result.matches(Regex(currentState.phoneNumberRegex))
    }

    /**
     * The invoice type is held as a display label, so it is mapped back to a service id by
     * comparing it with the localized "Corporate" text.
     */
    private fun invoiceTypeId(): String =
        if (currentState.invoiceType == localRemote("Corporate")) CORPORATE_INVOICE_TYPE_ID else INDIVIDUAL_INVOICE_TYPE_ID

    /**
     * Only the current invoice type's id is passed to validation. Each error message handed to the
     * callback is also tagged to Insider as a shipping info error.
     */
    private fun onSaveClicked() {
        val hasError = currentState.validateAll(invoiceTypeId()) { message ->
            insiderService.tagShippingInfoErrorEvent(message)
        }
        // Any validation error stops here; no SMS request or post is made.
        if (hasError) return
        sendSmsCode()
    }

    // The server decides whether the number needs a code: when it sends none, the address is
    // posted at once.
    private fun sendSmsCode() {
        // The loader is turned on before the request and stays on while the server decides.
        setState { copy(isLoading = true) }
        // Set only when this call hands off to saveGuestAddress. The onCompleted handler then
        // leaves isLoading alone, so the loader stays on while the post is still running; the save
        // clears it when it ends.
        var posting = false
        launch({
            val result = phoneConfirmationRepository.sendPhoneConfirmationSms(currentState.mobilePhone.text)
            // A code was sent: the countdown starts and the SMS dialog opens with an empty code
            // and no error. The address is posted later, from onSmsContinueClicked.
            if (result.isSuccess && result.data?.isSmsSend.safeGetFalse()) {
                countDownTimer.startTimer()
                setState { copy(modalState = AddressFormModalStateEnum.SmsDialog, errorMessage = "", smsCode = "") }
            } else if (result.isSuccess) {
                posting = true
                // No code is needed, so the address is posted with whatever smsCode the state
                // holds.
                saveGuestAddress()
            } else {
                // A friendly message from the server is preferred over the raw exception text.
                showError(result.friendlyMessage ?: result.exception.orEmpty())
            }
        }, onError = { showError(it.message.orEmpty()) }, onCompleted = { if (!posting) setState { copy(isLoading = false) } })
    }

    /**
     * Turns the loader on again in case it was called directly from the SMS dialog.
     */
    private fun saveGuestAddress() {
        setState { copy(isLoading = true) }
        launch({
            // Most fields come from this snapshot. invoiceTypeId and countryId still read
            // currentState when they are called.
            val state = currentState
            // For an individual invoice, the firm name, tax number and post office are sent empty
            // even if text was typed into them.
            val corporate = invoiceTypeId() == CORPORATE_INVOICE_TYPE_ID
            // Levels that were never picked are sent as empty ids. The city and street free texts
            // are sent alongside the picked ids.
            val result = addressRepository.guestWithAddress(
                email = state.email.text,
                newsletter = state.isNewsletterAccepted,
                name = state.name.text,
                lastname = state.lastname.text,
                fatherName = state.fatherName.text,
                countryId = countryId(),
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
                postalCode = state.postCode.text,
                finCode = state.finCode.text,
                smsCode = state.smsCode
            )
            // On success the countdown stops and the guest email is stored for the next form's
            // prefill. The Adjust guest entry event is sent, any SMS dialog is closed, and the
            // screen receives the success event.
            if (result.isSuccess) {
                countDownTimer.pauseTimer()
                authSharedPref.customerGuestEmail = state.email.text
                adjustService.sendGuestEntryEvent()
                setState { copy(modalState = AddressFormModalStateEnum.Unknown, errorMessage = "") }
                setEvent(GuestWithAddressViewEvent.OnGuestWithAddressSuccess)
            } else {
                // Because showError checks the modal, a wrong code shows inside the still-open SMS
                // dialog rather than as a snackbar.
                showError(result.friendlyMessage ?: result.exception.orEmpty())
            }
        }, onError = { showError(it.message.orEmpty()) }, onCompleted = { setState { copy(isLoading = false) } })
    }

    // Inside the SMS dialog the error is shown in the dialog; otherwise as a snackbar.
    private fun showError(message: String) {
        // The check reads the current modal state, so the same failure is placed differently
        // depending on whether the SMS dialog is open.
        if (currentState.modalState == AddressFormModalStateEnum.SmsDialog) {
            setState { copy(errorMessage = message) }
        } else {
            SnackBarManager.showSnackBar(SnackBarData(message, false))
        }
    }

    /**
     * A picked cargo country wins. When none has been picked, the culture's country id is used.
     */
    private fun countryId(): String =
        currentState.selectedCargoCountry?.id ?: settingSharedPref.cultureModel?.countryId.orEmpty()

    // Loads the level's list; open shows it in the picker sheet.
    private fun openPicker(type: AddressFormPickerModalStateEnum, open: Boolean = true) {
        // Unknown only closes the sheet and clears its items, without a request or the loader.
        if (type == AddressFormPickerModalStateEnum.Unknown) {
            setState { copy(addressBottomSheetEnum = type, modalItems = emptyList()) }
            return
        }
        setState { copy(isLoading = true) }
        launch({
            // The parent selections used as query ids are read from this snapshot, taken when the
            // coroutine starts.
            val state = currentState
            // Each entry pairs a label with its model. The model is what OnModalSelected later
            // carries back, and onPicked routes it by its runtime type.
            val items: List<Pair<String, Any>> = when (type) {
                // Each branch also stores the full list in state, so the lists stay in state after
                // the sheet closes.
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
                    // A picked city takes priority; otherwise the region city is used. This lets
                    // the same county level serve both the plain city flow and the region flow.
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
                AddressFormPickerModalStateEnum.Unknown -> emptyList()
            }
            // With open false, only the list is stored and the sheet stays closed. This is how
            // init and the follow-up loads after a pick fetch their lists.
            if (open) setState { copy(addressBottomSheetEnum = type, modalItems = items) }
        }, onError = { showError(it.message.orEmpty()) }, onCompleted = { setState { copy(isLoading = false) } })
    }

    // A pick fills its level and clears every level below it, then closes the sheet.
    private fun onPicked(value: Any) {
        // The branch is chosen by the picked model's type. Each branch writes both the selected
        // model and its display text.
        when (value) {
            is CargoCountryResponseModel -> setState {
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
                // The street is the lowest level, so nothing below it is cleared.
                setState { copy(selectedStreet = value, street = InputValue(value.streetName.orEmpty())) }
                // Tells the screen to move the focus on after the last picker level; the screen
                // resets the flag.
                nextFocus = true
            }
        }
        // The sheet closes after every pick, including a value that no branch above matched.
        setState { copy(addressBottomSheetEnum = AddressFormPickerModalStateEnum.Unknown, modalItems = emptyList()) }
        // Only city, region city and county picks load the next level's list in the background.
        // Other picks load nothing, and the next field fetches its list when its picker is opened.
        when (value) {
            is CityResponseModel, is RegionCityResponseModel -> openPicker(AddressFormPickerModalStateEnum.County, open = false)
            is CountyResponseModel -> openPicker(AddressFormPickerModalStateEnum.District, open = false)
        }
    }
}
