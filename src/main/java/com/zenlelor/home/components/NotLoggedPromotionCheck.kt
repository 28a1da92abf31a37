/*
 * Returns true while the promotion id is absent from the shared set of already logged promotion
 * ids.
 */
package com.zenlelor.home.components

import java.util.concurrent.ConcurrentHashMap

internal class NotLoggedPromotionCheck(
    private val loggedPromotionIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val promotionId: String
) : () -> Boolean {
    override fun invoke(): Boolean {
        return !loggedPromotionIds.contains(promotionId)
    }
}
