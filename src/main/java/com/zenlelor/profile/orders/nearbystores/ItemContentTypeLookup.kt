/*
 * Turns a per-store content-type function into an index-based one over the captured list; a null
 * result means the store has no content type.
 */
package com.zenlelor.profile.orders.nearbystores

import com.zenlelor.profile.orders.model.OrderStoreUiModel

internal class ItemContentTypeLookup(
    private val contentType: (OrderStoreUiModel) -> Any?,
    private val items: List<OrderStoreUiModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
