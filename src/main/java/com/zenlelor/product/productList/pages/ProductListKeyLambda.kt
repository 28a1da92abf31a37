/*
 * Turns a key function that takes a position and an item into one that takes only the position.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.localStorage.model.LastVisitedProduct

// Resolves the list key for the item at a given position.
internal class ProductListKeyLambda(
    private val key: (Int, LastVisitedProduct) -> Any,
    private val items: List<LastVisitedProduct>,
) : (Int) -> Any {
    /**
     * The item is looked up by position, so an index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
