/*
 * Builds a SendSelectPromotionEvent from the four promotion strings and passes it to the event
 * callback. Unlike the view event, it needs the module so that it can add the module's parameters,
 * converted to text with toString, as a fifth field.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent

class SelectPromotionEventSender(
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val module: BaseModuleModel
) :
    (String, String, String, String) -> Unit {
    override fun invoke(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String
    ) {
        onTriggerEvent(
            HomeLandingEvent.SendSelectPromotionEvent(
                promotionId,
                promotionName,
                promotionPosition,
                creativeName,
                module.parameters.toString()
            )
        )
    }
}
