/*
 * Handles a click on a campaign border slider item by reporting a select-promotion event and then
 * routing the clicked deeplink through the view model.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.viewModel.landingpage.LandingPageEvent
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeeplinkClickHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: LandingPageViewModel,
    private val moduleItem: Any,
    private val subIndex: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The event is launched on the IO dispatcher and not awaited, so handleDeeplink below runs
        // at once and may finish before the event is sent.
        coroutineScope.launch(Dispatchers.IO) {
            // If moduleItem is not a CampaignBorderSliderModel, this cast throws inside the
            // coroutine, after navigation has already started.
            val item = moduleItem as CampaignBorderSliderModel
            // Null or blank ids fall back to literal placeholder names, and promotionPosition is the
            // sub-index as text, so 2 becomes "2".
            viewModel.onTriggerEvent(
                event = LandingPageEvent.SendSelectPromotionEvent(
                    promotionId = item.promotionId.takeIf { it.isNullOrBlank().not() } ?: "promotionId",
                    promotionName = item.promotionName.takeIf { it.isNullOrBlank().not() } ?: "promotionName",
                    promotionPosition = subIndex.toString(),
                    creativeName = item.creativeName ?: ""
                )
            )
        }
        viewModel.handleDeeplink(it)
    }
}
