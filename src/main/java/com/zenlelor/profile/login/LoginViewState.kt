/*
 * Holds the immutable state of the login screen: loading flags, the login and password inputs with
 * their validation rules, country and sign-in option switches, a service message and the modal to
 * show. Updates are made by copying the data class with new values, and validate checks the
 * current inputs against the rule lists.
 */
package com.zenlelor.profile.login

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

/**
 * Defaults describe the starting screen: empty inputs, no rules, nothing loading and the Unknown
 * modal.
 */
data class LoginViewState(
    val isLoading: Boolean = false,
    val isLocalLoading: Boolean = false,
    val login: InputValue = InputValue(""),
    val loginValidationList: List<TextValidation> = emptyList(),
    val phoneValidationList: List<TextValidation> = emptyList(),
    val password: InputValue = InputValue(""),
    val passwordValidationList: List<TextValidation> = emptyList(),
    val loginSelection: String = "",
    val isTurkey: Boolean = false,
    val isEgypt: Boolean = false,
    val isMorocco: Boolean = false,
    val phoneLoginEnabled: Boolean = false,
    val phoneNumberMask: String = "",
    val phoneNumberRegex: String = "",
    val googleLoginEnabled: Boolean = false,
    val googleLoginEnabledFromRemoteConfig: Boolean = false,
    val facebookLoginEnabledFromRemoteConfig: Boolean = false,
    val guestFormDisabled: Boolean = false,
    val serviceMessage: String? = null,
    val canUseFingerprint: Boolean = false,
    val canUseRefreshToken: Boolean = false,
    val modalState: LoginModalState = LoginModalState.Unknown,
    val isRightToLeftLanguage: Boolean = false,
    val dehaUrl: String? = null
) : IViewState {

    // True when any login or password validation rule matches the current text.
    fun validate(): Boolean {
        login.isError()
        password.isError()
        // An empty rule list yields false, and any stops at the first rule whose validate returns
        // true for login.text.
        val loginValidate = loginValidationList.any { it.validate(login.text) }
        val passwordValidate = passwordValidationList.any { it.validate(password.text) }
        // Both lists are checked before combining. For example, no login rules and one password
        // rule returning true give false || true, which is true.
        return loginValidate || passwordValidate
    }
}
