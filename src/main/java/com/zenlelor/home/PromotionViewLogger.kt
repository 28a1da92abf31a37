/*
 * Records a slider promotion's id as logged and sends one view-promotion event for it, built from
 * the module's names and its list position.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.viewModel.landingpage.LandingPageEvent
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import java.util.concurrent.ConcurrentHashMap

class PromotionViewLogger(
    private val loggedPromotionIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val promotionId: String,
    private val viewModel: LandingPageViewModel,
    private val moduleItem: CampaignBorderSliderModel,
    private val index: Int
) {
    fun run() {
        // Adding the constructor's id first makes a check against this shared set report it as
        // logged from now on.
        loggedPromotionIds.add(promotionId)
        // This local shadows the constructor field, so the event uses the module's own id, which
        // may differ from the id stored above.
        val promotionId = moduleItem.promotionId ?: ""
        val promotionName = moduleItem.promotionName ?: ""
        val creativeName = moduleItem.creativeName ?: ""
        // The position is sent as text, so index 2 becomes "2".
        val locationId = index.toString()
        // Blank ids and names are replaced with the literal field names, while a blank creative
        // name is sent as it is.
        viewModel.onTriggerEvent(LandingPageEvent.SendViewPromotionEvent(
            if (promotionId.isBlank()) "promotionId" else promotionId,
            if (promotionName.isBlank()) "promotionName" else promotionName,
            locationId,
            creativeName
        ))
    }
}
