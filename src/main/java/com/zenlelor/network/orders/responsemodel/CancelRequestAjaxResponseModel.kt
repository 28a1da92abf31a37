/*
 * Pairs a shipment's cancel info with the list of cancel types; either may be null.
 */
package com.zenlelor.network.orders.responsemodel

data class CancelRequestAjaxResponseModel(
        var shipmentCancelInfo : ShipmentCancelInfo?,
        var cancelTypes : List<ShipmentCancelType>?
)
