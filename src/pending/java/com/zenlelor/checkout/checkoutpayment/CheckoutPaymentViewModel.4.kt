/*
 * Runs the setup of the checkout payment screen as a chain of repository calls, each started from
 * the previous call's onComplete. selectDefaultPaymentMethodForInit picks a payment type, stores
 * it in state and sends it to the repository. If cash on delivery was picked, it first checks
 * on-delivery availability, then loads the shopping summary. loadShoppingSummaryForInit is the
 * last step and the one that clears isLoading.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.network.checkout.repository.ICheckoutRepository

/**
 * Checkout payment ekranı ViewModel'i.
 */
class CheckoutPaymentViewModel(
    internal val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * Copies the same summary fields as loadShoppingSummaryForInit, but a successful load leaves
     * isLoading untouched. Only the error path clears it. onComplete then moves on to
     * getSavedCardPoints.
     */
    private fun loadShoppingSummaryForInitWithCardPoints() {
        launch({
            val summary = checkoutRepository.getShoppingSummary()
            setState { currentState ->
                currentState.copy(
                    shoppingCardSummaryItemCount = summary?.productCount,
                    shoppingCardSummaryTotalPrice = summary?.absoluteSubTotal,
                    cargoRegularOrderPriceInclTax = summary?.cargo?.cargoRegularOrderPriceInclTax,
                    cargoOnDeliveryInclTax = summary?.cargo?.cargoOnDeliveryInclTax,
                    giftPackageInclTax = summary?.cargo?.giftPackageInclTax,
                    hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                    totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                    absoluteTotal = summary?.absoluteTotal,
                    totalProductDiscount = summary?.totalProductDiscount,
                    usedRewardPointAmount = summary?.usedRewardPointAmount,
                    usedGiftClubPointPriceAmount = summary?.usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount
                )
            }
        },
        onError = {
            setState { currentState ->
                currentState.copy(
                    isLoading = false
                )
            }
        },
        onComplete = {
            getSavedCardPoints()
        })
    }

    private fun selectDefaultPaymentMethodForInit() {
        // Preference order is credit card, on delivery, free pay, PayTabs, then the first of
        // otherPaymentTypes. For example, with no credit card type and an on-delivery type
        // present, cash on delivery is chosen.
        val selectedPaymentType = currentState.creditCardPaymentType
            ?: currentState.onDeliveryPaymentType
            ?: currentState.freePayPaymentType
            ?: currentState.payTabsCreditCardPaymentType
            ?: currentState.otherPaymentTypes?.firstOrNull()
        if (selectedPaymentType != null) {
            val paymentMethodType = when (selectedPaymentType.paymentType) {
                PaymentTypesEnum.CREDIT_CARD -> PaymentMethodType.CREDIT_CARD
                PaymentTypesEnum.CASH_ON_DELIVERY -> PaymentMethodType.CASH_ON_DELIVERY
                PaymentTypesEnum.FREE_PAY -> PaymentMethodType.FREE_PAY
                PaymentTypesEnum.PAY_TABS_CREDIT_CARD -> PaymentMethodType.PAY_TABS_CREDIT_CARD
                else -> PaymentMethodType.OTHER
            }
            // The cash-on-delivery sub-choice defaults to CREDIT_CARD when isTurkey() is true and
            // to CASH otherwise. It is only written when cash on delivery was selected; otherwise
            // the existing selectedCodPaymentType is kept.
            val selectedPaymentTypeDefaultForCod = if (currentState.isTurkey()) {
                CodPaymentType.CREDIT_CARD
            } else {
                CodPaymentType.CASH
            }
            // State is updated before the repository call, so the selection is in state even if
            // the request fails.
            setState { currentState ->
                currentState.copy(
                    selectedPaymentType = paymentMethodType,
                    selectedPaymentTypeModel = selectedPaymentType,
                    selectedCodPaymentType = if (paymentMethodType == PaymentMethodType.CASH_ON_DELIVERY) selectedPaymentTypeDefaultForCod else currentState.selectedCodPaymentType
                )
            }
            launch({
                // A null id is sent as an empty string.
                checkoutRepository.setShoppingCartPaymentType(
                    paymentTypeId = selectedPaymentType.id.orEmpty()
                )
            },
            onComplete = {
                if (paymentMethodType == PaymentMethodType.CASH_ON_DELIVERY) {
                    // The availability check runs only for cash on delivery, and it loads the
                    // summary itself when it finishes.
                    checkOnDeliveryStatusForInit()
                } else {
                    loadShoppingSummaryForInit()
                }
            })
        } else {
            // When no payment type exists at all, nothing is selected or sent, and setup goes
            // straight to the summary.
            loadShoppingSummaryForInit()
        }
    }

    private fun checkOnDeliveryStatusForInit() {
        launch({
            val summary = checkoutRepository.checkOnDelivery()
            setState { currentState ->
                currentState.copy(
                    isCodAvailable = summary.errorMessage.isNullOrEmpty(),
                    error = summary.errorMessage
                )
            }
        },
        onComplete = { loadShoppingSummaryForInit() })
    }

    /**
     * Final setup step: the only one that sets isLoading to false on success. A null summary gives
     * null amounts and hasPaidGiftPackage false.
     */
    private fun loadShoppingSummaryForInit() {
        launch({
            val summary = checkoutRepository.getShoppingSummary()
            setState { currentState ->
                currentState.copy(
                    isLoading = false,
                    shoppingCardSummaryItemCount = summary?.productCount,
                    shoppingCardSummaryTotalPrice = summary?.absoluteSubTotal,
                    cargoRegularOrderPriceInclTax = summary?.cargo?.cargoRegularOrderPriceInclTax,
                    cargoOnDeliveryInclTax = summary?.cargo?.cargoOnDeliveryInclTax,
                    giftPackageInclTax = summary?.cargo?.giftPackageInclTax,
                    hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                    totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                    absoluteTotal = summary?.absoluteTotal,
                    totalProductDiscount = summary?.totalProductDiscount,
                    usedRewardPointAmount = summary?.usedRewardPointAmount,
                    usedGiftClubPointPriceAmount = summary?.usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount
                )
            }
        })
    }
}
