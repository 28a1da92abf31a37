/*
 * Validates card numbers, security codes and expiry dates, returning results whose isValid means
 * the input is complete and correct and whose isPotentiallyValid means partial input could still
 * become valid. Card numbers go through validateCardNumber, which strips spaces and hyphens, finds
 * the type via CreditCardTypeEnum.getCardTypes, then checks allowed lengths and the Luhn checksum
 * in checkLuhnValidity. Expiry strings are split by parseDate into month and year strings, which
 * validateExpMonth and validateExpYear check against LocalDate.now() before validateExpirationDate
 * combines them. Month and year failure messages come from localRemote, and the companion object
 * holds the shared regexes and length limits.
 */
package com.zenlelor.checkout.util

import com.zenlelor.checkout.util.model.CCNumValidationResults
import com.zenlelor.checkout.util.model.CardTypeEnum
import com.zenlelor.checkout.util.model.CreditCardTypeEnum
import com.zenlelor.checkout.util.model.ExpMonthValidationResults
import com.zenlelor.checkout.util.model.ExpYearValidationResults
import com.zenlelor.checkout.util.model.ValidationResults
import com.zenlelor.localStorage.localRemote
import java.time.LocalDate
import java.util.regex.Pattern

class CreditCardValidator {

    fun validateCCNum(
        ccNumStr: String,
        luhnValidateUnionPay: Boolean = false,
        ignoreLuhnValidation: Boolean = false
    ): CCNumValidationResults {
        return validateCardNumber(ccNumStr.trim(), luhnValidateUnionPay, ignoreLuhnValidation)
    }

    fun validateCCNumberForUi(
        ccNumStr: String,
        luhnValidateUnionPay: Boolean = false,
        ignoreLuhnValidation: Boolean = false
    ): Boolean {
        val results = validateCardNumber(ccNumStr.trim(), luhnValidateUnionPay, ignoreLuhnValidation)
        // Every non-digit is removed here; input that validateCardNumber rejected as empty or as
        // containing non-numeric characters is not potentially valid, so it never reaches the
        // Luhn fallback below.
        val nonNumber = NON_NUM_RE.replace(ccNumStr, "")
        // For UI purposes, a number of unknown card type is accepted as long as its digits pass the Luhn check
        if (!results.isValid &&
            results.isPotentiallyValid &&
            results.cardType === CreditCardTypeEnum.UNKNOWN_CARD_TYPE &&
            checkLuhnValidity(nonNumber)
        ) {
            return true
        }
        return results.isValid
    }

    fun validateExpDate(expDateStr: String): ValidationResults {
        return validateExpirationDate(expDateStr.trim())
    }

    /**
     * validateCardNumber
     * @param ccNumStr credit card number input string
     */
    fun validateCardNumber(
        ccNumStr: String,
        luhnValidateUnionPay: Boolean = false,
        ignoreLuhnValidation: Boolean = false
    ): CCNumValidationResults {
        // Remove spaces and hyphens
        val ccNum = ccNumStr.replace("\\s|-".toRegex(), "")
        // After stripping, an empty string or any remaining non-digit character ends validation as
        // neither valid nor potentially valid.
        if (ccNum.isEmpty() || "\\D".toRegex().containsMatchIn(ccNum)) {
            return CCNumValidationResults(
                cardType = CreditCardTypeEnum.UNKNOWN_CARD_TYPE,
                isValid = false,
                isPotentiallyValid = false,
                message = "No input or contains non-numerical characters"
            )
        }

        // Analyze the first few numbers to see if this is a creditCardType we know of
        val cardMatches = CreditCardTypeEnum.getCardTypes(ccNum)
        if (cardMatches.isEmpty()) {
            return CCNumValidationResults(
                cardType = CreditCardTypeEnum.UNKNOWN_CARD_TYPE,
                isValid = false,
                isPotentiallyValid = true,
                message = "Card type cannot be determined"
            )
        }
        // A prefix that more than one type claims is reported with all of their display names
        // instead of one being chosen.
        if (cardMatches.size > 1) {
            return CCNumValidationResults(
                cardType = CreditCardTypeEnum.UNKNOWN_CARD_TYPE,
                isValid = false,
                isPotentiallyValid = true,
                message = "Multiple card types detected: " +
                        cardMatches.joinToString(separator = ", ") { it.prettyType }
            )
        }

        // We found the card type.
        val cardType = cardMatches.first()
        val maxLength = cardType.lengths.maxOrNull() ?: 0

        // Check the validity of the card number by cardType.
        // The Luhn check is skipped when ignoreLuhnValidation is set, and for UnionPay
        // cards unless luhnValidateUnionPay is set.
        val luhnValid: Boolean = if (ignoreLuhnValidation || cardType === CreditCardTypeEnum.UNIONPAY && !luhnValidateUnionPay) {
            true
        } else {
            checkLuhnValidity(ccNum)
        }

        // Lengths outside the allowed list fall to the final return, which ignores the Luhn
        // result: with only 16 allowed, 13 digits stay potentially valid and 17 do not.
        val sizeValid = cardType.lengths.contains(ccNum.length)
        if (sizeValid) {
            // An allowed length that fails Luhn stays potentially valid when a longer length is
            // allowed; with lengths 16 and 19, a failing 16-digit number is potentially valid but
            // a failing 19-digit one is not.
            val potentiallyValid = luhnValid || ccNum.length < maxLength

            // Builds the return message namely, if the Luhn check failed
            val returnMessage = if (!luhnValid || !potentiallyValid) "Card number validation failed" else ""

            return CCNumValidationResults(
                cardType = cardType,
                isValid = luhnValid,
                isPotentiallyValid = potentiallyValid,
                message = returnMessage
            )
        }

        // A number of an invalid length may still become valid while it is shorter than the longest allowed length
        return CCNumValidationResults(
            cardType = cardType,
            isValid = false,
            isPotentiallyValid = ccNum.length < maxLength,
            message = "Card number validation failed"
        )
    }

