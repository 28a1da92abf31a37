/*
 * Declares the contract for fetching smart recommendations, as parsed objects or as a joined id
 * string, the recent message-center notifications, and a recommendation id overridden through
 * content optimization; results arrive through callbacks.
 */
package com.zenlelor.insider

import com.zenlelor.insider.model.NotificationInsiderItem
import com.zenlelor.insider.model.SmartRecommendation

interface IInsiderHelper {
    fun getSmartRecommendation(recommendationId: Int, callback: (SmartRecommendation) -> Unit)
    fun getSmartRecommendationWithProductIDs(productIDs: ArrayList<String>?, recommendationId: Int, callback: (SmartRecommendation) -> Unit)
    fun getSmartRecommendationString(productIDs: ArrayList<String>?, recommendationId: Int, callback: (String?) -> Unit)

    fun getNotificationList(callback: (List<NotificationInsiderItem>) -> Unit)

    fun getRecommendationIdFromContentOptimizer(recommendationId: Int): Int?
}
