/*
 * Gives the lazy list a content type for each index.
 */
package com.zenlelor.profile.orders.offlinedetail

class ItemTypeLambda(private val items: List<Any?>) : (Int) -> Any? {
    // The item is only read; every item shares the null content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
