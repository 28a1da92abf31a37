/*
 * Carries one shipment's order, address, customer and item details as a single mutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key, even the nullable ones, unless the Json
 * settings relax this. ShipmentCancelItemUiModel must be serializable too.
 */
@Serializable
data class ShipmentCancelInfoUiModel(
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
	var shipmentItems: List<ShipmentCancelItemUiModel>?,
	var customerRegisterDate: String?,
	var orderLanguageIndex: Int?,
	var orderShippingAddressPostalCode: String?,
	var orderShippingAddressAddressText: String?,
	var cancelTypeId: String?
)
