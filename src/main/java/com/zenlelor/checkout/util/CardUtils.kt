/*
 * Validates payment-card form fields and classifies a card number by its leading digits; each
 * validator returns an error message, or null when the input is acceptable. validateDate parses a
 * month and an optional year, widens the year with convertYearTo4Digits, then asks hasDateExpired,
 * which combines hasYearPassed and hasMonthPassed against LocalDate.now(), so results depend on
 * the current date. validateCardNum cleans input with getCleanedNumber before running a Luhn
 * checksum.
 */
package com.zenlelor.checkout.util

import com.zenlelor.checkout.util.model.CardTypeEnum
import java.time.LocalDate
import java.util.regex.Pattern

/**
 * Credit card utils
 */
object CardUtils {

    const val fieldReq = "This field is required"
    const val appName = "Payment Card Demo"
    const val numberIsInvalid = "Card is invalid"

    const val pay = "Validate"

    /**
     * Only the length is checked, so any 3 or 4 characters return null, whether or not they are
     * digits.
     */
    fun validateCVV(value: String?): String? {
        return when {
            value.isNullOrEmpty() -> {
                fieldReq
            }

            value.length < 3 || value.length > 4 -> {
                "CVV is invalid"
            }

            else -> {
                null
            }
        }
    }

    fun validateDate(value: String?): String? {
        if (value.isNullOrEmpty()) {
            return fieldReq
        } else {
            var month = -1
            var year = -1
            if (value.contains("/")) {
                val arr = value.split("/")
                // With a slash, only the first two parts are read, so "12/" fails here on the year
                // because arr[1] is empty.
                month = arr[0].toIntOrNull() ?: return "Expiry month is invalid"
                year = arr[1].toIntOrNull() ?: return "Expiry year is invalid"
            } else {
                // Without a slash the whole string is the month and year stays -1, which
                // convertYearTo4Digits returns unchanged and the year range check rejects, so "12"
                // gets the year error.
                month = value.toIntOrNull() ?: return "Expiry month is invalid"
            }
            if (month !in 1..12) {
                return "Expiry month is invalid"
            }
            year = convertYearTo4Digits(year)
            if (year !in 1..2099) {
                return "Expiry year is invalid"
            }
            else {
                val valid = hasDateExpired(month, year)
                return if (!valid) {
                    "Card has expired"
                } else {
                    null
                }
            }
        }
    }


    /**
     * Values 0..99 take the first two digits of the current year as a prefix, so prefix "20" and
     * year 7 give 2007; any other value, including negatives, is returned unchanged.
     */
    fun convertYearTo4Digits(year: Int): Int {
        return if (year in 0..99) {
            val prefix = LocalDate.now().year.toString().substring(0, 2)
            (prefix + year.toString().padStart(2, '0')).toInt()
        } else {
            year
        }
    }

    fun hasYearPassed(year: Int): Boolean {
        val fourDigitsYear = convertYearTo4Digits(year)
        var today = LocalDate.now()
        var currentYear = today.year
        return fourDigitsYear < currentYear
    }

    /**
     * The current month itself does not count as passed; only an earlier month of the current
     * year, or any earlier year, does.
     */
    fun hasMonthPassed(year: Int, month: Int): Boolean {
        val fourDigitsYear = convertYearTo4Digits(year)
        var today = LocalDate.now()
        return hasYearPassed(year) ||
                fourDigitsYear == today.year && month < today.monthValue
    }

    /**
     * Returns true while the card is still usable, meaning neither the year nor the month has
     * passed, which is why validateDate treats false as expired.
     */
    fun hasDateExpired(month: Int, year: Int): Boolean {
        return isNotExpired(year, month)
    }

    private fun isNotExpired(year: Int, month: Int): Boolean {
        return !hasYearPassed(year) &&
                !hasMonthPassed(year, month)
    }
    /**
     * Removes every character other than the ASCII digits 0-9, e.g. "4111-1111 1111" becomes
     * "411111111111".
     */
    fun getCleanedNumber(text: String): String {
        return text.replace(Regex("[^0-9]"), "")
    }

    fun validateCardNum(input: String?): String? {
        // null or empty input is rejected
        if (input.isNullOrEmpty()) return fieldReq

        val number = getCleanedNumber(input)
        if(number.length<8) return numberIsInvalid

        var sum = 0
        val length = number.length
        // Example: 79927398713 read from the right becomes 3, 2, 7, 7, 9, 6, 7, 4, 9, 9, 7 after
        // doubling and reducing, which sums to 70, so it passes.
        for (i in 0 until length) {

            // getting digit from the rightmost one and multiplying it with
            // either 1 or 2 based on the position of the digit, we are
            // starting with multiplier 1 at the rightmost digit i.e. at 0th
            // index.
            var digit: Int = number[length - i - 1].toString().toInt()

            // indexes with odd position are multiplied by 2.
            if (i % 2 == 1) {
                digit *= 2
            }

            // Doubling the number may result in a two digit number, in that
            // case adding both the digits and adding it to the total sum. If
            // we subtract 9 from the two digit numeber, we get the same result.
            if (digit > 9) {
                digit -= 9;
            }

            // adding the digit to total sum and continuing the loop
            sum += digit
        }
        // if sum is divisible by 10 then credit card number is valid otherwise
        // it is invalid
        return if (sum % 10 == 0) null else numberIsInvalid
    }

    /**
     * Prefixes are tried in order and the first match wins, so a number starting 6500 is Verve
     * before Discover's 65 rule is reached; patterns are anchored at the start of the input as
     * given, which is not cleaned here.
     */
    fun getCardTypeFromNumber(input: String): CardTypeEnum {
        return when {
            // Mastercard
            Pattern.compile("^(5[1-5]|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)").matcher(
                input
            ).find() ->
                CardTypeEnum.Master

            // visa
            Pattern.compile("^4").matcher(input).find() ->
                CardTypeEnum.Visa

            // Verve
            Pattern.compile("^(506[0-1]|507[8-9]|6500)").matcher(input).find() ->
                CardTypeEnum.Verve

            // AmericanExpress
            Pattern.compile("^(34|37)").matcher(input).find() ->
                CardTypeEnum.AmericanExpress

            // Discover
            Pattern.compile("^(6[45]|6011)").matcher(input).find() ->
                CardTypeEnum.Discover

            // Diners Club
            Pattern.compile("^(30[0-5]|3[89]|36|3095)").matcher(input).find() ->
                CardTypeEnum.DinersClub

            // JCB
            Pattern.compile("^(352[89]|35[3-8][0-9])").matcher(input).find() ->
                CardTypeEnum.Jcb
            // With no recognised prefix, input of at most 8 characters is Others and anything
            // longer is Invalid.
            input.length<=8 -> CardTypeEnum.Others
            else -> CardTypeEnum.Invalid
        }
    }

}
