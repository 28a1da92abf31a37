/*
 * Holds the reset-password screen state as an immutable IViewState, with the two inputs, their
 * validator lists, reset request data and dialog and success flags. Its helpers test a password
 * string for digits, letter case and length, and derive button enablement and overall validity
 * from the current inputs and validators.
 */
package com.zenlelor.profile.resetpassword

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.profile.changepassword.ChangePasswordDialogState

/**
 * Every field is a val, so an update means a new instance; the defaults give empty inputs and
 * lists, no dialog and no loading.
 */
data class ResetPasswordViewState(
    val isLoading: Boolean = false,
    val password: InputValue = InputValue(""),
    val confirmPassword: InputValue = InputValue(""),

    val passwordValidationList: List<TextValidation> = emptyList(),

    val confirmPasswordValidationList: List<TextValidation> = emptyList(),

    val popularProducts: List<ProductBanner> = emptyList(),

    val customerId: String = "",
    val securityCode: String = "",
    val isEmail: Boolean = false,
    val dialogState: ChangePasswordDialogState = ChangePasswordDialogState.None,
    val isChangeSuccess: Boolean = false,
    val serviceMessage: String = "",
    val sceneName: String? = null,
    val offset: Int? = null,
    val successMessage: String = "",
    val hasShownSuccessSnackBar: Boolean = false
) : IViewState {

    // function for checking there is number or not in string
    fun passwordHasNumber(text: String): Boolean {
        // Returns false for an empty string, as do the two case checks.
        return (text.any(Char::isDigit))
    }

    // function for checking there is capital letter or not in string
    fun passwordHasCapitalLetter(text: String): Boolean {
        return (text.any(Char::isUpperCase))
    }

    // function for checking the min and max length validation
    fun passwordHasMinMaxLength(text: String): Boolean {
        // Counts UTF-16 chars, so "abcdefgh" (8) passes and a 16-char text fails.
        return (text.length in 8..15)
    }

    // function for checking there is small letter or not in string
    fun passwordHasSmallLetter(text: String): Boolean {
        return (text.any(Char::isLowerCase))
    }

    // method for enabling change password button
    fun changePasswordButtonEnabled(): Boolean {
        // With an empty validator list, any two non-empty fields enable the button.
        return (passwordValidationList.none { it.validate(password.text) }
                && (password.text.isNotEmpty()
                && confirmPassword.text.isNotEmpty()))
    }

    // checks both validation lists against the current inputs
    fun validate(): Boolean {
        password.isError()
        confirmPassword.isError()

        // The equality result reaches the confirm validators as the string "true" or "false"; an
        // empty list always yields false.
        val isConfirmPasswordValid =
            confirmPasswordValidationList.any { it.validate("${password.text == confirmPassword.text}") }

        // True when any password validator returns true for the text or the confirm check passed;
        // with both lists empty it is false.
        return (passwordValidationList.any { it.validate(password.text) } || isConfirmPasswordValid)
    }
}
