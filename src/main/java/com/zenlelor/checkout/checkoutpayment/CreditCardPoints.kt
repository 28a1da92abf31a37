/*
 * Asks the repository for loyalty points on the entered card and stores them as a fresh CardPoint
 * in screen state, prefilling the amount field.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getPriceWithCurrency

internal suspend fun CheckoutPaymentViewModel.loadCreditCardPoints() {
    // For example, "12/27" becomes "1227"; the call then gets "27" from drop(2).take(2), followed
    // by "12" from take(2).
    val expiry = currentState.expiryDate.text.replace("/", "")
    val loyaltyPoints = checkoutRepository.getLoyaltyPoints(
        currentState.cardNumber.text.replace(" ", ""),
        expiry.drop(2).take(2),
        expiry.take(2),
        false,
        currentState.selectedInstallment?.installmentCount
            ?: currentState.installmentOptions?.firstOrNull()?.installmentCount ?: 1,
        null,
    )

    val validations = cardPointValidations
    setState {
        copy(
            cardPoint = CardPoint(
                loyaltyPoints.safeGet(),
                loyaltyPoints?.getPriceWithCurrency(),
                0.0,
                InputValue(
                    if (loyaltyPoints.safeGet() > 0.0) {
                        // stripTrailingZeros with toPlainString turns 200.0 into "200" rather than
                        // "2E+2"; zero or fewer points leave the field empty.
                        loyaltyPoints.safeGet().toBigDecimal().stripTrailingZeros()
                            .toPlainString()
                    } else ""
                ),
                false,
                validations,
                null
            )
        )
    }
}
