/*
 * A key function that passes each index and the product at that index on to the supplied key
 * lambda.
 */
package com.zenlelor.product.search

import com.zenlelor.localStorage.model.LastVisitedProduct

internal class LastVisitedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<LastVisitedProduct>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items.get(index))
}
