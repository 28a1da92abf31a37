/*
 * Holds one shipment's order, customer, shipping-address and item details as a plain mutable
 * record with no behaviour of its own.
 */
package com.zenlelor.network.orders.responsemodel

/**
 * Only the first four properties are non-null, and none of the twenty nullable ones has a default,
 * so every constructor call must pass all twenty-four values, using null where one is absent;
 * generated equals, hashCode and copy cover every property.
 */
data class ShipmentCancelInfo(
    var shipmentId: String,
    var orderId: String,
    var orderIndex: Int,
    var externalShipmentId: String,
    var orderShippingAddressFirstName: String?,
    var orderShippingAddressFatherName: String?,
    var orderShippingAddressLastName: String?,
    var orderShippingAddressCityName: String?,
    var orderShippingAddressCountyName: String?,
    var shipmentStatusId: String?,
    var orderCurrencyId: Int?,
    var orderCurrencyDisplay: String?,
    var orderCreateDate: String?,
    var orderPaymentTypeId: String?,
    var orderApplicationTypeId: String?,
    var customerMobilePhone: String?,
    var customerEmail: String?,
    var orderCustomerId: String?,
    var shipmentItems: List<ShipmentItem>?,
    var customerRegisterDate: String?,
    var orderLanguageIndex: Int?,
    var orderShippingAddressPostalCode: String?,
    var orderShippingAddressAddressText: String?,
    var cancelTypeId: String?

)
