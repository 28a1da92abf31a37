/*
 * Wraps the four promotion strings into a SendViewPromotionEvent and passes it to the event
 * callback. It behaves like ViewPromotionEventSender but is declared through Function4 instead of
 * a function type.
 */
package com.zenlelor.home.components

import com.zenlelor.home.viewModel.HomeLandingEvent

class ViewPromotionEventForwarder(
    private val onTriggerEvent: (HomeLandingEvent) -> Unit
) :
    Function4<String, String, String, String, Unit> {
    override fun invoke(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String
    ) {
        onTriggerEvent(
            HomeLandingEvent.SendViewPromotionEvent(
                promotionId,
                promotionName,
                promotionPosition,
                creativeName
            )
        )
    }
}
