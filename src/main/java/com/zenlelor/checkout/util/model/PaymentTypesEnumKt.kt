/*
 * Extension that reports whether a payment type belongs to a fixed set of Compay constants,
 * rebuilding the list and scanning it on every call.
 */
package com.zenlelor.checkout.util.model

fun PaymentTypesEnum.isCompayTransfer(): Boolean {
    // Membership is by enum identity, so any constant not listed here, NONE included, yields
    // false.
    return listOf(
        PaymentTypesEnum.COMPAY_TRANSFER_AKBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_VAKIFBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ISBANK,
        PaymentTypesEnum.COMPAY_TRANSFER_BURGAN_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ALBARAKA_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_ZIRAAT_KATILIM_BANK,
        PaymentTypesEnum.COMPAY_TRANSFER_VAKIF_KATILIM_BANK,
        PaymentTypesEnum.COMPAY_DENIZBANK_CREDIT
    ).contains(this)
}
