/*
 * Declares the events the guest login screen sends to its view model: input changes, the contract
 * checkbox, the login click, back and navigation requests, and one success event per return
 * destination.
 */
package com.zenlelor.profile.guestlogin

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed interface GuestLoginViewEvent: IViewEvent {
    data class OnNavigate(val navSource: NavSources) : GuestLoginViewEvent

    data class OnGuestLoginChange(val login: InputValue): GuestLoginViewEvent
    data class OnSubscriberContractAccepted(val isChecked: Boolean): GuestLoginViewEvent
    data object OnGuestLoginClicked : GuestLoginViewEvent
    data object OnNavigateBack : GuestLoginViewEvent
    /**
     * Only one of the three success events is emitted per successful login, chosen by where the
     * user came from.
     */
    data object OnGuestLoginSuccessProfile : GuestLoginViewEvent
    data object OnGuestLoginSuccessCheckout : GuestLoginViewEvent
    data object OnGuestLoginSuccessBasket : GuestLoginViewEvent
}
