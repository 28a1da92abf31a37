/*
 * Events the CVV verification dialog sends to its view model: five carry a value that becomes
 * state, while OnDismiss and OnVerify carry nothing and go back to the view unchanged.
 */
package com.zenlelor.components.dialog.cvvverificationdialog

import com.zenlelor.base.IViewEvent

sealed interface CvvVerificationViewEvent : IViewEvent {
    data object OnDismiss : CvvVerificationViewEvent

    data object OnVerify : CvvVerificationViewEvent

    data class OnCvvTitleSet(val title: String) : CvvVerificationViewEvent

    data class OnCvvDescriptionSet(val description: String) : CvvVerificationViewEvent

    data class OnMaxCvvSizeSet(val maxCvvSize: Int) : CvvVerificationViewEvent

    data class OnErrorMessageSet(val errorMessage: String) : CvvVerificationViewEvent

    data class OnCvvCodeChanged(val cvvCode: String) : CvvVerificationViewEvent
}
