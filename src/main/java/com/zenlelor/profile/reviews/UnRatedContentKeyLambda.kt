/*
 * Turns an item-based key function into an index-based one, looking each index up in the shared
 * items list first.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

@Suppress("ktlint:standard:function-naming")
class UnRatedContentKeyLambda(
    private val key: Function1<CustomerRatingsResponseItem?, Any?>,
    private val items: MutableList<CustomerRatingsResponseItem>,
) : Function1<Int?, Any?> {
    override fun invoke(i: Int?): Any? {
        val item = items[i!!]
        return key(item)
    }
}
