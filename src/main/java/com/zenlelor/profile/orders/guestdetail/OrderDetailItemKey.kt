/*
 * Turns a shipment index into a lazy list item key.
 */
package com.zenlelor.profile.orders.guestdetail

import com.zenlelor.profile.orders.model.ShipmentUiModel

class OrderDetailItemKey(
    private val key: (Int, ShipmentUiModel?) -> Any,
    private val items: List<ShipmentUiModel>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index past the list's end throws before key runs.
        return key(index, items[index])
    }

}
