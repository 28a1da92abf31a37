/*
 * Immutable state for a guest order tracking screen: the phone, order number and email inputs with
 * their validation lists, loading and tab flags, SMS modal data starting at 180 seconds, and phone
 * mask and regex settings; being a data class, changes are made by copying.
 */
package com.zenlelor.profile.guestorder

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

data class GuestOrderSendSmsViewState(
    val isLoading: Boolean = false,
    val selectedTab: Int = 0,
    val trackGuestOrderWithEmail: Boolean = false,

    val phoneNumber: InputValue = InputValue(""),
    val orderNo: InputValue = InputValue(""),
    val email: InputValue = InputValue(""),

    val phoneNumberValidationList: List<TextValidation> = emptyList(),
    val orderNoValidationList: List<TextValidation> = emptyList(),
    val emailValidationList: List<TextValidation> = emptyList(),

    val modalState: GuestOrderSendSmsModalStateEnum = GuestOrderSendSmsModalStateEnum.Unknown,
    val sms: String = "",
    val smsSecond: Int = 180,
    val isSuccessMessage: Boolean = false,
    val otpErrorMessage: String? = null,
    val isEgypt: Boolean = false,
    val phoneNumberMask: String = "",
    val phoneNumberRegex: String = "",
    val isRightToLeftLanguage: Boolean = false
) : IViewState {
    /**
     * Returns true when the phone input is flagged as an error or is empty, so true means not
     * usable.
     */
    fun validatePhone(): Boolean {
        return phoneNumber.isError() or (phoneNumber.text.isEmpty())
    }

    /**
     * Same rule for the order number: true if flagged or empty.
     */
    fun validateOrderNo(): Boolean {
        return orderNo.isError() or (orderNo.text.isEmpty())
    }

    /**
     * Same rule for email: true if flagged or empty.
     */
    fun validateEmail(): Boolean {
        return email.isError() or (email.text.isEmpty())
    }
}
