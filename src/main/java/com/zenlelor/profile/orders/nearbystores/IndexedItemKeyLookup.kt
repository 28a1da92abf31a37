/*
 * Turns a key function that takes both the position and the city into an index-based key lookup
 * over the captured list.
 */
package com.zenlelor.profile.orders.nearbystores

import com.zenlelor.profile.orders.model.OrderStoreCityUIModel

internal class IndexedItemKeyLookup(
    private val key: (index: Int, item: OrderStoreCityUIModel) -> Any,
    private val items: List<OrderStoreCityUIModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
