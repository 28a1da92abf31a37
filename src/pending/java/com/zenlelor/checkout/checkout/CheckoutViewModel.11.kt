/*
 * Runs the checkout payment flows and turns their results into state changes and navigation
 * events. The card flow checks the entered card number locally, then asks the repository to create
 * the order. The 3D security message on the response then picks one of three outcomes: go to
 * success, open a web view with a form, or do nothing. Other payment types go through prepareOrder
 * instead, which sends card fields only for the CRAFT_GATE card type. Both flows set isLoading to
 * true inside launchSuccess and rely on launchFinally to set it back to false. navigateSuccess
 * builds its event from whichever card model matches the selected payment type.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.SecurityCheckTypeEnum
import com.zenlelor.checkout.util.CreditCardValidator
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.network.checkout.repository.ICheckoutRepository

/**
 * Every flow reads the screen's values from currentState and writes changes back through copy, so
 * fields not named in a copy call are kept as they were.
 */
class CheckoutViewModel constructor(
    val checkoutRepo: ICheckoutRepository,
    private val creditCardValidator: CreditCardValidator,
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    private fun createOrderCreditCard() {
        // The length test runs first and short-circuits, so a 14-character number goes straight to
        // the invalid branch without calling the validator.
        if (currentState.creditCardModel.cardNumber.text.length >= 15 &&
            creditCardValidator.validateCCNumberForUi(currentState.creditCardModel.cardNumber.text)) {
            launch(
                launchSuccess = {
                    with(currentState) {
                        // Loading is turned on only after launch has started, so the invalid-input
                        // branch never sets it; that branch sets it to false explicitly instead.
                        setCheckoutState { copy(isLoading = true) }
                        val createOrderCreditCardResponse = checkoutRepo.createOrderCreditCard(
                            address = checkoutAddress.firstCargoId.safeGet(),
                            ccNumber = creditCardModel.cardNumber.text,
                            expireMonth = creditCardModel.expireMonth.text,
                            expireYear = creditCardModel.expireYear.text,
                            cv = creditCardModel.cvv.text,
                            installmentCount = creditCardModel.creditCardInstallments!!.first { it.isSelected }.installmentCount.safeGet(),
                            installmentPaymentId = creditCardModel.creditCardInstallments.first { it.isSelected }.id.safeGet(),
                            usedPointAmount = creditCardModel.cardPoint.usedCardPoint.safeGet(),
                            isScanAndGoPage = isScanAndGoPage,
                        )
                        val createOrderCreditCardResult = createOrderCreditCardResponse.data
                        if (createOrderCreditCardResult?.isSuccessResult.safeGetFalse()) {
                            // The 3D message is read only for a successful result, and any value
                            // other than Success or ThreeDSRedirectFormCreated falls into the
                            // empty branch, which emits no event.
                            when (SecurityCheckTypeEnum.fromValue(createOrderCreditCardResult?.get3DMessage().safeGet())) {
                                SecurityCheckTypeEnum.Success -> {
                                    navigateSuccess(createOrderCreditCardResult?.get3DOrderNumber()!!)
                                }

                                SecurityCheckTypeEnum.ThreeDSRedirectFormCreated -> {
                                    // The redirect form and the order number are passed together,
                                    // so the web view has the order to complete once the 3D step
                                    // finishes.
                                    open3dWebview(createOrderCreditCardResult?.get3DForm().safeGet(),
                                        createOrderCreditCardResult?.get3DOrderNumber()!!)
                                }

                                else -> {}
                            }
                        } else {
                            // Here the exception text takes precedence over friendlyMessage, the
                            // reverse of the order used in prepareOrderOtherPayments.
                            handlePaymentError(createOrderCreditCardResponse.exception
                                ?: createOrderCreditCardResponse.friendlyMessage,
                                errorCode = createOrderCreditCardResponse.errorCode)
                        }
                    }
                },
                launchError = {
                    handlePaymentError(it.message)
                },
                launchFinally = {
                    setCheckoutState { copy(isLoading = false) }
                }
            )
        } else {
            // Only isCreditCardValid is cleared; the other flags in checkoutValidationStateByOrder
            // keep their values.
            setState {
                copy(
                    isLoading = false,
                    checkoutValidationStateByOrder = currentState.checkoutValidationStateByOrder.copy(isCreditCardValid = false)
                )
            }
            // This event runs after the state update, so the invalid flag is already set when the
            // focus event is raised.
            onTriggerEvent(CheckoutEvent.FocusCreditCard(false))
        }
    }

    fun navigateSuccess(
        orderIndex: Long,
    ) {
        // Both helpers compare the same selectedPaymentTypesEnum against different values, so at
        // most one returns a model. For any other payment type the card fields in the event are
        // all null.
        val paymentCardInfo = getCardModelIfPaymentTypeCreditCard()
            ?: getCardModelIfPaymentTypeCraftGateCreditCard()

        setEvent(
            CheckoutEvent.OnNavigateCheckoutSuccess(
                orderIndex,
                paymentCardInfo?.cardNumber?.text,
                paymentCardInfo?.expireMonth?.text,
                paymentCardInfo?.expireYear?.text,
                paymentCardInfo?.cvv?.text,
            )
        )
    }

    private fun getCardModelIfPaymentTypeCreditCard(): CreditCardModel? {
        return if (currentState.selectedPaymentTypesEnum == PaymentTypesEnum.CREDIT_CARD) {
            currentState.creditCardModel
        } else {
            null
        }
    }

    private fun getCardModelIfPaymentTypeCraftGateCreditCard(): CreditCardModel? {
        return if (currentState.selectedPaymentTypesEnum == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD) {
            currentState.craftGateCreditCardModel
        } else {
            null
        }
    }

    /**
     * Handles every payment type other than the direct card flow. It sends prepareOrder and then
     * navigates, opens a 3D form or shows a payment popup.
     */
    private fun prepareOrderOtherPayments() {
        with(currentState) {
            launch(
                launchSuccess = {
                    setCheckoutState {
                        copy(isLoading = true)
                    }

                    val currentPaymentType =
                        paymentTypes?.firstOrNull { it.paymentType == selectedPaymentTypesEnum }
                    val isCraftGate =
                        currentPaymentType?.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD
                    val prepareOrderModelResponse = checkoutRepo.prepareOrder(
                        isScanAndGoPage = isScanAndGoPage,
                        selectedPaymentTypesEnum.value,
                        creditCartId = currentPaymentType?.defaultInstallmentId.safeGet(),
                        creditCardNumber = if (isCraftGate) craftGateCreditCardModel.cardNumber.text else null,
                        expireYear = if (isCraftGate) craftGateCreditCardModel.expireYear.text else null,
                        expireMonth = if (isCraftGate) craftGateCreditCardModel.expireMonth.text else null,
                        cv = if (isCraftGate) craftGateCreditCardModel.cvv.text else null,
                    )
                    val prepareOrderModelResult = prepareOrderModelResponse?.data
                    if (prepareOrderModelResult?.isSuccess.safeGetFalse()) {
                        // For CRAFT_GATE, a missing postForm means no 3D step is needed, so the
                        // order goes straight to success. The orderIndex is widened to Long, so
                        // 1234 becomes 1234L.
                        if (isCraftGate) {
                            if (prepareOrderModelResult?.postForm == null) {
                                navigateSuccess((prepareOrderModelResult?.orderIndex.safeGet()
                                    .toLong()))
                            } else {
                                open3dWebview(prepareOrderModelResult?.postForm.safeGet(),
                                    prepareOrderModelResult?.orderIndex.safeGet().toLong())
                            }
                        } else {
                            // Non-CRAFT_GATE types hand the form, response string, order id and
                            // hash data to a popup along with the matched payment type.
                            showPaymentPopup(paymentType = currentPaymentType!!,
                                formData = prepareOrderModelResult?.postForm.safeGet(),
                                responseStr = prepareOrderModelResult?.responseStr,
                                orderId = prepareOrderModelResult?.orderId.toString(),
                                maxiAppHashData = prepareOrderModelResult?.maxiAppHashData.safeGet(),
                                orderIndex = prepareOrderModelResult?.orderIndex.safeGet().toLong(),
                            )
                        }
                    } else {
                        // friendlyMessage is tried before exception, and the payment type's
                        // errorType is passed along with the error code.
                        handlePaymentError(prepareOrderModelResponse?.friendlyMessage
                            ?: prepareOrderModelResponse?.exception,
                            currentPaymentType?.errorType,
                            errorCode = prepareOrderModelResponse?.errorCode)
                    }
                },
                launchFinally = {
                    setCheckoutState { copy(isLoading = false) }
                }
            )
        }
    }
}
