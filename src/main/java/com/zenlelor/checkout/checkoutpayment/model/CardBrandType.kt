/*
 * Identifies a payment card's brand from the leading digits of its number, and gives each brand
 * its icon drawable and CVV length, which is 3 unless a brand sets it.
 */
package com.zenlelor.checkout.checkoutpayment.model

import androidx.annotation.DrawableRes
import com.zenlelor.features.checkout.R

enum class CardBrandType(
    @param:DrawableRes
    val iconResId: Int,
    val cvvLength: Int = 3
) {
    VISA(R.drawable.ic_checkout_credit_card_visa),
    MASTERCARD(R.drawable.ic_checkout_credit_card_mastercard),
    AMEX(R.drawable.ic_checkout_credit_card_amex, cvvLength = 4),
    TROY(R.drawable.ic_checkout_credit_card_troy),
    UNKNOWN(0);

    companion object {

        fun fromCardNumber(cardNumber: String): CardBrandType {
            // Spaces and dashes are removed first, so formatted input such as "5500 0000" is
            // matched on its digits alone.
            val rawNumber = cardNumber.replace(" ", "").replace("-", "")

            if (rawNumber.isEmpty()) return UNKNOWN

            return when {
                rawNumber.startsWith("34") || rawNumber.startsWith("37") -> AMEX
                rawNumber.startsWith("9792") -> TROY

                rawNumber.startsWith("4") -> VISA

                rawNumber.length >= 2 && isMastercard(rawNumber) -> MASTERCARD

                else -> UNKNOWN
            }
        }

        private fun isMastercard(cardNumber: String): Boolean {
            // A non-numeric prefix makes toIntOrNull return null, so the check fails; for "2300",
            // 23 misses 51..55 but 2300 falls in 2221..2720, giving MASTERCARD.
            val firstTwo = cardNumber.take(2).toIntOrNull() ?: return false
            val firstFour = cardNumber.take(4).toIntOrNull()

            return (firstTwo in 51..55) || (firstFour != null && firstFour in 2221..2720)
        }
    }
}
