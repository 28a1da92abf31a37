/*
 * Maps a network refund-request response into the refund UI model, passing each nested item
 * through its own toUiModel conversion.
 */
@file:JvmName("OrderRefundUiModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.RefundRequestResponseModel

/**
 * Both lists keep their response order, and an empty list in the response gives an empty list
 * here.
 */
fun RefundRequestResponseModel.toUiModel(): OrderRefundUiModel {
    return OrderRefundUiModel(
        refundMethods = refundMethods.map { it.toUiModel() },
        productRefundReasons = productRefundReasons.map { it.toUiModel() },
        shipmentRefundInfo = shipmentRefundInfo.toUiModel(),
    )
}
