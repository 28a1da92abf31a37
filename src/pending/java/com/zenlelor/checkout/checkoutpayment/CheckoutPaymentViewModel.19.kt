/*
 * Drives the HASO contract part of checkout payment state: it fetches contract text from the
 * repository, records checkbox toggles, opens or closes the contract dialog and checks the
 * selection before payment. Every method reads currentState and writes through setState copies, so
 * the contract text, checkbox flags and dialog flag live in one state object.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.network.checkout.repository.ICheckoutRepository

// HASO contract handling: loading the contract text, reacting to the checkbox toggles, opening and
// dismissing the contract dialog, and validating the HASO selection.
class CheckoutPaymentViewModel(private val checkoutRepository: ICheckoutRepository) :
    BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    private fun getHasoContract() {
        launch {
            val hasoContractText = checkoutRepository.getHasoContract()
            setState { copy(hasoPrivacyContract = hasoContractText) }
        }
    }

    private fun onHasoContractCheckedChange(isChecked: Boolean) {
        // Any toggle, checked or not, also marks the box as touched.
        setState { copy(isHasoContractChecked = isChecked, isHasoContractCheckedCalled = true) }
    }

    private fun onHasoPrivacyCheckedChange(isChecked: Boolean) {
        setState { copy(isHasoPrivacyChecked = isChecked, isHasoPrivacyCheckedCalled = true) }
    }

    private fun onHasoContractLinkClick() {
        // Cached non-empty text opens the dialog at once; null or empty text is fetched first.
        if(!currentState.hasoPrivacyContract.isNullOrEmpty()) setState {
            copy(
                shouldShowHasoContractDialog = true
            )
        } else {
            launch {
                val hasoContractText = checkoutRepository.getHasoContract()

                // Text and dialog flag are set in one copy, so they change together.
                setState {
                    copy(
                        hasoPrivacyContract = hasoContractText,
                        shouldShowHasoContractDialog = true
                    )
                }
            }
        }
    }

    private fun dismissHasoContractDialog() {
        setState { copy(shouldShowHasoContractDialog = false) }
    }

    /**
     * Returns (true, true) unless a TEQPAY_HASO payment is selected and the contract is enabled.
     * In that case both elements and both touched flags take the privacy checkbox value, so an
     * unchecked box gives (false, false).
     */
    private fun validateHasoContract(): Pair<Boolean, Boolean> {
        currentState.selectedOtherPaymentType?.let {
            if(it.paymentType == PaymentTypesEnum.TEQPAY_HASO && currentState.hasoContractEnabled) {
                val isHasoPrivacyChecked = currentState.isHasoPrivacyChecked

                setState {
                    copy(
                        isHasoContractCheckedCalled = isHasoPrivacyChecked,
                        isHasoPrivacyCheckedCalled = isHasoPrivacyChecked
                    )
                }

                return Pair(isHasoPrivacyChecked, isHasoPrivacyChecked)
            }
        }

        return Pair(true, true)
    }

}
