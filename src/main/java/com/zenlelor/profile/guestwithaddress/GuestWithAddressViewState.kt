/*
 * Stops at the first element that matches, so at most one error is reported per call, and an empty
 * iterable returns false without reporting anything.
 */
package com.zenlelor.profile.guestwithaddress

import com.zenlelor.components.input.TextValidation
import timber.log.Timber
import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.constants.CommonConstants
import com.zenlelor.network.address.responsemodel.CargoCountryResponseModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.network.address.responsemodel.CountyResponseModel
import com.zenlelor.network.address.responsemodel.DistrictResponseModel
import com.zenlelor.network.address.responsemodel.RegionCityResponseModel
import com.zenlelor.network.address.responsemodel.RegionCountryResponseModel
import com.zenlelor.network.address.responsemodel.StreetResponseModel
import com.zenlelor.profile.addressform.AddressFormModalStateEnum
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum

/**
 * Returns true if any element matches [predicate]; a matching [TextValidation]
 * has its message logged and reported through [insiderTagShippingInfoErrorEvent].
 */
inline fun <T> Iterable<T>.findError(insiderTagShippingInfoErrorEvent: (string: String) -> Unit, predicate: (T) -> Boolean): Boolean {
	for (element in this) if (predicate(element)) {
		// A matching element of any other type still ends the search, but nothing is logged.
		if(element is TextValidation){
			Timber.d("ShippingInfoLog:: ${element.message}")
			insiderTagShippingInfoErrorEvent(element.message)
		}
		return true
	}
	return false
}

/*
 * An immutable snapshot of a guest address form: the typed inputs, a list of validation rules for
 * each field, the option lists and current selections for the pickers, and flags for each country
 * and setting. The flags decide which fields appear and which are checked. validateAll reads only
 * this snapshot. It first calls isError on every input that is enabled, then runs each enabled
 * field's rule list, logging each failure through Timber and passing its message to the caller's
 * callback. Because every property is a val, any change to the form produces a new instance,
 * normally through copy.
 */
/**
 * Most defaults are empty inputs, empty lists, null selections or false flags, with a few
 * exceptions. The max lengths start at Int.MAX_VALUE, so they impose no limit until a real value
 * is set. postalCodeLength starts at 5. isTurkey starts true while the other country flags start
 * false. addressDistrictEnable, addressStreetEnable, billingAddressEnabled, postalCodeNotRequired
 * and addressMobilePhoneIsRequired also start true. Some flags use a disabling sense instead, such
 * as addressCountyDisabled and addressCityDisabled, so a false value there leaves the field
 * checked.
 */
