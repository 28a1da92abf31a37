/*
 * Describes one installment payment option, with each amount kept both as a number and as a
 * ready-formatted string.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.checkout.responseModel.InstallmentOptionMobileModel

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

// ---- from InstallmentModel.2.kt ----
/*
 * Maps a network installment option into the UI model, copying ids and amounts and adding
 * currency-formatted strings for the per-installment and total amounts.
 */

/**
 * Selection comes only from index: index 0 comes out selected and every other index unselected, so
 * listing options in order preselects the first.
 */
fun InstallmentOptionMobileModel.toUiModel(index: Int) = InstallmentModel(
    id = id,
    installmentCount = installmentCount,
    postId = postId,
    bankId = bankId,
    installmentAmount = installmentAmount,
    installmentAmountString = installmentAmount.getPriceWithCurrency(),
    isDebitCard = isDebitCard,
    installmentTotalAmount = installmentTotalAmount,
    installmentTotalAmountString = installmentTotalAmount.getPriceWithCurrency(),
    currencyDisplay = currencyDisplay,
    htmlText = htmlText,
    isSelected = index == 0,
)
