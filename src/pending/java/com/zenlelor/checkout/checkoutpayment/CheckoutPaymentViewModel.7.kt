/*
 * Runs the checkout payment step: it loads the region-filtered alternative payment types, records
 * the user's choice in state, sends the chosen type id to the checkout repository and then reloads
 * the shopping summary totals. Every change goes through setState with a copy of
 * CheckoutPaymentState, and later steps read currentState to pick up values written by earlier
 * ones. Cash on delivery adds a step: after the type is sent, the on-delivery order is validated
 * before the summary reload.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.getFilteredPaymentTypes
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.checkout.repository.ICheckoutRepository

class CheckoutPaymentViewModel constructor(
    private val checkoutRepository: ICheckoutRepository,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * A null argument keeps the selected type already in state. When the summary result is null,
     * every price and count field becomes null, hasPaidGiftPackage becomes false, and isLoading is
     * cleared either way.
     */
    private fun loadShoppingSummaryAfterChange(selectedPaymentType: PaymentType? = null) {
        launch(
            action = {
                val result = checkoutRepository.getShoppingSummary()
                setState {
                    copy(
                        isLoading = false,
                        selectedPaymentType = selectedPaymentType ?: currentState.selectedPaymentType,
                        productCount = result?.productCount,
                        totalAbsolute = result?.absoluteSubTotal,
                        regularOrderCargoPrice = result?.cargo?.cargoRegularOrderPriceInclTax,
                        onDeliveryCargoPrice = result?.cargo?.cargoOnDeliveryInclTax,
                        paidGiftPrice = result?.cargo?.giftPackageInclTax,
                        hasPaidGiftPackage = result?.hasPaidGiftPackage ?: false,
                        totalDiscountPrice = result?.totalDiscountExcludingShipping,
                        totalPrice = result?.absoluteTotal,
                        totalProductDiscount = result?.totalProductDiscount,
                        usedRewardPointAmount = result?.usedRewardPointAmount,
                        usedGiftClubPointPriceAmount = result?.usedGiftClubPointPriceAmount,
                        usedGiftCardPointPriceAmount = result?.usedGiftCardPointPriceAmount,
                    )
                }
            }
        )
    }

    /**
     * Sends the id and then reloads the summary without an argument, so the selected type in state
     * is kept.
     */
    private fun setPaymentTypeToBackend(paymentTypeId: String) {
        launch(
            action = {
                checkoutRepository.setShoppingCartPaymentType(paymentTypeId)
            },
            onComplete = {
                loadShoppingSummaryAfterChange()
            }
        )
    }

    private fun onSelectOnDelivery() {
        // Turkey uses the credit card collection mode at the door, and every other region uses
        // cash.
        val codPaymentType = if (currentState.isTurkey) CodPaymentType.CREDIT_CARD else CodPaymentType.CASH
        setState {
            copy(
                isLoading = true,
                paymentMethodType = PaymentMethodType.CASH_ON_DELIVERY,
                selectedPaymentType = currentState.onDeliveryPaymentType,
                codPaymentType = codPaymentType,
            )
        }
        // Read after setState and captured before launch, so the coroutine sends the on-delivery
        // type that was just marked as selected.
        val onDeliveryPaymentType = currentState.onDeliveryPaymentType
        launch(
            action = {
                val paymentTypeId = onDeliveryPaymentType?.id.orEmpty()
                checkoutRepository.setShoppingCartPaymentType(paymentTypeId)
            },
            onComplete = {
                checkOnDeliveryStatus()
            }
        )
    }

    /**
     * Order: send the type, then validate with checkOnDelivery, then reload the summary through
     * onComplete, so the totals reflect the cash on delivery choice.
     */
    private fun checkOnDeliveryStatus() {
        launch(
            action = {
                val response = checkoutRepository.checkOnDelivery()
                setState {
                    // The order counts as valid only when errorMessage is null or empty. The
                    // message is stored as it is, so the screen can show it.
                    copy(
                        isOnDeliveryCheckOrderValid = response.errorMessage.isNullOrEmpty(),
                        onDeliveryOrderErrorMessage = response.errorMessage,
                    )
                }
            },
            onComplete = {
                loadShoppingSummaryAfterChange()
            }
        )
    }

    /**
     * Only alternative payment types are kept, sorted by ascending order, and the same list is
     * stored in both paymentTypes and alternativePaymentTypes. hasoContractEnabled is false when
     * the region settings are null.
     */
    private fun loadPaymentTypes() {
        launch(
            action = {
                setState { copy(isLoading = true) }
                val paymentTypeList = checkoutRepository.getPaymentTypeList(false)
                val validTypes = ContentManager.getRegionsSettingModel().getFilteredPaymentTypes(
                    paymentTypeList,
                    null,
                )
                val alternativePaymentTypes = validTypes?.filter { it.isAlternativePayment }
                    ?.sortedBy { it.order }

                val hasoContractEnabled = ContentManager.getRegionsSettingModel()?.hasoContractEnabled == true

                setState {
                    copy(
                        isLoading = false,
                        paymentTypes = alternativePaymentTypes,
                        alternativePaymentTypes = alternativePaymentTypes,
                        hasoContractEnabled = hasoContractEnabled
                    )
                }
            }
        )
    }

    /**
     * Selecting a type that is already selected does nothing. Otherwise each entry is re-marked by
     * id: for [A, B], selecting B gives A unselected and B selected.
     */
    private fun selectOtherPaymentType(paymentType: PaymentType) {
        if (paymentType.isSelected) return
        val alternativePaymentTypes = currentState.paymentTypes
            ?.map { it.copy(isSelected = it.id == paymentType.id) }
        setState {
            copy(
                paymentTypes = alternativePaymentTypes,
                alternativePaymentTypes = alternativePaymentTypes,
                selectedAlternativePaymentType = paymentType.copy(isSelected = true),
                isCampaignProductForDc = false,
                isSavedCardSelected = false,
                isOtherPaymentSelected = true,
                isPaymentMethodSelected = true
            )
        }
        onPaymentMethodChange(paymentType)

        // Reads currentState after the setState above. The HASO contract is fetched only for
        // TEQPAY_HASO, only when the region enables it, and only while no contract text is loaded
        // yet, so it is not fetched twice.
        if (paymentType.paymentType == PaymentTypesEnum.TEQPAY_HASO && currentState.hasoContractEnabled &&
            currentState.hasoPrivacyContract.isNullOrEmpty()
        )
            getHasoContract()
    }

}
