/*
 * Forwards a promotion-view event to the view model, passing the four strings in the same order.
 */
package com.zenlelor.home

import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel

class PromotionViewEventHandler(
    private val viewModel: LandingPageViewModel
) : (String, String, String, String) -> Unit {
    /**
     * The arguments are passed through as they are, with no defaults or checks.
     */
    override fun invoke(promotionId: String, promotionName: String, promotionPosition: String, creativeName: String) {
        viewModel.sendViewPromotionEvent(promotionId, promotionName, promotionPosition, creativeName)
    }
}
