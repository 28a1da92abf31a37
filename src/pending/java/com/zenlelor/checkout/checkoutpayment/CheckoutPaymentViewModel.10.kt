/*
 * Checks the payment form for the chosen method, then places the order with a newly typed credit
 * card or a saved card through the checkout repository. Both order paths run inside launch and
 * clear isLoading once the repository answers or throws. On success, a handler reads the
 * security-check message and chooses one of several outcomes: a 3D web view, the success screen, a
 * verification dialog, or an error. Every step reads currentState, so card fields and selections
 * must already be in state. Validation can also set showInstallmentError as a side effect.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.SecurityCheckTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.checkout.responseModel.CreateOrderCreditCardModelResult
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum

class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    // region Payment Validation

    private fun validatePaymentBeforeSubmit(): Boolean {
        // The method works on one snapshot of currentState, so the setState calls below do not
        // change what it evaluates.
        val state = currentState
        var isValid = false

        when (state.selectedPaymentMethod) {
            PaymentMethodType.CREDIT_CARD -> {
                val isNumberVal = !state.cardNumber.isError
                val isCvvVal = !state.cvv.isError
                val isExpVal = !state.expiryDate.isError
                // An installment is required only when installments are shown. With
                // shouldShowInstallments false and nothing selected, this check still passes.
                val isInstVal = state.selectedInstallment != null || !state.shouldShowInstallments
                // The error flag is set in state so the form can mark the installment field, while
                // the method still returns false.
                if (!isInstVal) {
                    setState { copy(showInstallmentError = true) }
                }
                // The result depends only on isCardFormComplete and the installment check.
                isValid = state.isCardFormComplete && isInstVal
            }

            PaymentMethodType.SAVED_CARD -> {
                // A saved card needs both a selected card and, when installments are shown, a
                // selected installment.
                val hasSelection = state.selectedLidioCard != null
                val isInstVal = state.selectedInstallment != null || !state.shouldShowInstallments
                if (!isInstVal) {
                    setState { copy(showInstallmentError = true) }
                }
                isValid = hasSelection && isInstVal
            }

            PaymentMethodType.PAY_TABS_CREDIT_CARD -> {
                isValid = true
            }

            PaymentMethodType.FREE_PAY -> {
                isValid = true
            }

            PaymentMethodType.OTHER -> {
                val secondTypeCheck = state.selectedOtherPaymentType != null
                // validateHasoContract yields two flags. Both must be true, together with a chosen
                // other payment type.
                val (isHasoAgreeChecked, isHasoContractComplete) = validateHasoContract()
                isValid = secondTypeCheck &&
                        isHasoAgreeChecked && isHasoContractComplete
            }

            PaymentMethodType.CASH_ON_DELIVERY -> {
                // Cash on delivery needs availability. It also needs a validated SMS code unless
                // shouldShowCodPhoneNumber is false, and that happens when the region's
                // sendConfirmationSmsToCustomer flag passes safeGetFalse as true.
                isValid = state.isOnDeliveryAvailable && (state.isCodSmsValidated || !shouldShowCodPhoneNumber())
            }

            // NONE never validates, so no order can be submitted without a chosen method.
            PaymentMethodType.NONE -> isValid = false
        }
        return isValid
    }

    private fun shouldShowCodPhoneNumber(): Boolean =
        !safeGetFalse(ContentManager.regionsSettingModel?.sendConfirmationSmsToCustomer)

    // endregion

    // region Order Creation

    private fun createOrderCreditCard() {
        // Input is normalised before sending: spaces are stripped from the card number, and the
        // expiry is split after dropping the slash, so "08/27" becomes month "08" and year "27".
        // With no installment selected, the id is sent empty and the count as 1.
        launch(
            block = {
                val cardNumber = currentState.cardNumber.text.replace(" ", "")
                val expireDate = currentState.expiryDate.text.replace("/", "")
                val expireMonth = expireDate.take(2)
                val expireYear = expireDate.drop(2)
                val selectedInstallment = currentState.selectedInstallment
                val response = checkoutRepository.createOrderCreditCardV2(
                    cardNumber = cardNumber,
                    expireMonth = expireMonth,
                    expireYear = expireYear,
                    cvv = currentState.cvv.text,
                    installmentId = selectedInstallment?.id ?: "",
                    installmentCount = selectedInstallment?.installmentCount ?: 1
                )
                setState {
                    // Loading is cleared before branching, so both the success and error handling
                    // run with it off.
                    copy(isLoading = false)
                }

                val model = response.data
                if (model?.isSuccessResult == true) {
                    handleCreditCardResponse(model)
                } else {
                    // The friendly message is preferred, the exception text is the fallback, and
                    // the error code is passed along.
                    handlePaymentError(
                        response.friendlyMessage ?: response.exception,
                        response.errorCode
                    )
                }
            },
            onError = { error ->
                setState {
                    // A thrown failure also clears loading and reports the exception message.
                    copy(isLoading = false)
                }
                handlePaymentError(error.message)
            }
        )
    }

    private fun handleCreditCardResponse(model: CreateOrderCreditCardModelResult) {
        // A missing message is passed as an empty string, so fromValue always receives a value.
        val securityCheck = SecurityCheckTypeEnum.fromValue(
            model.get3DMessage() ?: ""
        )

        when (securityCheck) {
            SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> {
                val formData = model.get3DForm()
                val orderIndex = model.get3DOrderNumber()
                // The web view opens only when both the form and the order number are present.
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else {
                    handlePaymentError("3D form data eksik")
                }
            }

            SecurityCheckTypeEnum.Success -> {
                val orderIndex = model.get3DOrderNumber()
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError("Sipariş numarası alınamadı")
                }
            }

            else -> {
                // Any other security result still tries the 3D form first and then the success
                // screen. If neither is possible, it reports the raw message or a fixed fallback
                // text.
                val formData = model.get3DForm()
                val orderIndex = model.get3DOrderNumber()
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError(model.get3DMessage() ?: "Beklenmeyen hata")
                }
            }
        }
    }

    private fun createOrderSavedCard() {
        // The method returns without launching when no card or no installment is selected, and no
        // error is reported in that case.
        val selectedCard = currentState.selectedLidioCard ?: return
        val selectedInstallment = currentState.selectedInstallment ?: return

        // The stored card is sent by token and masked number, with empty-string fallbacks and no
        // CVV, together with the installment and the used card points.
        launch(
            block = {
                val response = checkoutRepository.createOrderSavedCard(
                    savedCardType = SavedCardTypeEnum.MobilExpress,
                    isMobile = false,
                    cargoFirmId = currentState.cargoFirmId,
                    cardToken = selectedCard.cardToken ?: "",
                    maskedCardNumber = selectedCard.maskedCardNumber ?: "",
                    expireMonth = selectedCard.expireMonth ?: "",
                    expireYear = selectedCard.expireYear ?: "",
                    cvv = null,
                    installmentId = selectedInstallment.id ?: "",
                    installmentCount = selectedInstallment.installmentCount ?: 1,
                    pointUsed = currentState.cardPoint.usedCardPoint
                )
                setState {
                    copy(isLoading = false)
                }

                val model = response.data
                if (model?.isSuccessResult == true) {
                    handleSavedCardResponse(model)
                } else {
                    handlePaymentError(
                        response.friendlyMessage ?: response.exception,
                        response.errorCode
                    )
                }
            },
            onError = { error ->
                setState {
                    copy(isLoading = false)
                }
                handlePaymentError(error.message)
            }
        )
    }

    private fun handleSavedCardResponse(model: CreateOrderCreditCardModelResult) {
        val securityCheck = SecurityCheckTypeEnum.fromValue(
            model.get3DMessage() ?: ""
        )
        // The order number and transaction id are read once and shared by every branch below,
        // including the verification dialogs.
        val orderIndex = model.get3DOrderNumber()
        val transactionId = model.transactionId

        // This runs before any branch, so it has already happened when an OTP dialog is opened.
        updateRegisteredCardOtpPhoneNumber(model.customResultObject)

        when (securityCheck) {
            SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> {
                val formData = model.get3DForm()
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else {
                    handlePaymentError("3D form data eksik")
                }
            }

            SecurityCheckTypeEnum.Success -> {
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError("Sipariş numarası alınamadı")
                }
            }

            // The CVV, OTP and combined cases hand off to dialogs that receive the transaction id
            // and order number, either of which may be null.
            SecurityCheckTypeEnum.CVVRequired -> {
                openPurchaseCvvDialog(transactionId, orderIndex)
            }

            SecurityCheckTypeEnum.OTPRequired -> {
                openPurchaseOtpDialog(transactionId, orderIndex)
            }

            SecurityCheckTypeEnum.CVVAndOTPRequired -> {
                openPurchaseCvvAndOtpDialog(transactionId, orderIndex)
            }

            else -> {
                // This fallback works as in the new-card handler: the 3D form, then the success
                // screen, then an error message.
                val formData = model.get3DForm()
                if (formData != null && orderIndex != null) {
                    open3dWebview(formData, orderIndex)
                } else if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError(model.get3DMessage() ?: "Beklenmeyen hata")
                }
            }
        }
    }

    // endregion

}
