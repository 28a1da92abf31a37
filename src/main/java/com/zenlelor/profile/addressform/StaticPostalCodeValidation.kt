/*
 * Checks postal codes for the two country ids held here: when a code is required, Germany needs
 * five characters, Austria four, and every other country fails.
 */
package com.zenlelor.profile.addressform

object StaticPostalCodeValidation {
    private const val GERMANY_COUNTRY_ID: String = "0e305d89-cabb-4e40-8a1d-a62ded8cb487"
    private const val AUSTRIA_COUNTRY_ID: String = "10c1dee8-80a7-410e-8aec-23b3e2a7fdc0"
    private const val GERMANY_VALUE_LENGTH: Int = 5
    private const val AUSTRIA_VALUE_LENGTH: Int = 4

    fun isGermany(countryId: String?): Boolean {
        return countryId.equals(GERMANY_COUNTRY_ID)
    }

    fun isAustria(countryId: String?): Boolean {
        return countryId.equals(AUSTRIA_COUNTRY_ID)
    }

    fun hasValidation(countryId: String?): Boolean {
        return isGermany(countryId) || isAustria(countryId)
    }

    /**
     * Returns true whenever no code is required; otherwise "12345" passes only with the Germany
     * id, and a null or empty value fails.
     */
    fun isValidPostalCode(value: String?, postalCodeNotRequired: Boolean = true, countryId: String?): Boolean {
        if (postalCodeNotRequired) return true
        return !value.isNullOrEmpty() &&
            ((isGermany(countryId) && value.length == GERMANY_VALUE_LENGTH || isAustria(countryId) && value.length == AUSTRIA_VALUE_LENGTH))
    }

    /**
     * Any id that is not Germany, null included, gets the Austria length of 4.
     */
    fun lengthByCountry(countryId: String?): Int {
        return if (isGermany(countryId)) GERMANY_VALUE_LENGTH else AUSTRIA_VALUE_LENGTH
    }
}
