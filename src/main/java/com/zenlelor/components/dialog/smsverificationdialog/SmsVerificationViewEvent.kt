/*
 * Events for the SMS verification dialog, sent as IViewEvent values. Each "Set" event carries one
 * value for the dialog's state, OnSmsCodeChanged carries the user's input, and the payload-free
 * objects signal actions. Because the interface is sealed, a when over these events can be
 * exhaustive.
 */
package com.zenlelor.components.dialog.smsverificationdialog

import androidx.compose.ui.text.AnnotatedString
import com.zenlelor.base.IViewEvent

sealed interface SmsVerificationViewEvent : IViewEvent {

    data class OnSmsTitleSet(
        val smsTitle: String
    ) : SmsVerificationViewEvent

    data class OnSmsDescriptionSet(
        val smsDescription: String
    ) : SmsVerificationViewEvent

    data class OnTimeLeftSet(
        val timeLeft: Int
    ) : SmsVerificationViewEvent

    data class OnLoadingSet(
        val isLoading: Boolean
    ) : SmsVerificationViewEvent

    data class OnMaxSmsSizeSet(
        val maxSmsSize: Int
    ) : SmsVerificationViewEvent

    /**
     * This is an AnnotatedString rather than a String, so parts of the masked number can carry
     * their own styling.
     */
    data class OnPhoneNumberMaskedSet(
        val phoneNumberMasked: AnnotatedString
    ) : SmsVerificationViewEvent

    data class OnIsBoldPhoneNumberSet(
        val isBoldPhoneNumber: Boolean
    ) : SmsVerificationViewEvent

    data class OnErrorMessageSet(
        val errorMessage: String
    ) : SmsVerificationViewEvent

    data class OnSmsCodeChanged(
        val smsCode: String
    ) : SmsVerificationViewEvent

    data object OnVerify : SmsVerificationViewEvent
    data object OnDismiss : SmsVerificationViewEvent
    data object OnRepeat : SmsVerificationViewEvent
    data object OnTimeEnd : SmsVerificationViewEvent
}
