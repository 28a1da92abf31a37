/*
 * Drives the checkout payment screen's state as the user switches payment methods, opens the
 * saved-card flow and picks a saved card. Every change goes through setState with a copy of the
 * current state, and later steps read currentState, so each setState must come before the reads
 * that rely on it. Switching methods first drops card-point use, then clears the state of the
 * method being left, then stores the new method and updates the cart or loads installments.
 * Picking a saved card marks it selected, sets the cart payment type to REGISTERED_CARDS and loads
 * that card's installments.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.checkout.checkoutpayment.model.CardBrandType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.network.checkout.repository.ICheckoutRepository

/**
 * View model of the checkout payment screen: choosing a payment method, resetting the Lidio and
 * credit card state, and handling clicks on saved cards.
 */
class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    // Last BIN code whose installments were loaded
    private var lastLoadedBinCode: String? = null

    // ==================== Payment Method Selection ====================

    private fun selectPaymentMethod(method: PaymentMethodType) {
        // Reselecting the current method does nothing, so the card-point reset and the clearing
        // below run only on a real change.
        if (currentState.selectedPaymentMethod == method) return

        // Card-point use is dropped on every switch. This copy leaves selectedPaymentMethod
        // untouched, so the checks below still see the method being left.
        setState {
            copy(
                useCardPoint = false,
                cardPoint = CardPoint()
            )
        }

        // Reset Lidio state only when leaving SAVED_CARD payment method
        if (currentState.selectedPaymentMethod == PaymentMethodType.SAVED_CARD && method != PaymentMethodType.SAVED_CARD) {
            // Runs only when moving from SAVED_CARD to another method, e.g. SAVED_CARD to OTHER;
            // moving from OTHER to SAVED_CARD skips it.
            resetLidioState()
        }

        // Reset credit card state only when leaving CREDIT_CARD payment method
        if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD && method != PaymentMethodType.CREDIT_CARD) {
            // Mirrors the SAVED_CARD check: only leaving CREDIT_CARD clears the entered card data
            // and the BIN tracker.
            resetCreditCardState()
        }

        // Every branch except CASH_ON_DELIVERY stores the new method in this view model before
        // acting, so later reads see it. The payment type fields are nullable, and a null one
        // skips onPaymentMethodChange.
        when (method) {
            PaymentMethodType.CASH_ON_DELIVERY -> onSelectOnDelivery()

            PaymentMethodType.FREE_PAY -> {
                setState { copy(selectedPaymentMethod = method) }
                currentState.freePayPaymentType?.let { onPaymentMethodChange(it) }
            }

            PaymentMethodType.PAY_TABS_CREDIT_CARD -> {
                setState { copy(selectedPaymentMethod = method) }
                currentState.payTabsCreditCardPaymentType?.let { onPaymentMethodChange(it) }
            }

            PaymentMethodType.OTHER -> {
                setState { copy(selectedPaymentMethod = method) }

                sendOtherPaymentClickEvent()

                // Load other payment types if list is null or empty
                val otherPaymentTypes = currentState.otherPaymentTypes
                // Payment types are fetched only when the list is missing or empty, so re-entering
                // OTHER reuses a list already loaded.
                if (otherPaymentTypes.isNullOrEmpty()) {
                    loadPaymentTypes()
                }
            }

            PaymentMethodType.CREDIT_CARD -> {
                setState { copy(selectedPaymentMethod = method) }
                currentState.creditCardPaymentType?.let { onPaymentMethodChange(it) }
            }

            PaymentMethodType.SAVED_CARD -> {
                setState { copy(selectedPaymentMethod = method) }
                val selectedCard = currentState.selectedLidioCard
                val selectedInstallment = currentState.selectedInstallment

                // Three cases: a kept card and installment reapplies the installment for the
                // card's BIN; a card without an installment fetches installments; no card falls
                // back to the REGISTERED_CARDS entry of allPaymentTypes, if any. Each cart call
                // runs in its own coroutine and is not awaited before the installment steps.
                if (selectedCard != null && selectedInstallment != null) {
                    // Restore previous selection - card and installment were already selected
                    launch {
                        checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
                    }
                    setInstallmentForSavedCard(selectedInstallment, selectedCard.binNumber)
                } else if (selectedCard != null) {
                    // Card selected but no installment yet - fetch installments
                    launch {
                        checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
                    }
                    loadSavedCardInstallments(selectedCard)
                } else {
                    val savedCardPaymentType =
                        currentState.allPaymentTypes?.firstOrNull { it.paymentType == PaymentTypesEnum.REGISTERED_CARDS }
                    savedCardPaymentType?.let { onPaymentMethodChange(it) }
                }
            }

            PaymentMethodType.NONE -> {
                setState { copy(selectedPaymentMethod = method) }
            }
        }
    }

    private fun resetLidioState() {
        setState {
            copy(
                isCardListVisible = false,
                savedCardInstallments = null,
                selectedInstallment = null,
                showAddCardInlineKey = false
            )
        }
    }

    /**
     * Clears entered card data and restores defaults, such as CVV length 3 and brand UNKNOWN,
     * along with installments and card points.
     */
    private fun resetCreditCardState() {
        // Clear BIN tracking state
        lastLoadedBinCode = null

        setState {
            copy(
                cardNumber = InputValue(""),
                expirationDate = InputValue(""),
                cvvCode = InputValue(""),
                cvvLength = 3,
                savedCardInstallments = null,
                selectedInstallment = null,
                showAddCardInlineKey = false,
                cardPoint = CardPoint(),
                cardType = CardBrandType.UNKNOWN
            )
        }
    }

    // ==================== Lidio Flow Functions ====================

    private fun onLidioUseClick() {
        // Show card list and load installments for first card
        val firstCard = currentState.lidioCards?.firstOrNull()

        // The first saved card, or null when there are none, becomes the selection and the list is
        // collapsed; installments load only when such a card exists.
        setState {
            copy(
                selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                showCardList = true,
                selectedLidioCard = firstCard,
                isCardListVisible = false
            )
        }

        // Set payment type to REGISTERED_CARDS
        setPaymentTypeToBackend(PaymentTypesEnum.REGISTERED_CARDS.value)

        // Load installments for first card
        firstCard?.let { loadSavedCardInstallments(it) }
    }

    private fun onChangeCardClick() {
        // Toggles the card list, e.g. false becomes true, leaving every other field as it was.
        setState { copy(isCardListVisible = !currentState.isCardListVisible) }
    }

    private fun selectLidioCard(card: CardModel) {
        // Mark the card as selected (highlight it)
        setState {
            // Only the card whose cardToken matches is flagged isSelected; a null card list
            // becomes an empty one. Card-point use is turned off because the card changed.
            copy(
                selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                selectedLidioCard = card,
                isCardListVisible = false,
                useCardPoint = false,
                lidioCards = (lidioCards ?: emptyList()).map { it.copy(isSelected = it.cardToken == card.cardToken) }
            )
        }

        // Set payment type to REGISTERED_CARDS
        launch {
            // Runs in its own coroutine, so loadSavedCardInstallments below starts without waiting
            // for the cart update.
            checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
        }

        // Load installments for selected card
        loadSavedCardInstallments(card)
    }

}
