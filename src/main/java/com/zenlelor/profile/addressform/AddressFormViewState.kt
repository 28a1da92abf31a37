/*
 * Reports whether any element matches a predicate, logging and forwarding the message of the first
 * match when it is a TextValidation.
 */
package com.zenlelor.profile.addressform

import com.zenlelor.components.input.TextValidation
import timber.log.Timber
import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.constants.CommonConstants
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.network.address.responsemodel.CargoCountryResponseModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.network.address.responsemodel.CountyResponseModel
import com.zenlelor.network.address.responsemodel.DistrictResponseModel
import com.zenlelor.network.address.responsemodel.RegionCityResponseModel
import com.zenlelor.network.address.responsemodel.RegionCountryResponseModel
import com.zenlelor.network.address.responsemodel.StreetResponseModel

inline fun <T> Iterable<T>.findError(
    insiderTagShippingInfoErrorEvent: (String) -> Unit,
    predicate: (T) -> Boolean
): Boolean {
    for (element in this) {
        if (predicate(element)) {
            if (element is TextValidation) {
                Timber.d("ShippingInfoLog:: " + element.message)
                insiderTagShippingInfoErrorEvent(element.message)
            }
            // Stops at the first match, so at most one error event fires per call, and an empty
            // iterable returns false.
            return true
        }
    }
    return false
}

/*
 * Holds the whole state of an address entry form as one immutable value and checks it before
 * saving. The constructor defaults describe a blank form. setSavedStateHandle copies a saved
 * address from a navigation model into a given state. validateAll walks only the fields that the
 * country and feature flags switch on and runs each field's validation rules. It reports the first
 * failing rule per field through a log line and a callback, then returns whether any field failed.
 * Picker lists and selected response models sit beside the text inputs, and every change is made
 * through copy, so callers must keep the returned instance.
 */
/**
 * Every property has a default, so a no-argument instance is a blank form: each InputValue starts
 * with empty text, isTurkey starts true while the other country flags start false, and every
 * validation list starts empty. With empty lists, every has*Error in validateAll is false, so
 * rules must be supplied before validation can fail.
 */
