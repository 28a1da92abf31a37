/*
 * Holds checkout payment state and changes it only through setState, reading currentState before
 * each step. Card points are fetched for the selected saved card using the current installment
 * count. The user then types an amount and either confirms it through the validation list or
 * cancels it. Choosing an installment marks it in the option list and sends it to the repository
 * with the card's bin. On success the shopping summary reloads; on failure the earlier selection,
 * options and card point come back.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.getDoubleFromPrice
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import java.math.BigDecimal

// Checkout payment logic: saved card points, card point amount edits and installment selection.
class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    private fun getSavedCardPoints() {
        // With no selected saved card there is nothing to query, so loading is cleared and no
        // request is made.
        val card = currentState.selectedLidioCard ?: run {
            setState { copy(isLoading = false) }
            return
        }
        // No chosen installment counts as a single payment.
        val installmentCount = currentState.selectedInstallment?.installmentCount ?: 1
        launch(
            request = {
                val points = checkoutRepository.getLoyaltyPoints(
                    binNumber = card.binNumber,
                    expiryYear = card.expireYear.orEmpty(),
                    expiryMonth = card.expireMonth.orEmpty(),
                    useCardPoints = false,
                    installmentCount = installmentCount,
                    token = card.cardToken
                )
                val cardPointValue = points.safeGet()
                val formattedAmount = if (cardPointValue > 0.0) {
                    // Going through the string form keeps the printed decimal, so 12.50 becomes
                    // "12.5" and 100.0 becomes "100" rather than "1E+2". Zero or negative points
                    // leave the input empty.
                    BigDecimal(cardPointValue.toString()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                setState {
                    // A fresh CardPoint with amount 0.0 and isDone false replaces the old one, so
                    // a previously applied amount is dropped whenever points reload.
                    copy(
                        isLoading = false,
                        cardPoint = CardPoint(
                            cardPoint = cardPointValue,
                            cardPointAmountFormatted = points?.getPriceWithCurrency(),
                            cardPointAmount = 0.0,
                            inputValue = InputValue(formattedAmount),
                            isDone = false,
                            cardPointAmountValidationList = getCardPointValidations(),
                            cardPointAmountErrorMsg = null
                        )
                    )
                }
            }, onFail = {
                setState { copy(isLoading = false) }
            })
    }

    /**
     * Only the raw text is stored; it is parsed into cardPointAmount when the use action runs.
     */
    private fun updateCardPointAmount(inputValue: InputValue) {
        setState {
            copy(
                cardPoint = currentState.cardPoint.copy(
                    inputValue = inputValue
                )
            )
        }
    }

    private fun onCardPointUseClick() {
        var validationMessage: String? = null
        // Any rule whose result is not false, including null, sets the message, so the last such
        // rule in list order decides what is shown.
        currentState.cardPoint.cardPointAmountValidationList.forEach { validation ->
            if (validation.validate(currentState.cardPoint.inputValue.text) != false) {
                validationMessage = validation.message
            }
        }
        // A null message means no rule fired; the typed text is then parsed with
        // getDoubleFromPrice and applied.
        if (validationMessage == null) {
            setState {
                copy(
                    cardPoint = currentState.cardPoint.copy(
                        cardPointAmount = currentState.cardPoint.inputValue.text.getDoubleFromPrice(),
                        isDone = true,
                        cardPointAmountErrorMsg = null
                    )
                )
            }
        } else {
            // The earlier cardPointAmount is left as it was; only isDone and the message change.
            setState {
                copy(
                    cardPoint = currentState.cardPoint.copy(
                        isDone = false,
                        cardPointAmountErrorMsg = validationMessage
                    )
                )
            }
        }
    }

    /**
     * The typed text stays in the input, so the user can apply it again.
     */
    private fun onCardPointCancelClick() {
        setState {
            copy(
                cardPoint = currentState.cardPoint.copy(
                    isDone = false,
                    cardPointAmount = 0.0
                )
            )
        }
    }

    private fun selectInstallment(installment: InstallmentModel) {
        // Picking the already selected id does nothing and sends no second request.
        if (currentState.selectedInstallment?.id == installment.id) return
        setState { copy(showInstallmentError = false) }
        val tempSelectedCard = currentState.selectedLidioCard
        // The saved card's bin wins over the typed binCode. Below six characters the method stops
        // after hiding the installment error, with the selection unchanged.
        val tempBinCode = tempSelectedCard?.binNumber ?: currentState.binCode
        if (tempBinCode.length < 6) return
        val isLidioCard = currentState.selectedLidioCard != null

        // These snapshots are taken before resetCardPoint and setState so that onFail can put them
        // back.
        val previousSelectedInstallment = currentState.selectedInstallment
        val previousInstallmentOptions = currentState.installmentOptions
        val previousCardPoint = currentState.cardPoint
        resetCardPoint()
        // Every option whose id matches is flagged as selected and all the others are cleared.
        val updatedInstallmentOptions = currentState.installmentOptions?.map { model ->
            model.copy(isSelected = model.id == installment.id)
        }
        setState {
            copy(
                isLoading = true,
                selectedInstallment = installment,
                installmentOptions = updatedInstallmentOptions
            )
        }
        // isLidioCard was read before the request, so the summary reload uses the card choice made
        // when the installment was picked.
        launch(
            request = {
                checkoutRepository.setShoppingCartInstallment(
                    bankId = installment.bankId,
                    postId = installment.postId,
                    binCode = tempBinCode,
                    installmentCount = installment.installmentCount
                )
            },
            onSuccess = {
                loadShoppingSummaryAfterInstallmentChange(isLidioCard)
            },
            onFail = {
                // Restore the selection and card point from before the failed change
                setState {
                    copy(
                        isLoading = false,
                        selectedInstallment = previousSelectedInstallment,
                        installmentOptions = previousInstallmentOptions,
                        cardPoint = previousCardPoint
                    )
                }
            }
        )
    }
}
