/*
 * Maps one point history item response into the item UI model, copying its fields and adding a
 * sign prefix and expired flag chosen by the caller.
 */
package com.zenlelor.profile.giftClub.model

import com.zenlelor.network.profile.responseModel.GiftClubPointHistoryItemResponse

/**
 * physicalStoreId becomes text through a safe call, so null stays null. isExpired is false unless
 * the caller passes it.
 */
fun GiftClubPointHistoryItemResponse.toUiModel(
    prefix: String,
    isExpired: Boolean = false
): GiftClubPointHistoryItemModel = GiftClubPointHistoryItemModel(
    amount = this.amount,
    channelName = this.channelName,
    description = this.description,
    orderNumber = this.orderNumber,
    physicalStore = this.physicalStore,
    transactionDate = this.transactionDate,
    expireDate = this.expireDate,
    physicalStoreId = this.physicalStoreId?.toString(),
    sourceId = this.sourceId,
    transactionTypeId = this.transactionTypeId,
    prefix = prefix,
    isExpired = isExpired
)
