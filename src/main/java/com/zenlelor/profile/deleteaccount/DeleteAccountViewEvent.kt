/*
 * One-shot events for the delete-account screen: password edits and delete clicks are handled by
 * DeleteAccountViewModel, while navigation, back and success events are passed back out as events.
 */
package com.zenlelor.profile.deleteaccount

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed interface DeleteAccountViewEvent: IViewEvent {
    data class Navigate(val navSources: NavSources) : DeleteAccountViewEvent
    data object OnBackClicked : DeleteAccountViewEvent
    data object OnAccountDeletedSuccessfully : DeleteAccountViewEvent
    data class OnPasswordChange(val password : InputValue) : DeleteAccountViewEvent
    data object OnDeleteAccountClicked : DeleteAccountViewEvent
}
