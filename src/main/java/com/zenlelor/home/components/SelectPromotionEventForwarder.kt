/*
 * Wraps the four promotion strings and the module's parameters, turned into text with toString,
 * into a SendSelectPromotionEvent for the event callback. Its behaviour matches
 * SelectPromotionEventSender, but it is declared through Function4 instead of a function type.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent

class SelectPromotionEventForwarder(
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val module: BaseModuleModel
) :
    Function4<String, String, String, String, Unit> {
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
