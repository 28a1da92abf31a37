/*
 * Passes each return-and-change deeplink unchanged to the view model's deeplink handling.
 */
package com.zenlelor.home

import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel

class ReturnAndChangeDeeplinkHandler(
    private val viewModel: LandingPageViewModel
) : (String) -> Unit {
    override fun invoke(deeplink: String) {
        viewModel.handleDeeplink(deeplink)
    }
}
