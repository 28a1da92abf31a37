/*
 * Records a promotion as logged, then emits a view-promotion event built from a
 * CampaignBorderSliderModel's fields.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import java.util.concurrent.ConcurrentHashMap

internal class SendViewPromotionAction(
    private val loggedPromotionIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val promotionId: String,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val module: BaseModuleModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The id is added before the event is sent, so a NotLoggedPromotionCheck on the same set
        // and id returns false from then on.
        loggedPromotionIds.add(promotionId)
        // A blank or null promotion id or name falls back to the literal "promotionId" or
        // "promotionName". The module must be a CampaignBorderSliderModel, or the cast throws.
        onTriggerEvent.invoke(
            HomeLandingEvent.SendViewPromotionEvent(
                promotionId = (module as CampaignBorderSliderModel).promotionId
                    ?.ifBlank { "promotionId" } ?: "promotionId",
                promotionName = module.promotionName?.ifBlank { "promotionName" }
                    ?: "promotionName",
                promotionPosition = module.displayOrder.toString(),
                creativeName = module.creativeName?: "",
            )
        )
    }
}
