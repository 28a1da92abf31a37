/*
 * Passes each deeplink string unchanged to the landing page view model's deeplink handling.
 */
package com.zenlelor.home

import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel

class DeeplinkHandler(
    private val viewModel: LandingPageViewModel
) : (String) -> Unit {
    override fun invoke(deeplink: String) {
        viewModel.handleDeeplink(deeplink)
    }
}
