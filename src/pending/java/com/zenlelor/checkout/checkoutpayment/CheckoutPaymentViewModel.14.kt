/*
 * Drives the payment step of checkout, keeping card-dependent pricing in the screen state in step
 * with what the user types. Installment loading or selection talks to the repository, then always
 * chains into a shopping-summary refresh through the launch helper's onFinished block. That
 * refresh in turn chains into a debounced loyalty-point lookup. All results are written to the
 * shared state through setState. cardPointJob is the one piece of mutable state outside that
 * state, and it exists so overlapping lookups replace each other.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * The debounced loyalty lookup currently waiting or running; it is replaced on every
     * getCreditCardPoints call.
     */
    private var cardPointJob: Job? = null

    private fun loadInstallmentOptions() {
        // For this payment path installments are not offered, so the options and selection are
        // cleared and the method returns before any repository call or summary refresh.
        if (isCraftGateCreditCardPayment()) {
            setState {
                copy(
                    installmentOptions = null,
                    selectedInstallment = null,
                    isInstallmentLoading = false
                )
            }
            return
        }

        // For example, a BIN of "454312" (6 characters) returns here without touching the loading
        // flag or the summary.
        val bin = currentState.binCode
        // Installments are only requested once the first 8 digits of the card are known
        if (bin.length < 8) return

        // A null repository response leaves installmentOptions null. mapIndexed gives each option
        // its list position as an index for the UI model.
        launch(
            onSuccess = {
                val options = checkoutRepository.getInstallmentOptions(false, bin)?.mapIndexed { index, item ->
                    item.toUiModel(index)
                }

                setState {
                    copy(
                        installmentOptions = options,
                        isInstallmentLoading = false
                    )
                }
            },
            onFinished = {
                loadShoppingSummaryForCreditCard()
            }
        )
    }

    /**
     * The selection is stored only after the cart update call returns, and the error path clears
     * it. The summary is refreshed in both cases so totals match the cart.
     */
    private fun setInstallmentForCreditCard(selectedInstallment: InstallmentModel, bin: String) {
        launch(
            onSuccess = {
                checkoutRepository.setShoppingCartInstallment(
                    selectedInstallment.bankId,
                    selectedInstallment.postId,
                    bin,
                    selectedInstallment.installmentCount
                )
                setState {
                    copy(
                        selectedInstallment = selectedInstallment
                    )
                }
            },
            onError = {
                setState {
                    copy(
                        selectedInstallment = null
                    )
                }
            },
            onFinished = {
                loadShoppingSummaryForCreditCard()
            }
        )
    }

    private fun loadShoppingSummaryForCreditCard() {
        // Every summary field is nullable, so a null summary clears all price fields, and
        // hasPaidGiftPackage falls back to false.
        launch(
            onSuccess = {
                val shoppingSummary = checkoutRepository.getShoppingSummary()
                setState {
                    copy(
                        productCount = shoppingSummary?.productCount,
                        priceModel = shoppingSummary?.absoluteSubTotal,
                        regularCargoPrice = shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax,
                        cargoOnDeliveryPrice = shoppingSummary?.cargo?.cargoOnDeliveryInclTax,
                        giftPackagePrice = shoppingSummary?.cargo?.giftPackageInclTax,
                        hasPaidGiftPackage = shoppingSummary?.hasPaidGiftPackage ?: false,
                        totalDiscountExcludingShipping = shoppingSummary?.totalDiscountExcludingShipping,
                        totalProductDiscount = shoppingSummary?.totalProductDiscount,
                        totalPrice = shoppingSummary?.absoluteTotal,
                        usedRewardPointPrice = shoppingSummary?.usedRewardPointAmount,
                        usedGiftClubPointPrice = shoppingSummary?.usedGiftClubPointPriceAmount,
                        usedGiftCardPointPrice = shoppingSummary?.usedGiftCardPointPriceAmount
                    )
                }
            },
            onFinished = {
                getCreditCardPoints()
            }
        )
    }

    private fun getCreditCardPoints() {
        // Each call cancels the pending lookup, so only the last input within the delay is queried
        cardPointJob?.cancel()
        // The 300 ms delay is the debounce window: a new call within it cancels this job before
        // any validation or request happens.
        cardPointJob = viewModelScope.launch {
            delay(300L)
            if (checkValidationForLoyalty()) {
                // The request goes through the base class launch helper, so it gets that helper's
                // callback handling rather than running directly in cardPointJob.
                this@CheckoutPaymentViewModel.launch(
                    onSuccess = {
                        val cardNumber = currentState.cardNumber.text.replace(" ", "")
                        val response = checkoutRepository.getLoyaltyCardPoints(
                            cardParam = cardNumber,
                            checkBalance = false,
                            usedPoint = 0.0
                        )

                        setState {
                            // Both amounts come from the same string, so "125.5" sets each to
                            // 125.5, while a null or unparsable value sets both to 0.0.
                            copy(
                                cardPoint = cardPoint.copy(
                                    cardPointAmount = response?.cardPoint?.toDoubleOrNull() ?: 0.0,
                                    availableCardPoint = response?.cardPoint?.toDoubleOrNull() ?: 0.0
                                )
                            )
                        }
                    }
                )
            } else if (currentState.cardPoint.availableCardPoint > 0.0) {
                // A shown balance is cleared once the card data stops passing validation. When
                // nothing was available, no state update is emitted.
                setState { copy(cardPoint = CardPoint(0.0, null, 0.0, InputValue(""), false)) }
            }
        }
    }

    /**
     * This is only a shape check: it needs at least 15 digits plus two month and two year
     * characters. It does not check that those characters are numeric or that the month falls in
     * range.
     */
    private fun checkValidationForLoyalty(): Boolean {
        val cNumber = currentState.cardNumber.text.replace(" ", "")
        // For example, "12/27" becomes "1227", giving month "12" and year "27". "1/2" becomes
        // "12", giving an empty year, so the check fails.
        val sDate = currentState.expiryDate.text.replace("/", "")

        val month = sDate.take(2)
        val year = sDate.drop(2).take(2)
        return (cNumber.length >= 15 && month.length == 2 && year.length == 2)
    }

    /**
     * The list is rebuilt on every access, and each check reads currentState when it runs. The
     * limits therefore follow the latest available points and totalPrice.
     */
    val cardPointValidations: List<TextValidation>
        get() {
            return listOf(
                TextValidation(
                    errorMessage = localRemote("cardpoint.validation.empty"),
                    checkBlock = {
                        it.isEmpty()
                    }
                ),
                TextValidation(
                    errorMessage = localRemote("cardpoint.validation.max.point"),
                    checkBlock = {
                        it.toDoubleOrNull().safeGet() > currentState.cardPoint.availableCardPoint.safeGet()
                    }
                ),
                TextValidation(
                    errorMessage = localRemote("cardpoint.validation.max.amount"),
                    checkBlock = {
                        it.toDoubleOrNull().safeGet() > currentState.totalPrice.safeGet()
                    }
                )
            )
        }

    /**
     * Sets the same empty CardPoint used when loyalty validation fails.
     */
    private fun resetCardPoint() {
        setState {
            copy(
                cardPoint = CardPoint(0.0, null, 0.0, InputValue(""), false)
            )
        }
    }
}
