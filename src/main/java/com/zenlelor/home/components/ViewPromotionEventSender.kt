/*
 * Packs the four promotion strings into a SendViewPromotionEvent and hands it to the supplied
 * event callback, so UI code can report a promotion view through a plain four-argument function.
 */
package com.zenlelor.home.components

import com.zenlelor.home.viewModel.HomeLandingEvent

class ViewPromotionEventSender(private val onTriggerEvent: (HomeLandingEvent) -> Unit) :
    (String, String, String, String) -> Unit {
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
