/*
 * Holds one customer address decoded from short-keyed JSON with Moshi, and builds display strings
 * from it. The computed properties join name, place and address fields, turning nulls into empty
 * text. getPhoneNumber runs the mobile number through a character mask and may then reverse the
 * order of its space-separated groups.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and every property is nullable with a null default, so any key
 * missing from the JSON decodes as null.
 */
@JsonClass(generateAdapter = true)
data class CustomerAddressMobileModel(
    @Json(name = "acri")
    val addressRegionId: String? = null,
    @Json(name = "acii")
    val addressCityId: String? = null,
    @Json(name = "aci")
    val addressCountryId: String? = null,
    @Json(name = "acoi")
    val addressCountyId: String? = null,
    @Json(name = "adi")
    val addressDistrictId: String? = null,
    @Json(name = "asi")
    val addressStreetId: String? = null,
    @Json(name = "afn")
    val addressFirstName: String? = null,
    @Json(name = "aifn")
    val addressInvoiceFirmName: String? = null,
    @Json(name = "aitn")
    val addressInvoiceTaxNumber: String? = null,
    @Json(name = "aito")
    val addressInvoiceTaxOffice: String? = null,
    @Json(name = "aitid")
    val addressInvoiceTypeId: String? = null,
    @Json(name = "aln")
    val addressLastName: String? = null,
    @Json(name = "amp")
    val addressMobilePhone: String? = null,
    @Json(name = "an")
    val addressName: String? = null,
    @Json(name = "ap")
    val addressPhone: String? = null,
    @Json(name = "apc")
    val addressPostalCode: String? = null,
    @Json(name = "at")
    val addressText: String? = null,
    @Json(name = "ati")
    val addressTypeId: String? = null,
    @Json(name = "atn")
    val addressTypeName: String? = null,
    @Json(name = "cn")
    val countryName: String? = null,
    @Json(name = "con")
    val countyName: String? = null,
    @Json(name = "dn")
    val districtName: String? = null,
    @Json(name = "sn")
    val streetName: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "sfdw")
    val showFastDeliveryWarning: Boolean? = null,
    @Json(name = "adho")
    val addressHouse: String? = null,
    @Json(name = "adfane")
    val addressFatherName: String? = null,
    @Json(name = "adfl")
    val addressFlat: String? = null,
    @Json(name = "adst")
    val addressStreetText: String? = null,
    @Json(name = "adin")
    val addressIdentityNumber: String? = null,
    @Json(name = "afc")
    val addressFinCode: String? = null,
    @Json(name = "cin")
    val cityName: String? = null,
) {
    // A null part becomes empty text but the separator stays, so a missing district gives a
    // leading space.
    val fullAddress
        get() = "${districtName.orEmpty()} ${addressText.orEmpty()}"

    val countyAndCityName
        get() = "${countyName.orEmpty()} / ${cityName.orEmpty()}"

    val fullCustomerName
        get() = "${addressFirstName.orEmpty()} ${addressLastName.orEmpty()}"

    // Returns the masked mobile number, or an empty string when there is no number, with its
    // groups reversed when isLeftToRight is true.
    fun getPhoneNumber(phoneNumberMask: String, isLeftToRight:Boolean): String {
        val phoneNumber = addressMobilePhone.orEmpty()

        // Without this check, the mask would keep its placeholder characters for a missing number
        // and return the bare mask instead of an empty string.
        if (phoneNumber.isBlank())
            return ""

        val maskedPhoneNumber = applyPhoneMask(phoneNumber, phoneNumberMask)

        // For example, "(555) 123" becomes "123 (555)".
        return if (isLeftToRight)
            reversePhoneNumberWords(maskedPhoneNumber)
        else
            maskedPhoneNumber
    }

    // Placeholders take the phone digit at (mask position - number of static characters seen so far).
    private fun applyPhoneMask(phoneNumber: String, mask: String): String {
        // Counts the mask characters that consume no phone digit, so each placeholder can find its
        // digit by subtracting this count from its mask position.
        var numericIndex = 0
        var maskIndex = 0
        var result = ""

        while (maskIndex < mask.length) {
            val char = mask[maskIndex]

            // Digits in the mask count as fixed text, so a mask such as "90 ###" keeps the 90 and
            // starts the phone digits at index 0.
            if (char.isDigit() || isStaticCharacter(char))
                result = handleStaticCharacter(result, char)
                .also { numericIndex++ }
            else if (isPlaceholderCharacter(char))
                result = handlePlaceholderCharacter(result, char, phoneNumber, maskIndex, numericIndex)
            else
                result = handleStaticCharacter(result, char)
                .also { numericIndex++ }

            maskIndex++
        }
        return result
    }

    private fun handleStaticCharacter(currentMask: String, character: Char): String {
        return currentMask + character
    }

    // Tracing mask "(###) ###" with phone "5551234" gives "(555) 123": the placeholders at mask
    // positions 6 to 8 sit after 3 fixed characters and take digits 3 to 5. Phone digits beyond
    // the last placeholder are dropped.
    private fun handlePlaceholderCharacter(currentMask: String, character: Char, phoneNumber: String, maskIndex: Int, vIndex: Int): String {
        val stringIndex = maskIndex - vIndex
        return when {
            phoneNumber.length > stringIndex -> {
                currentMask + phoneNumber[stringIndex]
            }
            else -> {
                currentMask + character
            }
        }
    }

    private fun reversePhoneNumberWords(phoneNumber: String): String {
        // Splits on single spaces only, so two spaces in a row produce an empty group, which keeps
        // its place in the reversed output.
        val words = phoneNumber.split(" ")
        return words.reversed().joinToString(" ")
    }

    private fun isPlaceholderCharacter(character: Char): Boolean {
        return character == '#' || character == '$'
    }

    private fun isStaticCharacter(character: Char): Boolean {
        return character == '(' || character == ')' || character == ' '
    }
}
