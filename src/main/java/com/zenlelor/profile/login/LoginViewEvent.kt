/*
 * Defines the closed set of login screen events; because the interface is sealed, a `when` over
 * them can be exhaustive without an else branch.
 */
package com.zenlelor.profile.login

import android.content.Context
import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed interface LoginViewEvent : IViewEvent {
    data object BiometricAuthentication : LoginViewEvent
    data object OnFingerPrintButtonClicked : LoginViewEvent
    data object OnNavigateBack : LoginViewEvent
    /**
     * Carries a Context, which takes part in this data class's equality.
     */
    data class GoogleLogin(val context : Context) : LoginViewEvent
    data class OnLoginChange(val login: InputValue) : LoginViewEvent
    data class OnPasswordChange(val password: InputValue) : LoginViewEvent
    data object OnLoginClicked : LoginViewEvent
    /**
     * loginType is an unchecked String.
     */
    data class OnLoginSelected(val loginType: String) : LoginViewEvent
    data class Navigate(val navSources: NavSources) : LoginViewEvent
}
