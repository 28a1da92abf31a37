/*
 * Lists the actions the forgot-password screen sends: input edits and entry choices carry their
 * data, navigation carries a target, and the two click objects carry nothing.
 */
package com.zenlelor.profile.forgotpassword

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed class ForgotPasswordViewEvent : IViewEvent {
    data class OnInputChange(val input: InputValue) : ForgotPasswordViewEvent()
    data class OnEntrySelected(val value: String) : ForgotPasswordViewEvent()
    data class Navigate(val navSources: NavSources) : ForgotPasswordViewEvent()
    data object OnSendPasswordClicked : ForgotPasswordViewEvent()
    data object OnDifferentEmailClicked : ForgotPasswordViewEvent()
}
