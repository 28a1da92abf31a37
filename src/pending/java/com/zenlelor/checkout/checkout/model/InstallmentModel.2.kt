/*
 * Maps a network installment option into the UI model, copying ids and amounts and adding
 * currency-formatted strings for the per-installment and total amounts.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.checkout.responseModel.InstallmentOptionMobileModel

/**
 * Selection comes only from index: index 0 comes out selected and every other index unselected, so
 * listing options in order preselects the first.
 */
fun InstallmentOptionMobileModel.toUiModel(index: Int) = InstallmentModel(
    id = id,
    count = installmentCount,
    postId = postId,
    bankId = bankId,
    price = installmentAmount,
    formattedPrice = installmentAmount.getPriceWithCurrency(),
    isDebitCard = isDebitCard,
    totalAmount = installmentTotalAmount,
    formattedTotalAmount = installmentTotalAmount.getPriceWithCurrency(),
    currencyDisplay = currencyDisplay,
    htmlText = htmlText,
    isSelected = index == 0,
)
