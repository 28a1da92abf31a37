/*
 * Gives every shipment index a null content type.
 */
package com.zenlelor.profile.orders.guestdetail

import com.zenlelor.profile.orders.model.ShipmentUiModel

class OrderDetailItemContentType(
    private val items: List<ShipmentUiModel>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here.
        items[index]
        return null
    }

}
