/*
 * Maps a network ShipmentRefundInfo into its UI model by copying fields directly and keeping only
 * refundable items; JvmName sets the Java-facing class name.
 */
@file:JvmName("ShipmentRefundInfoUiModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.ShipmentRefundInfo

fun ShipmentRefundInfo.toUiModel(): ShipmentRefundInfoUiModel {
    // Each product's flag counts refundableQuantity > 0 across the whole unfiltered list, so with
    // quantities 2, 0, 0 every kept item gets true; cargoId stays null.
    return ShipmentRefundInfoUiModel(
        currency = this.currency,
        orderDate = orderDate,
        orderNo = orderNo,
        orderId = orderId,
        orderCurrencyId = orderCurrencyId,
        shipmentRefundIsExpire = shipmentRefundIsExpire,
        shipmentStatusId = shipmentStatusId,
        refundableProducts = refundableProducts
            .filter { it.itemIsRefundable }
            .map { product -> product.toUiModel(refundableProducts.count { it.refundableQuantity > 0 } == 1) },
        shipmentId = shipmentId,
        orderPaymentTypeId = orderPaymentTypeId
    )
}
