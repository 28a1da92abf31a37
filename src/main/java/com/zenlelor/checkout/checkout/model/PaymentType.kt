/*
 * Describes one selectable checkout payment option with mostly nullable fields, and sorts it into
 * categories by its paymentType enum. The category flags are stored values computed once during
 * construction, so copy() with a different paymentType recomputes them. The error-type and
 * alternative-payment checks are getters evaluated on every access. A null paymentType matches
 * none of the lists.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse

data class PaymentType(
    val id: String?,
    val name: String?,
    val isActive: Boolean?,
    val logoUrl: String?,
    val paymentTypeName: String?,
    val orderNumber: Int?,
    val defaultInstallmentId: String?,
    val webViewUrl: String?,
    val isOpenUrlInApp: Boolean?,
    val isSelected: Boolean = false,
    val paymentType: PaymentTypesEnum? = null,
    val isReturnAppDeepLink: Boolean? = false
) {

    /**
     * COMPAY_DENIZBANK_CREDIT is also in the bank-credit list, so that type sets both flags to
     * true.
     */
    val isCompayTransfer: Boolean = arrayListOf(
        PaymentTypesEnum.COMPAY_TRANSFER_AKBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_VAKIFBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ISBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_BURGAN_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ALBARAKA_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ZIRAAT_KATILIM_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_VAKIF_KATILIM_BANK,
        PaymentTypesEnum.COMPAY_DENIZBANK_CREDIT
    ).any {
        it == this.paymentType
    }

    val isCompayBankCredits: Boolean = arrayListOf(
        PaymentTypesEnum.COMPAY_FIBABANK_CREDIT,
        PaymentTypesEnum.COMPAY_TURKIYE_FINANS_KATILIM_CREDIT,
        PaymentTypesEnum.COMPAY_VAKIFBANK_CREDIT,
        PaymentTypesEnum.COMPAY_ISBANK_CREDIT,
        PaymentTypesEnum.COMPAY_DENIZBANK_CREDIT,
        PaymentTypesEnum.COMPAY_ALBARAKA_BANK_CREDIT
    ).any {
        it == this.paymentType
    }

    /**
     * True for the two listed types or for any Compay bank credit, which means isCompayBankCredits
     * must be declared above this line so it is initialised before it is read here.
     */
    val isBankCredits: Boolean =  arrayListOf(
        PaymentTypesEnum.TEQPAY_ZIP,
        PaymentTypesEnum.PAYCELL_CREDIT
    ).any {
        it == this.paymentType
    } || isCompayBankCredits.safeGetFalse()

    val isEgyptInstallmentPayment: Boolean = arrayListOf(
        PaymentTypesEnum.PAY_TABS_VALU
        , PaymentTypesEnum.PAY_TABS_NBE
        , PaymentTypesEnum.PAY_TABS_SOUHOOLA
        , PaymentTypesEnum.PAY_TABS_FAWRY
        , PaymentTypesEnum.PAY_TABS_MEZAA_QR
    ).any {
        it == this.paymentType
    }

    val errorType: PaymentErrorTypeEnum get() = if (this.paymentType == PaymentTypesEnum.PAYCELL_CREDIT) PaymentErrorTypeEnum.Paycell
    else PaymentErrorTypeEnum.Payment

    /**
     * Inverted membership, so a null paymentType counts as alternative. For example, ON_DELIVERY
     * gives false and TEQPAY_ZIP gives true.
     */
    val isAlternativePayment: Boolean get() = arrayListOf(
        PaymentTypesEnum.CREDIT_CARD,
        PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD,
        PaymentTypesEnum.ON_DELIVERY,
        PaymentTypesEnum.PAY_FREE,
        PaymentTypesEnum.PAY_TABS_CREDIT_CARD,
    ).any { it == this.paymentType }.not()

    /**
     * Uses the same rule as errorType, so PAYCELL_CREDIT maps to Paycell and every other value,
     * null included, maps to Payment.
     */
    val paymentErrorType: PaymentErrorTypeEnum get() = if (this.paymentType == PaymentTypesEnum.PAYCELL_CREDIT) PaymentErrorTypeEnum.Paycell
    else PaymentErrorTypeEnum.Payment
}
