/*
 * Converts a point history response into its UI model. Each history item gets a sign prefix and an
 * expired flag from its transaction type id, and the point amount is turned into a price text
 * using region settings.
 */
package com.zenlelor.profile.giftClub.model

import com.zenlelor.extensions.getGcPrice
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.network.profile.responseModel.GiftClubPointHistoryItemResponse
import com.zenlelor.network.profile.responseModel.GiftClubPointHistoryResponse

/**
 * Absent region price settings fall back to penny display off, round-up off and fraction 2. The
 * multiplier is the inverse of the coefficient, so a coefficient of 0.5 gives 2.0 and a null
 * coefficient gives 1.0.
 */
fun GiftClubPointHistoryResponse.toUiModel(
    regionalSettings: RegionSettingModel
): GiftClubHistoryModel = GiftClubHistoryModel(
    coefficient = this.coefficient,
    historyList = this.historyList.map { it.toUiModel(it.transactionTypeId.getAmountPrefix(), it.transactionTypeId.isExpired()) },
    point = this.point,
    pointAmount = this.pointAmount,
    userFullName = this.userFullName,
    currencyDisplayName = regionalSettings.currencyDisplayName,
    multiplier = 1.div(this.coefficient ?: 1.0),
    price = (this.pointAmount).getGcPrice(
        regionalSettings.giftClubPricePennyEnabled ?: false,
        regionalSettings.giftClubPricePennyRoundUp ?: false,
        regionalSettings.giftClubPricePennyFraction ?: 2
    )
)

/**
 * True only for this one id, which getAmountPrefix also maps to "-".
 */
private fun String?.isExpired() =
    this == "0bdb45d7-d117-4252-900a-f225dee4ccd8"

/**
 * Returns "-" for the five ids listed first. Every other value, including null and ids not listed,
 * gets "+", so the three explicit "+" entries give the same result as else.
 */
private fun String?.getAmountPrefix(): String {
    return when (this) {
        "8b9305e1-a187-4c7f-821a-7baffbf399e0" -> "-"
        "88c8f3b6-a068-4d2b-a0a2-c8d6f513d616" -> "-"
        "0bdb45d7-d117-4252-900a-f225dee4ccd8" -> "-"
        "0faa32f2-44a4-4bd9-a876-7f4841765ab5" -> "-"
        "36ce52a6-e408-44ad-bf4d-871b769f40ab" -> "-"
        "575f7fd0-617b-4185-b662-74e8a8b5091c" -> "+"
        "66c9c3ff-0d57-469d-a94b-a22663c74b18" -> "+"
        "4e4a9594-861d-473a-b602-8f4c5a7c63fc" -> "+"
        else -> "+"
    }
}
