/*
 * Emits a select-promotion event for a CampaignBorderSliderModel. It uses the same fallbacks as
 * the view event, and adds the module's parameters, rendered with toString, as url.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.viewModel.HomeLandingEvent

internal class SendSelectPromotionAction(
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val module: BaseModuleModel,
) {
    operator fun invoke() {
        // Nothing is recorded in the shared set here, so every call sends a fresh event. The cast
        // throws if module is another type.
        onTriggerEvent.invoke(
            HomeLandingEvent.SendSelectPromotionEvent(
                promotionId = (module as CampaignBorderSliderModel).promotionId
                    ?.ifBlank { "promotionId" } ?: "promotionId",
                promotionName = module.promotionName?.ifBlank { "promotionName" }
                    ?: "promotionName",
                promotionPosition = module.displayOrder.toString(),
                creativeName = module.creativeName?: "",
                params = module.parameters.toString(),
            )
        )
    }
}
