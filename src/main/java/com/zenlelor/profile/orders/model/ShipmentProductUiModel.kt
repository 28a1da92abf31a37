/*
 * Holds display data for one shipment product and works out, once at construction, whether it can
 * be rated by matching its shipment item status against a fixed mix of product and refund status
 * codes.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.ShipmentRefundDeliveryStatusEnum

/**
 * Every field defaults to null or an empty list, so an instance can be built from partial data.
 */
data class ShipmentProductUiModel(
    val statuses: List<ShipmentStatusUiModel> = listOf(),
    val productId: String? = null,
    val title: String? = null,
    val discountPrice: String? = null,
    val price: String? = null,
    val color: String? = null,
    val size: String? = null,
    val count: Int? = null,
    val imageUrl: String? = null,
    val productStatusId :String? = null,
    val shipmentItemStatusId :String? = null,
    val productVariantIndex:Int? = null,
    val isCancel :Boolean? = null,
    val orderItemId: String? = null,
    val productPriceDouble: Double? = null,
    val productDiscountPriceDouble: Double? = null,
    val refundTrackingData: ShipmentRefundTrackingUiModel? = null,
    val shipmentRefundCargoTracking: ShipmentRefundCargoTrackingUiModel? = null,
    val shipmentProductId: String? = null
) {
    // Must be initialized before isProductRateable, which reads it
    private val rateableProductStatus = listOf(
        ProductStatusTypeEnum.DELIVERED.type,
        ProductStatusTypeEnum.RETURNED.type,
        ShipmentRefundDeliveryStatusEnum.DELIVERED.id,
        ShipmentRefundDeliveryStatusEnum.NEW.id,
        ShipmentRefundDeliveryStatusEnum.REFUND_TO_CUSTOMER.id,
        ShipmentRefundDeliveryStatusEnum.SHIPPED.id
    )

    /**
     * A null or unlisted shipmentItemStatusId gives false. As a body property, it is left out of
     * equals, hashCode and toString, and copy() recomputes it.
     */
    val isProductRateable = rateableProductStatus.contains(shipmentItemStatusId)
}
