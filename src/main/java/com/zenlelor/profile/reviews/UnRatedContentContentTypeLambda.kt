/*
 * Adapts an item-based content-type function to an index-based one, resolving each index against
 * the shared items list before calling it.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

@Suppress("ktlint:standard:function-naming")
class UnRatedContentContentTypeLambda(
    private val contentType: Function1<CustomerRatingsResponseItem?, Any?>,
    private val items: MutableList<CustomerRatingsResponseItem>,
) : Function1<Int?, Any?> {
    /**
     * A null index fails at the !! and an index outside items throws.
     */
    override fun invoke(i: Int?): Any? {
        val item = items[i!!]
        return contentType(item)
    }
}
