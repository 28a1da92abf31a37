/*
 * Runs the payment step of checkout for a saved card. It fetches installment options by the card's
 * BIN, stores a chosen installment or payment type on the cart, and then reloads the shopping
 * summary into state. Calls chain through onComplete: an installment lookup or selection leads to
 * the summary refresh, which then leads to getSavedCardPoints. Each failure callback clears
 * isLoading.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.network.checkout.repository.ICheckoutRepository

class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * Sets isLoading before the request and stores the mapped options as
     * savedCardInstallmentResult.
     */
    private fun loadSavedCardInstallments(card: CardModel) {
        val binCode = card.binNumber
        // Installment options need at least the six-digit BIN of the card.
        if (binCode.length < 6) return

        setState {
            copy(isLoading = true)
        }

        launch({
            val result = checkoutRepository.getInstallmentOptions(
                forceRefresh = false,
                binCode = binCode
            )
            // mapIndexed passes each option's position to toUiModel, so three options get indexes
            // 0, 1 and 2. A null result leaves the list null, not empty.
            val models = result?.mapIndexed { i, it -> it.toUiModel(i) }

            setState {
                copy(
                    isLoadingSavedCardInstallment = false,
                    savedCardInstallmentResult = models
                )
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        }, onComplete = {
            loadShoppingSummaryForSavedCard()
        })
    }

    /**
     * selectedInstallment is set only after the cart call returns. On failure it is cleared, so
     * state does not keep the new choice.
     */
    private fun setInstallmentForSavedCard(installment: InstallmentModel, binCode: String) {
        launch({
            checkoutRepository.setShoppingCartInstallment(
                bankId = installment.bankId,
                bankPostIntegrationId = installment.postId,
                binNumber = binCode,
                numberOfInstallment = installment.installmentCount
            )

            setState {
                copy(selectedInstallment = installment)
            }

        }, {
            setState {
                copy(
                    isLoading = false,
                    selectedInstallment = null
                )
            }
        }, onComplete = {
            loadShoppingSummaryForSavedCard()
        })
    }

    private fun loadShoppingSummaryForSavedCard() {
        launch({
            val summary = checkoutRepository.getShoppingSummary()

            // Every field becomes null when summary is null, except hasPaidGiftPackage, which
            // falls back to false.
            setState {
                copy(
                    productsCountTextMobile = summary?.productCount,
                    subTotalTextMobile = summary?.absoluteSubTotal,
                    cargoRegularOrderPriceInclTax = summary?.cargo?.cargoRegularOrderPriceInclTax,
                    cargoOnDeliveryInclTax = summary?.cargo?.cargoOnDeliveryInclTax,
                    giftPackageInclTax = summary?.cargo?.giftPackageInclTax,
                    hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                    totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                    totalSubTotal = summary?.absoluteTotal,
                    totalProductDiscount = summary?.totalProductDiscount,
                    rewardPoint = summary?.usedRewardPointAmount,
                    rewardClub = summary?.usedGiftClubPointPriceAmount,
                    rewardPromo = summary?.usedGiftCardPointPriceAmount,
                )
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        }, onComplete = {
            getSavedCardPoints()
        })
    }

    /**
     * Marks the screen as loading, saves the new payment type on the cart, and then hands the type
     * to loadShoppingSummaryAfterChange.
     */
    private fun onPaymentMethodChange(paymentType: PaymentType) {
        setState {
            copy(isLoading = true)
        }

        launch(
            {
                // A null id is sent as an empty string rather than skipping the call.
                checkoutRepository.setShoppingCartPaymentType(paymentType.id ?: "")
            },
            onComplete = {
                loadShoppingSummaryAfterChange(paymentType)
            }
        )
    }

}