data class GuestWithAddressViewState(
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val isComeFromCheckout: Boolean = false,
    val shoppingCartCheckoutModelJson: String? = null,
    val modalState: AddressFormModalStateEnum = AddressFormModalStateEnum.Unknown,
    val errorMessage: String = "",
    val timeLeft: Int = 0,
    val smsCode: String = "",
    val email: InputValue = InputValue(""),
    val emailValidationList: List<TextValidation> = listOf(),
    val isNewsletterAccepted: Boolean = false,
    val addressTypeId: String = "",
    val name: InputValue = InputValue(""),
    val lastname: InputValue = InputValue(""),
    val fatherName: InputValue = InputValue(""),
    val country: InputValue = InputValue(""),
    val countryRegion: InputValue = InputValue(""),
    val regionCity: InputValue = InputValue(""),
    val city: InputValue = InputValue(""),
    val cityFreeText: InputValue = InputValue(""),
    val county: InputValue = InputValue(""),
    val district: InputValue = InputValue(""),
    val street: InputValue = InputValue(""),
    val streetFreeText: InputValue = InputValue(""),
    val house: InputValue = InputValue(""),
    val flat: InputValue = InputValue(""),
    val postCode: InputValue = InputValue(""),
    val finCode: InputValue = InputValue(""),
    val addressDetail: InputValue = InputValue(""),
    val mobilePhone: InputValue = InputValue(""),
    val addressTitle: InputValue = InputValue(""),
    val invoiceType: String = "",
    val firmName: InputValue = InputValue(""),
    val firmTaxNumber: InputValue = InputValue(""),
    val firmPostOffice: InputValue = InputValue(""),
    val firmTaxNumberMaxLength: Int = Int.MAX_VALUE,
    val firmPostOfficeMaxLength: Int = Int.MAX_VALUE,
    val addressBottomSheetEnum: AddressFormPickerModalStateEnum = AddressFormPickerModalStateEnum.Unknown,
    val modalItems: List<Pair<String, Any>> = listOf(),
    val selectedCargoCountry: CargoCountryResponseModel? = null,
    val selectedRegionCountry: RegionCountryResponseModel? = null,
    val selectedRegionCity: RegionCityResponseModel? = null,
    val selectedCity: CityResponseModel? = null,
    val selectedCounty: CountyResponseModel? = null,
    val selectedDistrict: DistrictResponseModel? = null,
    val selectedStreet: StreetResponseModel? = null,
    val cargoCountryList: List<CargoCountryResponseModel> = listOf(),
    val regionCountryList: List<RegionCountryResponseModel> = listOf(),
    val regionCityList: List<RegionCityResponseModel> = listOf(),
    val cityList: List<CityResponseModel> = listOf(),
    val countyList: List<CountyResponseModel> = listOf(),
    val districtList: List<DistrictResponseModel> = listOf(),
    val streetList: List<StreetResponseModel> = listOf(),
    val nameValidationList: List<TextValidation> = listOf(),
    val lastnameValidationList: List<TextValidation> = listOf(),
    val fatherNameValidationList: List<TextValidation> = listOf(),
    val countryValidationList: List<TextValidation> = listOf(),
    val regionCountryValidationList: List<TextValidation> = listOf(),
    val regionCityValidationList: List<TextValidation> = listOf(),
    val cityValidationList: List<TextValidation> = listOf(),
    val cityFreeTextValidationList: List<TextValidation> = listOf(),
    val countyValidationList: List<TextValidation> = listOf(),
    val districtValidationList: List<TextValidation> = listOf(),
    val streetValidationList: List<TextValidation> = listOf(),
    val houseValidationList: List<TextValidation> = listOf(),
    val flatValidationList: List<TextValidation> = listOf(),
    val postalCodeValidationList: List<TextValidation> = listOf(),
    val finCodeValidationList: List<TextValidation> = listOf(),
    val addressDetailValidationList: List<TextValidation> = listOf(),
    val mobilePhoneValidationList: List<TextValidation> = listOf(),
    val addressTitleValidationList: List<TextValidation> = listOf(),
    val firmNameValidationList: List<TextValidation> = listOf(),
    val firmTaxNumberValidationList: List<TextValidation> = listOf(),
    val firmPostOfficeValidationList: List<TextValidation> = listOf(),
    val addressCountryRegionEnabled: Boolean = false,
    val addressCountyDisabled: Boolean = false,
    val addressDistrictEnable: Boolean = true,
    val addressFatherNameRequired: Boolean = false,
    val addressFirmNameMaxLength: Int = Int.MAX_VALUE,
    val addressFlatEnabled: Boolean = false,
    val addressHouseEnabled: Boolean = false,
    val addressInvoiceTypeSelectionDisabled: Boolean = false,
    val addressStreetEnable: Boolean = true,
    val addressStreetTextEnabled: Boolean = false,
    val billingAddressEnabled: Boolean = true,
    val postalCodeNotRequired: Boolean = true,
    val addressPostalCodeEnabled: Boolean = false,
    val postalCodeLength: Int = CommonConstants.POST_CODE_LEN,
    val customerAddressRegexPattern: String = "",
    val addressCityDisabled: Boolean = false,
    val mobileAddressVisibleCountry: Boolean = false,
    val mobilePhoneFormFieldDisabled: Boolean = false,
    val addressMobilePhoneIsRequired: Boolean = true,
    val addressCityFreeTextEnabled: Boolean = false,
    val addressNameIsNotRequired: Boolean = false,
    val isKazakhstan: Boolean = false,
    val isAzerbaijan: Boolean = false,
    val phoneNumberMask: String = "",
    val phonePlaceHolder: String = "",
    val isTurkey: Boolean = true,
    val isEgypt: Boolean = false,
    val isMorocco: Boolean = false,
    val phoneNumberRegex: String = "",
    val addressCountryRequired: Boolean = false,
    val addressRegionRequired: Boolean = false,
    val addressCityRequired: Boolean = false,
    val addressFinCodeEnabled: Boolean = false,
    val addressFinCodeRegex: String = "",
    val isRightToLeftLanguage: Boolean = false
) : IViewState {

    // Every enabled field is checked and each first failing validation is reported; true if any field failed.
    fun validateAll(
        invoiceTypeId: String,
        insiderTagShippingInfoErrorEvent: (String) -> Unit
    ): Boolean {
        // The first pass calls isError on every input the flags enable and ignores the return
        // values. This whole pass runs before any rule list is evaluated.
        email.isError()
        // A rule counts as failing when its validate returns true, and only the first failing rule
        // in a list is reported. For example, if a list holds two rules and both fail, only the
        // first rule's message reaches the log and the callback, and the second rule is never
        // evaluated. An empty list, or a list where no rule fails, gives false through the elvis.
        val isEmailInvalid = emailValidationList.firstOrNull { it.validate(email.text) }?.let {
            Timber.d("ShippingInfoLog:: ${it.message}")
            insiderTagShippingInfoErrorEvent(it.message)
            true
        } ?: false
        name.isError()
        lastname.isError()
        // The father name is flagged only when addressFatherNameRequired is true, which matches
        // the gate on its rule list further down.
        if (addressFatherNameRequired)
            fatherName.isError()

        if (mobileAddressVisibleCountry)
            country.isError()

        if (addressCityFreeTextEnabled)
            cityFreeText.isError()

        // When addressCountryRegionEnabled is true, countryRegion and regionCity are flagged and
        // city is skipped whatever addressCityDisabled says. Otherwise city is flagged only when
        // addressCityDisabled is false.
        if (addressCountryRegionEnabled) {
            countryRegion.isError()
            regionCity.isError()
        } else if (!addressCityDisabled)
            city.isError()

        // This flag has an inverted sense: county is flagged when addressCountyDisabled is false.
        if (!addressCountyDisabled)
            county.isError()

        if (addressDistrictEnable)
            district.isError()

        if (addressStreetEnable)
            street.isError()

        if (addressFlatEnabled)
            flat.isError()

        if (addressHouseEnabled)
            house.isError()

        // The FIN code is flagged only when isAzerbaijan is true, the same condition that gates
        // its rule list below.
        if (isAzerbaijan) {
            finCode.isError()
        }

        // addressDetail and mobilePhone are always flagged. addressTitle is skipped only when
        // addressNameIsNotRequired is true.
        addressDetail.isError()
        mobilePhone.isError()
        if (!addressNameIsNotRequired) {
            addressTitle.isError()
        }
        // The firm fields are flagged only for this exact invoice type id. The same literal gates
        // the firm rule lists below, so both places must stay identical or the marking and the
        // validation will disagree.
        if (invoiceTypeId == "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad") {
            firmName.isError()
            firmTaxNumber.isError()
            firmPostOffice.isError()
        }

        // Name and last name have no flag gating them, so their lists always run.
        val isNameInvalid = nameValidationList.firstOrNull { it.validate(name.text) }?.let {
            Timber.d("ShippingInfoLog:: ${it.message}")
            insiderTagShippingInfoErrorEvent(it.message)
            true
        } ?: false
        val isLastnameInvalid = lastnameValidationList.firstOrNull { it.validate(lastname.text) }?.let {
            Timber.d("ShippingInfoLog:: ${it.message}")
            insiderTagShippingInfoErrorEvent(it.message)
            true
        } ?: false
        // The && short-circuits. When addressFatherNameRequired is false the list is never
        // evaluated and no message is sent.
        val isFatherNameInvalid = addressFatherNameRequired &&
                (fatherNameValidationList.firstOrNull { it.validate(fatherName.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        // This check is gated by addressCityFreeTextEnabled and runs cityFreeTextValidationList
        // against cityFreeText.text.
        val isFreeTextCityInvalid = addressCityFreeTextEnabled &&
                (cityFreeTextValidationList.firstOrNull { it.validate(cityFreeText.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        // The choice here depends on addressCountryRegionEnabled. When it is true, regionCity
        // is checked with its own list. Otherwise city is checked with cityValidationList, only
        // when addressCityDisabled is false.
        val isCityInvalid = if (addressCountryRegionEnabled) {
            regionCityValidationList.firstOrNull { it.validate(regionCity.text) }?.let {
                Timber.d("ShippingInfoLog:: ${it.message}")
                insiderTagShippingInfoErrorEvent(it.message)
                true
            } ?: false
        } else if (!addressCityDisabled) {
            cityValidationList.firstOrNull { it.validate(city.text) }?.let {
                Timber.d("ShippingInfoLog:: ${it.message}")
                insiderTagShippingInfoErrorEvent(it.message)
                true
            } ?: false
        } else false
        // The county list runs when addressCountyDisabled is false, mirroring the flag check in
        // the first pass.
        val isCountyInvalid = !addressCountyDisabled &&
                (countyValidationList.firstOrNull { it.validate(county.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        val isDistrictInvalid = addressDistrictEnable &&
                (districtValidationList.firstOrNull { it.validate(district.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        // Only one street source is validated, and both branches use streetValidationList. If
        // addressStreetEnable is true, street.text is checked. Otherwise, if
        // addressStreetTextEnabled is true, streetFreeText.text is checked. If neither flag is
        // set, the result is false.
        val isStreetInvalid = if (addressStreetEnable) {
            streetValidationList.firstOrNull { it.validate(street.text) }?.let {
                Timber.d("ShippingInfoLog:: ${it.message}")
                insiderTagShippingInfoErrorEvent(it.message)
                true
            } ?: false
        } else if (addressStreetTextEnabled) {
            streetValidationList.firstOrNull { it.validate(streetFreeText.text) }?.let {
                Timber.d("ShippingInfoLog:: ${it.message}")
                insiderTagShippingInfoErrorEvent(it.message)
                true
            } ?: false
        } else false
        // The postal code has no isError call in the first pass, so it is checked only through
        // this list, and only when addressPostalCodeEnabled is true.
        val isPostCodeInvalid = addressPostalCodeEnabled &&
                (postalCodeValidationList.firstOrNull { it.validate(postCode.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        // Flat and address detail are both skipped whenever addressCityFreeTextEnabled is true.
        // For example, with addressFlatEnabled true and addressCityFreeTextEnabled true, flat is
        // flagged in the first pass but its rule list never runs.
        val isFlatInvalid = !addressCityFreeTextEnabled && addressFlatEnabled &&
                (flatValidationList.firstOrNull { it.validate(flat.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        val isHouseInvalid = addressHouseEnabled &&
                (houseValidationList.firstOrNull { it.validate(house.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        val isAddressDetailInvalid = !addressCityFreeTextEnabled &&
                (addressDetailValidationList.firstOrNull { it.validate(addressDetail.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        // The FIN code list runs only for isAzerbaijan.
        val isFinCodeInvalid = isAzerbaijan &&
                (finCodeValidationList.firstOrNull { it.validate(finCode.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false)
        // The mobile phone list always runs, whatever the value of addressMobilePhoneIsRequired.
        val isMobilePhoneInvalid = mobilePhoneValidationList.firstOrNull { it.validate(mobilePhone.text) }?.let {
            Timber.d("ShippingInfoLog:: ${it.message}")
            insiderTagShippingInfoErrorEvent(it.message)
            true
        } ?: false
        // Each firm result is stored in its own val before they are combined. This means all three
        // lists run and each failing one sends its own message, instead of stopping at the first
        // failing firm field.
        val isFirmInvalid = if (invoiceTypeId == "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad") {
            val isFirmNameInvalid = firmNameValidationList.firstOrNull { it.validate(firmName.text) }?.let {
                Timber.d("ShippingInfoLog:: ${it.message}")
                insiderTagShippingInfoErrorEvent(it.message)
                true
            } ?: false
            val isFirmTaxNumberInvalid =
                firmTaxNumberValidationList.firstOrNull { it.validate(firmTaxNumber.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false
            val isFirmPostOfficeInvalid =
                firmPostOfficeValidationList.firstOrNull { it.validate(firmPostOffice.text) }?.let {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent(it.message)
                    true
                } ?: false
            isFirmNameInvalid || isFirmTaxNumberInvalid || isFirmPostOfficeInvalid
        } else false

        // Every result was computed into its own val before this line, so each failing field's
        // callback has already fired and the || only combines the booleans. For example, if only
        // name and mobile phone fail, the callback receives two messages and the method returns
        // true. With every list empty, every result is false and the method returns false.
        val isAnyFieldEmpty = isEmailInvalid || isNameInvalid || isLastnameInvalid || isFatherNameInvalid ||
                isFreeTextCityInvalid || isCityInvalid || isCountyInvalid || isDistrictInvalid ||
                isStreetInvalid || isPostCodeInvalid || isFlatInvalid || isHouseInvalid ||
                isAddressDetailInvalid || isFinCodeInvalid || isMobilePhoneInvalid || isFirmInvalid
        // true means at least one enabled field failed a rule, not only that a field was empty.
        return isAnyFieldEmpty
    }
}
