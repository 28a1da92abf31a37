/*
 * Turns a per-store key function into an index-based one by reading the store at that position in
 * the captured list.
 */
package com.zenlelor.profile.orders.nearbystores

import com.zenlelor.profile.orders.model.OrderStoreUiModel

internal class ItemKeyLookup(
    private val key: (OrderStoreUiModel) -> Any,
    private val items: List<OrderStoreUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
