/*
 * Carries a return shipment's tracking data as nullable strings and works out, from its ids at
 * construction, whether the refund can be cancelled, the carrier's display name and whether pickup
 * is from an address.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.ShipmentCargoEnum
import com.zenlelor.network.orders.responsemodel.ShipmentRefundDeliveryStatusEnum

data class ShipmentRefundTrackingUiModel(
    val shipmentRefundStatusId: String?,
    val returnStatus: String?,
    val refundRequestCreatedDate: String?,
    val cargoShippingDate: String?,
    val deliveredDate: String?,
    val deliveredStatus: String?,
    val shipmentRefundTrackingNumber: String?,
    val payBackDate: String?,
    val shipmentRefundCargoName: String?,
    val deliveryDate: String?,
    val shipmentRefundCargoId: String?,
    val qrCodeBase64: String?
) {
    /**
     * True only for status NEW with one of the three listed carriers; a null cargo id never
     * matches.
     */
    val isProductRefundCancellable = shipmentRefundStatusId == ShipmentRefundDeliveryStatusEnum.NEW.id &&
            listOf(ShipmentCargoEnum.HEPSI_JET.id, ShipmentCargoEnum.KOLAY_GELSIN.id, ShipmentCargoEnum.PTT.id).contains(shipmentRefundCargoId)

    /**
     * Null when no carrier entry's id matches.
     */
    val refundCargoName = ShipmentCargoEnum.entries
        .firstOrNull { it.id == this.shipmentRefundCargoId }?.displayName

    /**
     * Must stay below refundCargoName, since initializers run in declaration order.
     */
    val pickFromAddress = refundCargoName != null &&
            (refundCargoName == ShipmentCargoEnum.HEPSI_JET.displayName || refundCargoName == ShipmentCargoEnum.KOLAY_GELSIN.displayName)

}
