/*
 * Index-based content-type lookup for city rows that reports no content type for any row.
 */
package com.zenlelor.profile.orders.nearbystores

import com.zenlelor.profile.orders.model.OrderStoreCityUIModel

internal class IndexedNullContentType(
    private val items: List<OrderStoreCityUIModel>
) : (Int) -> Any? {
    // Touches the item so an out-of-range index still fails, then reports no content type.
    override fun invoke(index: Int): Any? = null.apply { items[index] }
}
