/*
 * Checks three derived properties of CardModel using small builders that change one input at a
 * time. These are the brand drawable chosen from the BIN, the installment count taken from the
 * selected entry, and whether an expiry date or security code still has to be entered.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.features.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Saved-card rules of the payment step: brand from the BIN, chosen installment, missing fields. */
class CardModelTest {

    /**
     * The defaults describe a valid card that is not expired and needs no CVV, so each assertion
     * sets only the fields its rule reads.
     */
    private fun card(
        bin: String = "411111",
        installments: List<InstallmentModel>? = null,
        isExpired: Boolean? = false,
        expireMonth: String? = null,
        expireYear: String? = null,
        isCvvRequired: Boolean? = false,
        securityCode: String? = null,
    ) = CardModel(
        bankName = "Bank", cardToken = "t", binNumber = bin, isMainCard = true,
        lastFourDigits = "1111", maskedCardNumber = "4111 **** **** 1111", bankLogoImageString = "",
        savedCardInstallments = installments, isExpired = isExpired, expireMonth = expireMonth,
        expireYear = expireYear, isCvvRequired = isCvvRequired, securityCode = securityCode,
    )

    /**
     * The count is used as both the id and the installment count, the total is 10.0 × count (30.0
     * for 3), and the final argument marks the entry as chosen.
     */
    private fun installment(count: Int, selected: Boolean) =
        InstallmentModel("$count", count, "p$count", "b", 10.0, "10", false, 10.0 * count, "", "TL", null, selected)

    @Test
    fun brandImageFollowsTheBin() {
        // Each BIN maps to one brand drawable; 222100 and 545454 both give the Mastercard image.
        assertEquals(R.drawable.ic_checkout_credit_card_visa, card(bin = "411111").cardImageByBinNumber)
        assertEquals(R.drawable.ic_checkout_credit_card_mastercard, card(bin = "545454").cardImageByBinNumber)
        assertEquals(R.drawable.ic_checkout_credit_card_mastercard, card(bin = "222100").cardImageByBinNumber)
        assertEquals(R.drawable.ic_checkout_credit_card_amex, card(bin = "371449").cardImageByBinNumber)
        // No brand starts with 9: the generic card image.
        assertEquals(R.drawable.ic_creditcard_checkout, card(bin = "999999").cardImageByBinNumber)
    }

    @Test
    fun selectedInstallmentCountIsTheChosenOneElseSinglePayment() {
        // The result is 6 because the selected entry decides, not the first one in the list; a
        // list with nothing selected, or no list at all, falls back to 1.
        assertEquals(6, card(installments = listOf(installment(3, false), installment(6, true))).selectedInstallmentCount)
        assertEquals(1, card(installments = listOf(installment(3, false))).selectedInstallmentCount)
        assertEquals(1, card(installments = null).selectedInstallmentCount)
    }

    @Test
    fun expiredCardNeedsBothDateParts_cvvCardNeedsACode() {
        // An expired card keeps requiring the date until both month and year are present; the
        // month 12 alone is not enough.
        assertTrue(card(isExpired = true).isExpireDateRequired)
        assertTrue(card(isExpired = true, expireMonth = "12").isExpireDateRequired)
        assertFalse(card(isExpired = true, expireMonth = "12", expireYear = "2030").isExpireDateRequired)
        // A card that is not expired never asks for a date, whatever the date fields hold.
        assertFalse(card(isExpired = false).isExpireDateRequired)

        // The CVV is only demanded when the card requires it and no code has been entered yet.
        assertTrue(card(isCvvRequired = true).isSecurityCodeRequired)
        assertFalse(card(isCvvRequired = true, securityCode = "123").isSecurityCodeRequired)
        assertFalse(card(isCvvRequired = false).isSecurityCodeRequired)
    }
}
