/*
 * Enum of refund delivery statuses, each tied to a fixed string id that status-id strings from
 * responses can be compared against.
 */
package com.zenlelor.network.orders.responsemodel

enum class ShipmentRefundDeliveryStatusEnum(val id: String) {
    NEW("a64c757b-17a5-4e82-b2c6-e18ee399d48b"),
    DELIVERED("e8b2d748-6ab4-4d14-b881-5ee2fdbdf4c2"),
    SHIPPED("b205ea31-d8d6-4ee7-8b6d-f80ca9c9fafb"),
    REJECTED_FROM_SUPPLIER("60ed266b-7b6b-4987-95e5-0b58beb28633"),
    REFUND_TO_CUSTOMER("553de70a-997c-44ad-81df-6212281942b8")
}
