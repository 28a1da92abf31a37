/*
 * Describes one installment payment option, with each amount kept both as a number and as a
 * ready-formatted string.
 */
package com.zenlelor.checkout.checkout.model

/**
 * Every field except isSelected may be null; isSelected defaults to false and is read-only, so
 * changing the selection means building a new copy.
 */
data class InstallmentModel(
    val id: String?,
    val installmentCount : Int?,
    val postId: String?,
    val bankId: String?,
    val installmentAmount : Double?,
    val installmentAmountString : String?,
    val isDebitCard: Boolean?,
    val installmentTotalAmount : Double?,
    val installmentTotalAmountString : String?,
    val currencyDisplay: String?,
    val htmlText: String?,
    val isSelected: Boolean = false
)
