/*
 * Serializable UI model for a gift club point history screen; most values come from the point
 * history response, and currency display name and price come from region settings.
 */
package com.zenlelor.profile.giftClub.model

import kotlinx.serialization.Serializable

@Serializable
class GiftClubHistoryModel (
    val coefficient: Double?,
    val historyList: List<GiftClubPointHistoryItemModel> = emptyList(),
    val point: Double?,
    val pointAmount: Double?,
    val userFullName: String?,
    val currencyDisplayName: String?,
    var multiplier: Double?,
    val price: String?,
)
