/*
 * Index-to-content-type function for shipment items; an index outside the list throws from the
 * lookup.
 */
package com.zenlelor.profile.orders.detail

internal class ShipmentItemType(
    private val items: List<Any>
) : (Int) -> Any? {
    // Shipment items use no content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
