/*
 * Holds the immutable state of the change-password screen: both input fields, their validation
 * rule lists, loading, dialog and success flags, service messages and product banners. The helper
 * predicates test a text's characters and length, while validate runs the stored rule lists
 * against the current field texts.
 */
package com.zenlelor.profile.changepassword

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.model.productlist.ProductBanner

data class ChangePasswordViewState(
    val isLoading: Boolean = false,
    val password: InputValue = InputValue(text = ""),
    val repassword: InputValue = InputValue(text = ""),
    val passwordValidationList:List<TextValidation> = emptyList(),
    val repasswordValidationList:List<TextValidation> = emptyList(),
    val popularProducts: List<ProductBanner> = emptyList(),
    val dialogState: ChangePasswordDialogState = ChangePasswordDialogState.None,
    val isChangeSuccess: Boolean = false,
    val serviceMessage: String = "",
    val sceneName: String? = null,
    val offset: Int? = null,
    val successMessage: String = "",
    ) : IViewState {

    fun passwordHasNumber(text: String) = text.any { it.isDigit() }
    fun passwordHasCapitalLetter(text: String) = text.any { it.isUpperCase() }
    fun passwordHasSmallLetter(text: String) = text.any { it.isLowerCase() }
    /**
     * The range is inclusive, so an 8-character text passes and a 16-character one fails.
     */
    fun passwordHasMinMaxLength(text: String) = text.count() in 8..15

    // True as soon as any password rule or any repassword rule reports a match.
    fun validate(): Boolean {
        password.isError()
        repassword.isError()
        // With both rule lists empty this is false. The repassword rules only run when no password
        // rule matched, and they receive the string "true" or "false" rather than the typed text,
        // so "abc" against "abd" passes "false".
        val canChangePassword =
            passwordValidationList.any { it.validate(password.text) } ||
            repasswordValidationList.any { it.validate((password.text == repassword.text).toString()) }  // check repassword Equals password
        return canChangePassword
    }
}
