/*
 * Turns dialog events into state by replacing one field of the immutable state through setState
 * and copy. Every other event is re-emitted through setEvent for the view to handle.
 */
package com.zenlelor.components.dialog.cvvverificationdialog

import com.zenlelor.base.BaseViewModel

import javax.inject.Inject

class CvvVerificationViewModel @Inject constructor() :
    BaseViewModel<CvvVerificationViewState, CvvVerificationViewEvent>() {

    /**
     * The dialog starts from defaults, with empty texts and a maximum CVV size of zero until
     * OnMaxCvvSizeSet arrives.
     */
    override fun createInitialState() = CvvVerificationViewState()

    override fun onTriggerEvent(event: CvvVerificationViewEvent) {
        // A new subtype of the sealed event falls into the else branch and reaches the view,
        // unless a case is added here.
        when (event) {
            is CvvVerificationViewEvent.OnCvvCodeChanged -> {
                setState {
                    copy(cvvCode = event.cvvCode)
                }
            }
            is CvvVerificationViewEvent.OnMaxCvvSizeSet -> {
                setState {
                    copy(maxCvvSize = event.maxCvvSize)
                }
            }
            is CvvVerificationViewEvent.OnErrorMessageSet -> {
                setState {
                    copy(errorMessage = event.errorMessage)
                }
            }
            is CvvVerificationViewEvent.OnCvvDescriptionSet -> {
                setState {
                    copy(cvvDescription = event.description)
                }
            }
            is CvvVerificationViewEvent.OnCvvTitleSet -> {
                setState {
                    copy(cvvTitle = event.title)
                }
            }
            // Dismiss and verify are forwarded to the view as one-off events
            else -> setEvent(event)
        }
    }
}
