/*
 * Answers whether a promotion still needs its view logged, by checking a shared concurrent set of
 * ids that are already logged.
 */
package com.zenlelor.home

import java.util.concurrent.ConcurrentHashMap

class LoggedPromotionCheck(
    private val loggedPromotionIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val promotionId: String
) : () -> Boolean {
    /**
     * Returns true only while the id is absent from the set.
     */
    override fun invoke(): Boolean = !loggedPromotionIds.contains(promotionId)
}
