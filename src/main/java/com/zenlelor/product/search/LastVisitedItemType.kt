/*
 * A content-type function that looks up the item at the given index and returns null for every
 * position.
 */
package com.zenlelor.product.search

import com.zenlelor.localStorage.model.LastVisitedProduct

internal class LastVisitedItemType(
    private val items: List<LastVisitedProduct>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
