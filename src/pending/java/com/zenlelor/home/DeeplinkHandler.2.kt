/*
 * Passes a clicked deeplink straight to the view model, without sending any analytics event.
 */
package com.zenlelor.home

import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel

private class DeeplinkHandler(private val viewModel: LandingPageViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.handleDeeplink(it)
    }
}
