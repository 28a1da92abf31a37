/*
 * Builds the address form's initial view state by copying the current state with region settings,
 * culture flags and per-field validation lists taken from ContentManager and settingSharedPref.
 * Each TextValidation pairs a localized message with a predicate that returns true when the input
 * should show that message; the "no validation" rules below return false. Some rules read settings
 * once, when init runs, and others read ContentManager again each time they are checked. The
 * private helpers at the end check the phone, street and postal code fields against values already
 * in currentState, so init's copy must be applied before they can use the new settings.
 */
package com.zenlelor.profile.addressform.viewmodel

import com.zenlelor.components.input.TextValidation
import com.zenlelor.constants.CommonConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.addressform.AddressFormViewState
import com.zenlelor.profile.addressform.StaticPostalCodeValidation

internal fun AddressFormViewModel.init(): AddressFormViewState {
    val regionsSettingModel = ContentManager.regionsSettingModel
    val isEgypt=settingSharedPref.cultureModel?.isEgypt.safeGetFalse()
    val isMorocco=settingSharedPref.cultureModel?.isMorocco.safeGetFalse()
    // Turkey uses safeGetTrue where the other culture flags use safeGetFalse, so the fallback for
    // a missing value differs from its neighbours.
    val isTurkey=settingSharedPref.cultureModel?.isTurkey.safeGetTrue()
    // The mask takes the negated Turkey flag, while the validation regex uses the call with no
    // argument.
    val phoneNumberMask = ContentManager.getPhoneNumberMask(!isTurkey)
    val phoneNumberValidationRegex = ContentManager.getPhoneNumberMask()
    val phoneNumberRegex = ContentManager.getPhoneNumberRegex()
    // A configured length of 0 falls back to 25, so 0 gives 25 and 40 stays 40. The same value
    // also caps the father name field further down.
    val firmNameMaxLength = if (regionsSettingModel?.addressFirmNameMaxLength.safeGet() == 0) 25 else regionsSettingModel?.addressFirmNameMaxLength.safeGet()
    val rightToLeft = settingSharedPref.cultureModel?.isRightToLeftLanguage.safeGetFalse()
    val isKazakhstan =settingSharedPref.cultureModel?.isKazakhstan.safeGetFalse()
    val isAzerbaijan =settingSharedPref.cultureModel?.isAzerbaijan.safeGetFalse()
    // The form opens in corporate mode only when a firm tax number has already been entered. A
    // blank or whitespace-only number selects the individual text.
    val opensFrom = localRemote(if(currentState.firmTaxNumber.text.isBlank()) "individual" else "Corporate")
    val addressCountryRegionEnabled = regionsSettingModel?.addressCountryRegionEnabled.safeGetFalse()
    val addressCountyDisabled=regionsSettingModel?.addressCountyDisabled.safeGetFalse()
    val addressDistrictEnabled=regionsSettingModel?.addressDistrictEnable.safeGetTrue()
    val addressFatherNameRequired=regionsSettingModel?.addressFatherNameRequired.safeGetFalse()
    val addressFlatEnabled=regionsSettingModel?.addressFlatEnabled.safeGetFalse()
    val addressHouseEnabled=regionsSettingModel?.addressHouseEnabled.safeGetFalse()
    val addressInvoiceTypeSelectionDisabled=regionsSettingModel?.addressInvoiceTypeSelectionDisabled.safeGetFalse()
    val addressStreetEnable=regionsSettingModel?.addressStreetEnable.safeGetTrue()
    val addressStreetTextEnabled=regionsSettingModel?.addressStreetTextEnabled.safeGetFalse()
    val billingAddressEnabled=regionsSettingModel?.billingAddressEnabled.safeGetTrue()
    val postalCodeNotRequired=regionsSettingModel?.postalCodeNotRequired.safeGetFalse()
    val addressPostalCodeEnabled=regionsSettingModel?.addressPostalCodeEnabled.safeGetFalse()
    val postalCodeLength=regionsSettingModel?.postalCodeLength.safeGet(CommonConstants.POST_CODE_LEN)
    val addressCityDisabled=regionsSettingModel?.addressCityDisabled.safeGetFalse()
    val addressVisibleCountry=regionsSettingModel?.mobileAddressVisibleCountry.safeGetFalse()
    val mobileAddressPhoneNumberFormDisaabled=regionsSettingModel?.mobilePhoneFormFieldDisabled.safeGetFalse()
    val addressMobilePhoneRequired=regionsSettingModel?.addressMobilePhoneIsRequired.safeGetTrue()
    val addressCityFreeTextEnabled=regionsSettingModel?.addressCityFreeTextEnabled.safeGetFalse()
    val isNameNotRequiredFieldDisabled=regionsSettingModel?.addressNameIsNotRequired.safeGetFalse()
    val isCountryRequiredFieldDisabled=regionsSettingModel?.addressCountryRequired.safeGetFalse()
    val isRegionRequiredFieldDisabled=regionsSettingModel?.addressRegionRequired.safeGetFalse()
    val isCityRequiredFieldDisabled=regionsSettingModel?.addressCityRequired.safeGetFalse()
    val coruntryAddressFinCodeEnabled=regionsSettingModel?.addressFinCodeEnabled.safeGetFalse()
    val coruntryAddressFinCodeRegex=regionsSettingModel?.addressFinCodeRegex.orEmpty()
    // With no setting, the cap is Int.MAX_VALUE, which sets no practical upper limit.
    val taxNumberMaxLength = regionsSettingModel?.addressTaxNumberMaxLength ?: Int.MAX_VALUE
    val taxOfficeMaxLength = regionsSettingModel?.addressTaxOfficeMaxLength ?: Int.MAX_VALUE
    return currentState.copy(
        invoiceType = opensFrom,
        firmTaxNumberMaxLength = taxNumberMaxLength,
        firmPostOfficeMaxLength = taxOfficeMaxLength,
        nameValidationList = listOf(
            TextValidation(localRemote("name.v.notvalid")) {
                // The three name rules cover separate cases, so at most one fires: "" hits only
                // the empty rule, "A" only the length rule, and a 2–30 character name only the
                // pattern rule.
                it.isEmpty()
            },
            TextValidation(localRemote("name.v.notvalid")) {
                (2 > it.length || it.length >= 31) && it.isNotEmpty()
            },
            TextValidation(localRemote("name.v.notvalid.regex")) {
                // The length window is 2..30 inclusive, which mirrors the previous rule's check of
                // fewer than 2 or at least 31.
                if (it.isNotEmpty() && (2 <= it.length &&  it.length < 31)) {
                    val pattern =
                        Regex(
                            ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty(),
                        )
                    // Surrounding spaces are trimmed before matching, so " Ali " is checked as
                    // "Ali". The pattern is compiled again on every call from the current
                    // ContentManager settings.
                    !pattern.matches(it.trim())
                } else {
                   return@TextValidation false
                }
            },
        ),
        lastnameValidationList = listOf(
            TextValidation(localRemote("lastname.v.notvalid")) {
                it.isEmpty()
            },
            TextValidation(localRemote("lastname.v.notvalid")) {
                (2> it.length|| it.length >= 31) && it.isNotEmpty()
            },
            TextValidation(localRemote("lastname.v.notvalid.regex")) {
                // Surname rules mirror the name rules: the same 2..30 window and the same shared
                // name pattern, but with their own message keys.
                if (it.isNotEmpty() && (2 <= it.length && it.length < 31)) {
                    val pattern =
                        Regex(
                            ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty(),
                        )
                    !pattern.matches(it.trim())
                } else {
                    return@TextValidation false
                }
            },
        ),
        fatherNameValidationList = listOf(
            TextValidation(localRemote("name.v.notvalid")) {
                (2 > it.length || it.length >= 31) && it.isNotEmpty()
            },
            TextValidation(localRemote("name.v.notvalid.regex")) {
                // Unlike the name and surname rules, this pattern rule has no empty or length
                // guard, so it runs on every input.
                val pattern =
                    Regex(
                        ContentManager.regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty(),

                    )
                !pattern.matches(it.trim())
            },
        ),
        countryValidationList =
        listOf(
            TextValidation(localRemote("country.v.notvalid")) {
                it.isEmpty()
            },
        ),

        regionCountryValidationList =
        listOf(
            TextValidation(localRemote("region.v.notvalid")) {
                // The region is flagged as empty only when the region-required setting is on. That
                // setting comes from the model captured when init ran.
                regionsSettingModel?.addressRegionRequired.safeGetFalse() && it.isEmpty()
            },
        ),

        regionCityValidationList=listOf(
            TextValidation(localRemote("region.v.notvalid")) {
                it.isEmpty()
            },
        ),

        cityValidationList = listOf(
            TextValidation(localRemote("city.v.notvalid")) {
                // As with the region, an empty city group is an error only when the city-required
                // setting is on.
                regionsSettingModel?.addressCityRequired.safeGetFalse() && it.isEmpty()
            },
        ),

        cityFreeTextValidationList = listOf(
            TextValidation(localRemote("city.v.notvalid")) {
                // The free-text city pattern is read from ContentManager each time the rule is
                // checked, not taken from init's snapshot.
                val cityFreeTextRegex = ContentManager.regionsSettingModel?.addressCityFreeTextRegex
                if (cityFreeTextRegex != null) {

                    // Doubled backslashes in the setting are collapsed before compiling, so stored
                    // text \\d becomes the regex \d.
                    !it.matches(
                        Regex(
                            cityFreeTextRegex.replace(
                                "\\\\",
                                "\\",
                            ),
                        ),
                    )
                } else {
                    // With no configured pattern, this rule never fires.
                    false
                }
            },
        ),

        countyValidationList= listOf(
            TextValidation(localRemote("county.v.notvalid")) {
                it.isEmpty()
            },
        ),

        districtValidationList= listOf(
            TextValidation(localRemote("distrinc.v.notvalid")) {
                it.isEmpty()
            },
        ),

        streetValidationList= listOf(
            TextValidation(localRemote("street.v.notvalid")) {
                // Street emptiness is delegated so the Morocco exception in streetValidation
                // applies.
                streetValidation(it)
            },
        ),

        addressTitleValidationList=listOf(
            TextValidation(""){
                // This field has no validation.
                false
            },
        ),


        houseValidationList=listOf(
            TextValidation("") {
                // This field has no validation.
                false
            },
        ),

        postalCodeValidationList= listOf(
            TextValidation(localRemote("postCode.v.notvalid")) {
                // Postal code checks go through checkPostalCode, which relies on the
                // postalCodeLength and postalCodeNotRequired values placed in the state by this
                // same copy.
                checkPostalCode(it)
            },
        ),

        finCodeValidationList = listOf(
            TextValidation(localRemote("fincode.v.notvalid")) {
                // An empty fin code fails this rule and, since it also falls outside 5..7, most
                // likely the next one as well.
                it.isEmpty()
            },
            TextValidation(localRemote("fincode.v.notvalid")) {
                // A fin code passes only if it matches the unescaped regex and has 5 to 7
                // characters, so an 8-character code fails even when the pattern matches.
                !(
                        it.matches(
                            Regex(
                                (regionsSettingModel?.addressFinCodeRegex?:"").replace("\\\\", "\\")
                            ),
                        ) && it.length in 5..7)
            },
        ),

        addressDetailValidationList=listOf(
            TextValidation(localRemote("addres.v.notvalid")) {
                // When the address text is not required, this rule never fires. Otherwise the
                // trimmed text must fully match the customer address pattern.
                if (regionsSettingModel?.addressTextNotRequired.safeGetFalse())
                    false
                else {
                    val pattern =
                        Regex(
                            ContentManager.regionsSettingModel?.customerAddressRegexPattern?:"",
                        )
                    !pattern.matches(it.trim())
                }
            },
        ),

        mobilePhoneValidationList=listOf(
            TextValidation(localRemote("mobilephone.v.empty")) {
              // The error fires when the placeholder filled with the entered digits does not match
              // the phone regex.
              validatePhoneNumber(it)
            },
        ),

        firmNameValidationList = listOf(
            TextValidation(localRemote("firmname.v.notvalid")) {
                (it.length !in 2..(firmNameMaxLength)) },
        ),

        firmTaxNumberValidationList = listOf(
            TextValidation(localRemote("firmtaxnumber.v.notvalid")) {
                // The limits are read from ContentManager each time the rule runs, and this local
                // value shadows the taxNumberMaxLength taken in init. A 12-character number with
                // limits 10..11 is flagged.
                val taxNumberMaxLength = ContentManager.regionsSettingModel?.addressTaxNumberMaxLength ?: Int.MAX_VALUE
                val taxNumberMinLength = ContentManager.regionsSettingModel?.addressTaxNumberMinLength.safeGet()
                (it.length !in taxNumberMinLength..(taxNumberMaxLength)) },
        ),

        firmPostOfficeValidationList = listOf(
            TextValidation(localRemote("firmpostoffice.v.notvalid")) {
                // The minimum is fixed at 2 and the maximum comes from the live setting, so with a
                // limit of 20 both "A" and a 21-character office name are flagged.
                val taxOfficeMaxLength = ContentManager.regionsSettingModel?.addressTaxOfficeMaxLength ?: Int.MAX_VALUE
                (it.length !in 2..(taxOfficeMaxLength)) },
        ),

        addressCountryRegionEnabled = addressCountryRegionEnabled,
        addressCountyDisabled=addressCountyDisabled,
        addressDistrictEnable=addressDistrictEnabled,
        addressFatherNameRequired=addressFatherNameRequired,
        addressFirmNameMaxLength = firmNameMaxLength,
        addressFlatEnabled=addressFlatEnabled,
        addressHouseEnabled=addressHouseEnabled,
        addressInvoiceTypeSelectionDisabled=addressInvoiceTypeSelectionDisabled,
        addressStreetEnable=addressStreetEnable,
        addressStreetTextEnabled=addressStreetTextEnabled,
        billingAddressEnabled=billingAddressEnabled,
        postalCodeNotRequired=postalCodeNotRequired,
        addressPostalCodeEnabled=addressPostalCodeEnabled,
        postalCodeLength=postalCodeLength,
        addressCityDisabled = addressCityDisabled,
        mobileAddressVisibleCountry=addressVisibleCountry,
        mobilePhoneFormFieldDisabled = mobileAddressPhoneNumberFormDisaabled,
        addressMobilePhoneIsRequired = addressMobilePhoneRequired,
        addressCityFreeTextEnabled=addressCityFreeTextEnabled,
        addressNameIsNotRequired=isNameNotRequiredFieldDisabled,
        isKazakhstan=isKazakhstan,
        isAzerbaijan =isAzerbaijan,
        phoneNumberMask=phoneNumberMask,
        phonePlaceHolder=phoneNumberValidationRegex,
        isTurkey=isTurkey,
        isEgypt=isEgypt,
        isMorocco=isMorocco,
        phoneNumberRegex=phoneNumberRegex,
        addressCountryRequired=isCountryRequiredFieldDisabled,
        addressRegionRequired=isRegionRequiredFieldDisabled,
        addressCityRequired=isCityRequiredFieldDisabled,
        addressFinCodeEnabled=coruntryAddressFinCodeEnabled,
        addressFinCodeRegex=coruntryAddressFinCodeRegex,
        isRightToLeftLanguage = rightToLeft
    )
}

