/*
 * Adapts an item-based key function to an index-based one by looking each index up in the shared
 * items list.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

@Suppress("ktlint:standard:function-naming")
class RatedContentKeyLambda(
    private val key: Function1<CustomerRatingsResponseItem?, Any?>,
    private val items: MutableList<CustomerRatingsResponseItem>,
) : Function1<Int?, Any?> {
    override fun invoke(i: Int?): Any? {
        // The index must be non-null and within items, or this throws; the list is read at call
        // time, so later changes to it show.
        val item = items[i!!]
        return key(item)
    }
}
