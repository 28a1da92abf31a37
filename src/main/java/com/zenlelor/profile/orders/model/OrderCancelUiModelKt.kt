/*
 * Converts network cancellation responses into UI models. A shipment's cancel info is copied field
 * by field, and its items go through ShipmentItem.toUiModel. Each item receives the shipment's
 * display currency, so an item row can show its own price without reaching back to the shipment.
 * Cancel types map separately to plain value and name pairs.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.network.orders.responsemodel.ShipmentCancelInfo
import com.zenlelor.network.orders.responsemodel.ShipmentCancelType
import com.zenlelor.network.orders.responsemodel.ShipmentItem

fun ShipmentCancelType.toUiModel(): ShipmentCancelTypeUiModel{
    return ShipmentCancelTypeUiModel(
        value = value,
        name = name
    )
}

/**
 * Every field is copied unchanged except shipmentItems. A null item list becomes an empty list, so
 * screens can iterate the items without checking for null.
 */
fun ShipmentCancelInfo.toUiModel(): ShipmentCancelInfoUiModel{
    return ShipmentCancelInfoUiModel(
        shipmentId = shipmentId,
        orderId = orderId,
        orderIndex = orderIndex,
        externalShipmentId = externalShipmentId,
        orderShippingAddressFirstName = orderShippingAddressFirstName,
        orderShippingAddressFatherName = orderShippingAddressFatherName,
        orderShippingAddressLastName = orderShippingAddressLastName,
        orderShippingAddressCityName = orderShippingAddressCityName,
        orderShippingAddressCountyName = orderShippingAddressCountyName,
        shipmentStatusId = shipmentStatusId,
        orderCurrencyId = orderCurrencyId,
        orderCurrencyDisplay = orderCurrencyDisplay,
        orderCreateDate = orderCreateDate,
        orderPaymentTypeId = orderPaymentTypeId,
        orderApplicationTypeId = orderApplicationTypeId,
        customerMobilePhone = customerMobilePhone,
        customerEmail = customerEmail,
        orderCustomerId = orderCustomerId,
        shipmentItems = shipmentItems?.map { it.toUiModel(orderCurrencyDisplay) } ?: emptyList(),
        customerRegisterDate = customerRegisterDate,
        orderLanguageIndex = orderLanguageIndex,
        orderShippingAddressPostalCode = orderShippingAddressPostalCode,
        orderShippingAddressAddressText = orderShippingAddressAddressText,
        cancelTypeId = cancelTypeId,
    )
}

/**
 * Builds one cancelable item row. selectedQuantity always starts at 1, whatever cancelableQuantity
 * holds. The currency argument is supplied by the parent shipment's orderCurrencyDisplay.
 */
fun ShipmentItem.toUiModel(currency: String?): ShipmentCancelItemUiModel{
    // Before getFullImageUrl resolves the picture path, the current screen detail width is added
    // as a leading directory segment. For example, a width of 400 and a picture of "a.jpg" give
    // "/400/a.jpg".
    return ShipmentCancelItemUiModel(
        orderItemId = orderItemId,
        orderItemStatusId = orderItemStatusId,
        selectedQuantity = 1,
        itemIsCancelable = itemIsCancelable,
        itemIsCancelableMessage = itemIsCancelableMessage,
        productVariantMatrixId = productVariantMatrixId,
        productPicture = ("/" + calculateScreenDetailWidth() + "/" + productPicture).getFullImageUrl(),
        productName = productName,
        sizeName = sizeName,
        colorName = colorName,
        quantity = cancelableQuantity,
        priceInclTax = priceInclTax,
        cancelDescription = cancelDescription,
        productSupplierId = productSupplierId,
        itemIsChecked = itemIsChecked,
        skuId = skuId,
        currency = currency
    )
}