data class AddressFormViewState(
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val timeLeft: Int = 0,
    val isComeFromCheckout: Boolean = false,
    val id: String = "",
    val isEdit: Boolean = false,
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
    val savedFirmName: String = "",
    val savedFirmTaxNumber: String = "",
    val savedFirmPostOffice: String = "",
    val firmTaxNumberMaxLength: Int = Int.MAX_VALUE,
    val firmPostOfficeMaxLength: Int = Int.MAX_VALUE,
    val addressBottomSheetEnum: AddressFormPickerModalStateEnum = AddressFormPickerModalStateEnum.Unknown,
    val modalItems: List<Pair<String, Any>> = emptyList(),
    val selectedCargoCountry: CargoCountryResponseModel? = null,
    val selectedRegionCountry: RegionCountryResponseModel? = null,
    val selectedRegionCity: RegionCityResponseModel? = null,
    val selectedCity: CityResponseModel? = null,
    val selectedCounty: CountyResponseModel? = null,
    val selectedDistrict: DistrictResponseModel? = null,
    val selectedStreet: StreetResponseModel? = null,
    val cargoCountryList: List<CargoCountryResponseModel> = emptyList(),
    val regionCountryList: List<RegionCountryResponseModel> = emptyList(),
    val regionCityList: List<RegionCityResponseModel> = emptyList(),
    val cityList: List<CityResponseModel> = emptyList(),
    val countyList: List<CountyResponseModel> = emptyList(),
    val districtList: List<DistrictResponseModel> = emptyList(),
    val streetList: List<StreetResponseModel> = emptyList(),
    val nameValidationList: List<TextValidation> = emptyList(),
    val lastnameValidationList: List<TextValidation> = emptyList(),
    val fatherNameValidationList: List<TextValidation> = emptyList(),
    val countryValidationList: List<TextValidation> = emptyList(),
    val regionCountryValidationList: List<TextValidation> = emptyList(),
    val regionCityValidationList: List<TextValidation> = emptyList(),
    val cityValidationList: List<TextValidation> = emptyList(),
    val cityFreeTextValidationList: List<TextValidation> = emptyList(),
    val countyValidationList: List<TextValidation> = emptyList(),
    val districtValidationList: List<TextValidation> = emptyList(),
    val streetValidationList: List<TextValidation> = emptyList(),
    val houseValidationList: List<TextValidation> = emptyList(),
    val flatValidationList: List<TextValidation> = emptyList(),
    val postalCodeValidationList: List<TextValidation> = emptyList(),
    val finCodeValidationList: List<TextValidation> = emptyList(),
    val addressDetailValidationList: List<TextValidation> = emptyList(),
    val mobilePhoneValidationList: List<TextValidation> = emptyList(),
    val addressTitleValidationList: List<TextValidation> = emptyList(),
    val firmNameValidationList: List<TextValidation> = emptyList(),
    val firmTaxNumberValidationList: List<TextValidation> = emptyList(),
    val firmPostOfficeValidationList: List<TextValidation> = emptyList(),
    val modalState: AddressFormModalStateEnum = AddressFormModalStateEnum.Unknown,
    val errorMessage: String = "",
    val smsCode: String = "",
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
    val searchBarNewDesingEnableForApp: Boolean = false,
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
    val isRightToLeftLanguage: Boolean = false,
) : IViewState {
    // Returns a copy of the viewState argument, not of the receiver, filled from model, and null
    // model fields become empty text through orEmpty. isEdit is true only for a non-null,
    // non-empty id, so an id of "" opens the form in create mode. city and cityFreeText both take
    // cityName, and selectedCity and selectedRegionCity both take addressCityId; each selected*
    // model is built from an id alone. invoiceType holds a localized label rather than the id.
    // firmName prefers a non-empty invoice firm name. Without one, it is empty when the receiver's
    // isTurkey is true and otherwise falls back to the first name, so a saved first name "Sam"
    // with no firm name yields "Sam".
    fun setSavedStateHandle(
        viewState: AddressFormViewState,
        model: NavAddressUpdateModel,
    ): AddressFormViewState =
        viewState.copy(
            id = model.id.orEmpty(),
            isEdit = model.id.isNullOrEmpty().not(),
            addressTypeId = model.addressTypeId.orEmpty(),
            name = InputValue(model.addressFirstName.orEmpty()),
            lastname = InputValue(model.addressLastName.orEmpty()),
            city = InputValue(model.cityName.orEmpty()),
            cityFreeText = InputValue(model.cityName.orEmpty()),
            streetFreeText = InputValue(model.addressStreetText.orEmpty()),
            county = InputValue(model.countyName.orEmpty()),
            district = InputValue(model.districtName.orEmpty()),
            addressDetail = InputValue(model.addressText.orEmpty()),
            mobilePhone = InputValue(model.addressMobilePhone.orEmpty()),
            addressTitle = InputValue(model.addressName.orEmpty()),
            flat = InputValue(model.addressFlat.orEmpty()),
            house = InputValue(model.addressHouse.orEmpty()),
            postCode = InputValue(model.addressPostalCode.orEmpty()),
            finCode = InputValue(model.addressFinCode.orEmpty()),

            // Invoice type ids: corporate and individual
            invoiceType = when (model.addressInvoiceTypeId) {
                "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad" -> localRemote("Corporate")
                "f23f2a57-86f7-4883-8f45-8047931f86f3" -> localRemote("individual")
                else -> ""
            },
            firmName = InputValue(
                if (model.addressInvoiceFirmName.isNullOrEmpty()
                        .not()
                ) model.addressInvoiceFirmName ?: ""
                else if (isTurkey) ""
                else model.addressFirstName ?: ""
            ),
            firmTaxNumber = InputValue(model.addressInvoiceTaxNumber.orEmpty()),
            firmPostOffice = InputValue(model.addressInvoiceTaxOffice.orEmpty()),
            selectedCargoCountry = CargoCountryResponseModel(
                id = model.addressCountryId,
            ),
            selectedRegionCountry = RegionCountryResponseModel(
                id = model.addressRegionId,
            ),
            selectedCity = CityResponseModel(
                id = model.addressCityId,
            ),
            selectedRegionCity = RegionCityResponseModel(
                id = model.addressCityId,
            ),
            selectedCounty = CountyResponseModel(
                id = model.addressCountyId,
            ),
            selectedDistrict = DistrictResponseModel(
                id = model.addressDistrictId,
            ),
        )

    // Returns true when at least one field has an error, so a caller should continue only on
    // false. invoiceTypeId is compared directly with the corporate id and is independent of the
    // invoiceType label held in state. isError is called first on each enabled field. After that,
    // every has*Error value is computed in full before they are combined, so a failure in an early
    // field does not stop later fields from reporting theirs.
    fun validateAll(
        invoiceTypeId: String,
        insiderTagShippingInfoErrorEvent: ((String) -> Unit),
    ): Boolean {
        // name and lastname are always passed to isError; the fields after them go through it only
        // under the same flag that governs their validation further down.
        name.isError()
        lastname.isError()
        // fatherName is checked only when the current country marks it as required.
        if (addressFatherNameRequired)
            fatherName.isError()
        if (mobileAddressVisibleCountry)
            country.isError()
        if (addressCityFreeTextEnabled)
            cityFreeText.isError()
        // When region selection is on, countryRegion and regionCity are checked and city is
        // skipped; city is checked only when regions are off and city is not disabled.
        if (addressCountryRegionEnabled) {
            countryRegion.isError()
            regionCity.isError()
        } else if (addressCityDisabled.not()) {
            city.isError()
        }
        if (addressCountyDisabled.not())
            county.isError()
        if (addressDistrictEnable)
            district.isError()
        if (addressStreetEnable)
            // Under addressStreetEnable this pass checks street, which hasStreetError below
            // validates under the same flag.
            street.isError()
        if (addressFlatEnabled)
            flat.isError()
        if (addressHouseEnabled)
            house.isError()
        if (isAzerbaijan)
            finCode.isError()

        // addressDetail, mobilePhone and addressTitle go through isError whatever the flags;
        // addressDetail does so even when city free text is on, although hasAddressDetailError
        // skips it then.
        addressDetail.isError()
        mobilePhone.isError()
        addressTitle.isError()

        // Corporate invoice type
        if (invoiceTypeId == "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad") {
            // The three firm fields are checked here only for the corporate invoice type id.
            firmName.isError()
            firmTaxNumber.isError()
            firmPostOffice.isError()
        }

        // validate returns true for a failing rule, and any stops at the first true. So at most
        // one message per field is logged and sent to the callback, and an empty list gives false.
        // For example, with rules [required, minLength] on an empty name, required fails and is
        // reported once, and minLength never runs.
        val hasNameError = nameValidationList.any {
            it.validate(name.text).also { error ->
                if (error) {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent.invoke(it.message)
                }
            }
        }
        val hasLastnameError = lastnameValidationList.any {
            it.validate(lastname.text).also { error ->
                if (error) {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent.invoke(it.message)
                }
            }
        }
        // When the flag is off the value is false and no rule runs, so nothing is reported for
        // this field; the blocks below follow the same pattern.
        val hasFatherNameError = if (addressFatherNameRequired) {
            fatherNameValidationList.any {
                it.validate(fatherName.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // This runs cityFreeTextValidationList against cityFreeText.text when city free text is on.
        val hasCityFreeTextError = if (addressCityFreeTextEnabled) {
            cityFreeTextValidationList.any {
                it.validate(cityFreeText.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // With regions on, regionCity is validated. Otherwise the city rules always run, even when
        // addressCityDisabled is true, although the isError pass above skips city in that case.
        val hasRegionCityError = if (addressCountryRegionEnabled) {
            regionCityValidationList.any {
                it.validate(regionCity.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else {
            cityValidationList.any {
                it.validate(city.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        }
        // County rules run unless the county field is disabled for the current country.
        val hasCountyError = if (addressCountyDisabled.not()) {
            countyValidationList.any {
                it.validate(county.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // District rules run only when the district field is enabled; its default is true.
        val hasDistrictError = if (addressDistrictEnable) {
            districtValidationList.any {
                it.validate(district.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false
        // The order of when branches matters: addressStreetEnable wins over
        // addressStreetTextEnabled. Both branches use streetValidationList, but against
        // street.text and streetFreeText.text respectively, and with neither flag set the field is
        // treated as valid.
        val hasStreetError = when {
            addressStreetEnable -> {
                streetValidationList.any {
                    it.validate(street.text).also { error ->
                        if (error) {
                            Timber.d("ShippingInfoLog:: ${it.message}")
                            insiderTagShippingInfoErrorEvent.invoke(it.message)
                        }
                    }
                }
            }

            addressStreetTextEnabled -> {
                streetValidationList.any {
                    it.validate(streetFreeText.text).also { error ->
                        if (error) {
                            Timber.d("ShippingInfoLog:: ${it.message}")
                            insiderTagShippingInfoErrorEvent.invoke(it.message)
                        }
                    }
                }
            }

            else -> false
        }

        // Postal code rules run only when addressPostalCodeEnabled is true; postalCodeNotRequired
        // and postalCodeLength are not read here, so any length check must already be inside the
        // rule list.
        val hasPostalCodeError = if (addressPostalCodeEnabled) {
            postalCodeValidationList.any {
                it.validate(postCode.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // Flat is skipped whenever city free text is on, even if addressFlatEnabled is true; both
        // conditions are needed for its rules to run.
        val hasFlatError = if (!addressCityFreeTextEnabled && addressFlatEnabled) {
            flatValidationList.any {
                it.validate(flat.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // House rules run only when the house field is enabled for the current country.
        val hasHouseError = if (addressHouseEnabled) {
            houseValidationList.any {
                it.validate(house.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // The address detail rules are skipped whenever city free text is on, so in that mode an
        // empty detail never blocks saving.
        val hasAddressDetailError = if (!addressCityFreeTextEnabled) {
            addressDetailValidationList.any {
                it.validate(addressDetail.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false
        // The fin code rules apply only when isAzerbaijan is true, which matches the gating of the
        // isError call above.
        val hasFinCodeError = if (isAzerbaijan) {
            finCodeValidationList.any {
                it.validate(finCode.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false
        // Mobile phone rules always run, whatever addressMobilePhoneIsRequired or
        // mobilePhoneFormFieldDisabled say, so the rule list alone decides whether the phone can
        // be empty.
        val hasMobilePhoneError = mobilePhoneValidationList.any {
            it.validate(mobilePhone.text).also { error ->
                if (error) {
                    Timber.d("ShippingInfoLog:: ${it.message}")
                    insiderTagShippingInfoErrorEvent.invoke(it.message)
                }
            }
        }
        // Firm rules run only for the corporate id. Any other invoiceTypeId, including an empty
        // one, makes these three values false.
        val hasFirmNameError = if (invoiceTypeId == "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad") {
            firmNameValidationList.any {
                it.validate(firmName.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false
        val hasFirmTaxNumberError = if (invoiceTypeId == "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad") {
            firmTaxNumberValidationList.any {
                it.validate(firmTaxNumber.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false
        val hasFirmPostOfficeError = if (invoiceTypeId == "e3fd90ca-2ecf-4d6a-91db-e2a617ba60ad") {
            firmPostOfficeValidationList.any {
                it.validate(firmPostOffice.text).also { error ->
                    if (error) {
                        Timber.d("ShippingInfoLog:: ${it.message}")
                        insiderTagShippingInfoErrorEvent.invoke(it.message)
                    }
                }
            }
        } else false

        // Every operand has already been computed, so short-circuiting here skips no validation or
        // callback. A single true marks the form invalid.
        return hasNameError || hasLastnameError || hasFatherNameError || hasCityFreeTextError || hasRegionCityError || hasCountyError ||
                hasDistrictError || hasStreetError || hasPostalCodeError || hasFlatError || hasHouseError || hasAddressDetailError ||
                hasFinCodeError || hasMobilePhoneError || hasFirmNameError || hasFirmTaxNumberError || hasFirmPostOfficeError
    }
}
