/*
 * Holds the delete-account screen's immutable state and checks a candidate password against digit,
 * uppercase, lowercase, length and region-configured regex rules, which validate combines into one
 * result.
 */
package com.zenlelor.profile.deleteaccount

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.shoppingCart.model.GetGiftClubPointModel
import kotlin.text.Regex

data class DeleteAccountViewState(
    val isLoading: Boolean = false,
    val showSuccessDialog: Boolean = false,
    val message: String = "",
    val password: InputValue = InputValue(""),
    val gcModel: GetGiftClubPointModel? = null,
    val passwordValidationList: List<TextValidation> = emptyList()
) : IViewState {
    fun passwordHasNumber(text: String): Boolean {
        return text.any {
            it.isDigit()
        }
    }

    fun passwordHasCapitalLetter(text: String): Boolean {
        return text.any {
            it.isUpperCase()
        }
    }

    fun passwordHasMinMaxLength(text: String): Boolean {
        // The range is inclusive, so 8 and 15 characters pass while 7 and 16 fail.
        return text.length in 8..15
    }

    fun passwordRegexMatches(text: String): Boolean {
        // matches requires the whole text to fit the pattern, which is read from ContentManager on
        // every call.
        val pattern = ContentManager.regionsSettingModel?.passwordRegex
        if (pattern.isNullOrEmpty()) return true
        return text.matches(
            Regex(
                pattern
            )
        )
    }

    fun passwordHasSmallLetter(text: String): Boolean {
        return text.any {
            it.isLowerCase()
        }
    }

    fun validate(text: String): Boolean {
        // The input's error flag is read but does not take part in the result
        password.isError()
        // The result is true only when every rule holds; && stops at the first failing check, so
        // the regex is built only for texts that pass the other four.
        return (passwordHasNumber(text)
                && passwordHasCapitalLetter(text)
                && passwordHasMinMaxLength(text)
                && passwordHasSmallLetter(text)
                && passwordRegexMatches(text)
                )
    }
}
