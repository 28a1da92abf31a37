/*
 * Sealed set of events for the guest order SMS screen, so a `when` over it can be exhaustive:
 * navigation, dialog and snackbar control, tab choice, input changes, and verification or OTP
 * triggers.
 */
package com.zenlelor.profile.guestorder

import androidx.compose.runtime.Stable
import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

@Stable
sealed interface GuestOrderSendSmsViewEvent : IViewEvent {
    @Stable
    data class NavigateNext(val navigation: NavSources) : GuestOrderSendSmsViewEvent

    @Stable
    data class NavigateOut(val navigation: NavSources) : GuestOrderSendSmsViewEvent

    @Stable
    data object ControlNavigateBack : GuestOrderSendSmsViewEvent

    @Stable
    data object DismissDialog : GuestOrderSendSmsViewEvent

    @Stable
    data object NavigateBack : GuestOrderSendSmsViewEvent

    /**
     * isSuccessMessage tells success messages apart from others.
     */
    @Stable
    data class ShowSnackBar(val message: String, val isSuccessMessage: Boolean) :
        GuestOrderSendSmsViewEvent

    @Stable
    data object DismissSnackBar : GuestOrderSendSmsViewEvent

    /**
     * selectedTab is a plain Int with no range enforced here.
     */
    @Stable
    data class OnTabSelected(val selectedTab: Int) : GuestOrderSendSmsViewEvent

    /**
     * Input events carry a whole InputValue, not raw text.
     */
    @Stable
    data class OnOrderNoChange(val orderNo : InputValue) : GuestOrderSendSmsViewEvent
    @Stable
    data class OnEmailChange(val email : InputValue) : GuestOrderSendSmsViewEvent
    @Stable
    data class OnPhoneNumberChange(val phoneNumber: InputValue) : GuestOrderSendSmsViewEvent
    data object GuestEmailVerify : GuestOrderSendSmsViewEvent
    data object PayFromStorePhoneOTP : GuestOrderSendSmsViewEvent
    data object SendPhoneOTP : GuestOrderSendSmsViewEvent
}