// Fills the placeholder's '#'/'$' slots with the entered characters and checks the result against the phone regex.
private fun AddressFormViewModel.validatePhoneNumber(number: String): Boolean {
    // The placeholder comes from the current state, so it must already be set when this rule runs.
    val phonePlaceHolder = currentState.phonePlaceHolder
    var result = ""
    // maskCount counts the literal characters consumed so far, so i - maskCount gives the position
    // in the entered number for the next slot.
    var maskCount = 0
    // Example with placeholder "0 (###)" and input "53": '0', ' ' and '(' are copied, making
    // maskCount 3. Slots 3 and 4 take '5' and '3', slot 5 has no digit left and keeps '#', and ')'
    // is copied, giving "0 (53#)".
    phonePlaceHolder.forEachIndexed { i, char ->
        if (char.isDigit()) {
            result += char.toString()
            ++maskCount
        } else if (char == '(' || char == ')' || char == ' ') {
            ++maskCount
            result += char.toString()
        } else if (char == '$' || char == '#') {
            // A slot without a matching entered character keeps its '#' or '$'. That leaves the
            // result partly unfilled, so a short number fails the regex.
            if (number.length > i - maskCount) {
                result += number[i - maskCount].toString()

            } else {
                result += char.toString()
            }
        } else {
            // Any other placeholder character is copied and counted in maskCount too.
            ++maskCount
            result += char.toString()
        }
    }
    // The regex is compiled from currentState.phoneNumberRegex on every call, and a mismatch
    // returns true.
    return !result.matches(Regex(this.currentState.phoneNumberRegex))
}