    /**
     * validateSecurityCode
     */
    fun validateSecurityCode(code: String, type: CreditCardTypeEnum): ValidationResults {
        // Remove spaces
        val securityCode = code.replace("\\s".toRegex(), "")
        // Only whitespace is removed, so a code containing hyphens falls to the non-digit check
        // below.
        if (securityCode.isEmpty()) {
            return ValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                message = "No security code given"
            )
        }
        if (Pattern.compile("\\D").matcher(securityCode).find()) {
            return ValidationResults(isValid = false, isPotentiallyValid = false, message = "Alphabetic characters are not allowed")
        }
        // American Express cards use a longer security code
        val isAmex = type.type === CardTypeEnum.AmericanExpress
        // American Express needs exactly 4 digits; every other type needs exactly 3.
        val securityCodeLength = if (isAmex) ALT_SECURITY_CODE_LENGTH else DEFAULT_SECURITY_CODE_LENGTH
        // A code shorter than required may still be typed to completion, so it stays potentially
        // valid; a longer one never becomes valid.
        if (securityCode.length < securityCodeLength) {
            return ValidationResults(isValid = false, isPotentiallyValid = true, message = "Security code is too short for this card type")
        } else if (securityCode.length > securityCodeLength) {
            return ValidationResults(isValid = false, isPotentiallyValid = false, message = "Security code is too long")
        }
        return ValidationResults(isValid = true, isPotentiallyValid = true)
    }

    /**
     * validateExpirationDate
     */
    fun validateExpirationDate(expDateStr: String): ValidationResults {
        if (expDateStr.isBlank()) {
            return ValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                message = "No date given"
            )
        }
        // parseDate returns an empty list for unrecognised formats and otherwise a month string
        // followed by a year string.
        val parsedDate = parseDate(expDateStr)
        if (parsedDate.isEmpty()) {
            return ValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                message = "Invalid date format or invalid dates"
            )
        }
        val monthValid = validateExpMonth(parsedDate[0])
        val yearValid = validateExpYear(parsedDate[1])

        val results: ValidationResults
        if (monthValid.isValid) {
            // A year equal to the current one makes the result depend on the month not being
            // earlier than the current month; the year message is empty here because the year
            // passed its range check.
            results = if (yearValid.expiresThisYear) {
                ValidationResults(
                    isValid = monthValid.isValidForCurrentYear,
                    isPotentiallyValid = monthValid.isValidForCurrentYear,
                    message = yearValid.message
                )
            } else if (yearValid.isValid) {
                // A later year within range accepts any month from 1 to 12.
                ValidationResults(
                    isValid = true,
                    isPotentiallyValid = true
                )
            } else {
                ValidationResults(
                    isValid = false,
                    isPotentiallyValid = false,
                    message = monthValid.message
                )
            }
        } else if (monthValid.isPotentiallyValid && yearValid.isPotentiallyValid) {
            results = ValidationResults(
                isValid = false,
                isPotentiallyValid = true
            )
        } else {
            // Reached when the month is non-numeric or outside 1..12, carrying the localized
            // not-valid message.
            results = ValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                message = monthValid.message
            )
        }

        return results
    }

    /**
     * validateExpYear
     * @param  maxYearsInFuture maximum allow years
     * @return year validation results
     */
    fun validateExpYear(
        expYearStr: String,
        maxYearsInFuture: Int = DEFAULT_NUM_YEARS_IN_FUTURE
    ): ExpYearValidationResults {
        // Starts with the localized not-valid text and is cleared only when the year passes the
        // range check.
        var message = localRemote("expiredate.notvalid")

        // An empty string passes this test but then fails toIntOrNull below.
        if (NON_NUM_RE.containsMatchIn(expYearStr)) {
            return ExpYearValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                expiresThisYear = false,
                message = message
            )
        }
        val numDigits: Int = expYearStr.length
        val currentFullYear = LocalDate.now().year
        val expYear = expYearStr.toIntOrNull() ?: return ExpYearValidationResults(
            isValid = false,
            isPotentiallyValid = false,
            expiresThisYear = false,
            message = message
        )

        var expiresThisYear = false
        var isValidYear = false
        // Two-digit years are compared with the last two digits of the current year over an
        // inclusive window of maxYearsInFuture years ahead; with current digits 90 the window is
        // 90..109, so 05 is rejected.
        if (numDigits == 2) {
            val currentYear = currentFullYear % 100
            isValidYear = expYear in currentYear..(currentYear + maxYearsInFuture)
            if (isValidYear) {
                message = ""
            }
            expiresThisYear = expYear == currentYear
        } else if (numDigits == 4) {
            val currentYear = currentFullYear
            isValidYear = expYear in currentYear..(currentYear + maxYearsInFuture)
            if (isValidYear) {
                message = ""
            }
            expiresThisYear = expYear == currentYear
        } else {
            // Years of 1, 3 or more than 4 digits are rejected, including the 3-digit years that
            // parseDate's pattern lets through.
            return ExpYearValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                expiresThisYear = false,
                message = message
            )
        }

        return ExpYearValidationResults(
            isValid = isValidYear,
            isPotentiallyValid = isValidYear,
            expiresThisYear = expiresThisYear,
            message = message
        )
    }

    /**
     * validateExpMonth
     * @param expMonthStr expiration month string
     * @return month validation results
     */
    fun validateExpMonth(expMonthStr: String): ExpMonthValidationResults {
        // As with the year, the localized text is cleared only when the month is in 1..12 and not
        // earlier than the current month.
        var message = localRemote("expiredate.notvalid")

        if (NON_NUM_RE.containsMatchIn(expMonthStr)) {
            return ExpMonthValidationResults(
                isValid = false,
                isPotentiallyValid = false,
                isValidForCurrentYear = false,
                message = message
            )
        }

        val currentMonth = LocalDate.now().monthValue
        val expMonth = expMonthStr.toIntOrNull() ?: return ExpMonthValidationResults(
            isValid = false,
            isPotentiallyValid = false,
            isValidForCurrentYear = false,
            message = message
        )
        var isValidForCurrentYear = false
        val isValidMonth = expMonth in 1..12
        if (isValidMonth) {
            isValidForCurrentYear = expMonth >= currentMonth
        }
        if (isValidMonth && isValidForCurrentYear) {
            message = ""
        }

        return ExpMonthValidationResults(
            isValid = isValidMonth,
            isPotentiallyValid = isValidMonth,
            isValidForCurrentYear = isValidForCurrentYear,
            message = message
        )
    }

    /**
     * Hyphens become slashes and whitespace is dropped, so "12 - 28" becomes "12/28" and splits
     * into ["12", "28"].
     */
    fun parseDate(expDateStr: String): List<String> {
        var expDate = expDateStr
        expDate = expDate.replace("-", "/")
        expDate = WHITESPACE.replace(expDate, "")

        // The pattern needs exactly two month digits, so "1/28" fails here and the digit scan
        // below returns an empty list because of the slash.
        val dateMatcher = EXP_DATE_FORMAT.find(expDate)
        if (dateMatcher != null) {
            return dateMatcher.value.split("/")
        }

        // Fallback for digit-only input: 4 digits split as MMYY and 6 as MMYYYY, e.g. "0528" gives
        // ["05", "28"].
        var i = 0
        while (i < expDate.length) {
            if (!Character.isDigit(expDate[i])) {
                break
            }
            i++
        }
        if (i < expDate.length) {
            return listOf()
        }
        if (expDate.length == 4) {
            return listOf(expDate.substring(0, 2), expDate.substring(2, 4))
        } else if (expDate.length == 6) {
            return listOf(expDate.substring(0, 2), expDate.substring(2, 6))
        }

        return listOf()
    }


    /**
     * Doubles every second digit from the right, and a doubled value above 9 becomes digit % 10 +
     * 1, the same as subtracting 9, so 16 gives 7. Callers here pass only digits, since toInt
     * throws NumberFormatException on any other character; an empty string leaves sum at 0 and
     * returns true.
     */
    fun checkLuhnValidity(ccNum: String): Boolean {
        var sum = 0
        var alternate = false
        for (i in ccNum.length - 1 downTo 0) {
            var digit = ccNum[i].toString().toInt()
            if (alternate) {
                digit *= 2
                if (digit > 9) {
                    digit = digit % 10 + 1
                }
            }
            sum += digit
            alternate = !alternate
        }
        return sum % 10 == 0
    }

    companion object {
        private const val DEFAULT_SECURITY_CODE_LENGTH = 3
        private const val ALT_SECURITY_CODE_LENGTH = 4
        private val NON_NUM_RE = Regex("\\D")
        private val WHITESPACE = Regex("\\s")
        /**
         * Anchored at both ends: two month digits, a slash, then 2 to 4 year digits.
         */
        private val EXP_DATE_FORMAT = Regex("^(\\d{2})/(\\d{2,4})$")
        /**
         * Used as an inclusive offset, so 20 consecutive years, the current one included, are
         * accepted.
         */
        private const val DEFAULT_NUM_YEARS_IN_FUTURE = 19
    }
}
