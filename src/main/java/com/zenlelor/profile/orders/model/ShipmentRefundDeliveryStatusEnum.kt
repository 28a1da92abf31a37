/*
 * Maps shipment refund delivery status ids to named constants, with None as the result for any id
 * that matches no constant.
 */
package com.zenlelor.profile.orders.model

enum class ShipmentRefundDeliveryStatusEnum(val id: String) {
    New("a64c757b-17a5-4e82-b2c6-e18ee399d48b"),
    Delivered("e8b2d748-6ab4-4d14-b881-5ee2fdbdf4c2"),
    Shipped("b205ea31-d8d6-4ee7-8b6d-f80ca9c9fafb"),
    RejectedFromSupplier("60ed266b-7b6b-4987-95e5-0b58beb28633"),
    RefundToCustomer("553de70a-997c-44ad-81df-6212281942b8"),
    None("");

    companion object {
        // Unknown ids map to None.
        fun fromId(id: String): ShipmentRefundDeliveryStatusEnum {
            // Scans values() in declaration order using exact, case-sensitive string equality, and
            // returns the first match.
            return values().find { it.id == id } ?: None
        }
    }
}