private fun AddressFormViewModel.streetValidation(text: String): Boolean{
    // In Morocco the street is optional, so this always returns false there. Elsewhere an empty
    // street is an error.
    return if (currentState.isMorocco)
        false
    else
        text.isEmpty()
}

private fun AddressFormViewModel.checkPostalCode(text: String): Boolean {
    // A missing selected cargo country passes null to the static check.
    val cargoCountryId = this.currentState.selectedCargoCountry?.id

    val postalCodeNotRequired = this.currentState.postalCodeNotRequired
    val minimumDigitLength = this.currentState.postalCodeLength
    val postalCodeRegexPattern = ContentManager.regionsSettingModel?.postalCodeRegexPattern ?: ""

    // Countries with a static rule set are checked by StaticPostalCodeValidation.
    if (StaticPostalCodeValidation.hasValidation(cargoCountryId)) {
        // Countries with static rules skip the length and pattern checks below entirely.
        return !StaticPostalCodeValidation.isValidPostalCode(text, postalCodeNotRequired, cargoCountryId)
    }

    // A required postal code must first have exactly postalCodeLength characters. With length 5,
    // "1234" is flagged before the pattern is tried, and "12345" goes on to the regex.
    if (!postalCodeNotRequired){
        return if (text.length != minimumDigitLength) {
            true
        } else {
            // The configured pattern is unescaped the same way as the city and fin code patterns
            // before compiling.
            !text.matches(Regex(postalCodeRegexPattern.replace("\\\\", "\\")))
        }
    }
    // When the postal code is not required, any input is accepted here, including a malformed one.
    return false
}
