/*
 * Item function that ignores its rating argument and always returns null, whatever item it
 * receives.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

@Suppress("ktlint:standard:function-naming")
object RatedContentNullLambda : Function1<CustomerRatingsResponseItem?, Void?> {
    override fun invoke(customerRatingsResponseItem: CustomerRatingsResponseItem?): Void? {
        return null
    }
}
