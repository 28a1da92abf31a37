/*
 * Item function that discards its rating argument and returns null for every item it is given.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

@Suppress("ktlint:standard:function-naming")
object UnRatedContentNullLambda : Function1<CustomerRatingsResponseItem?, Void?> {
    override fun invoke(customerRatingsResponseItem: CustomerRatingsResponseItem?): Void? {
        return null
    }
}
