/*
 * Passes a deeplink string unchanged to the view model's handleDeeplink and does nothing more.
 */
package com.zenlelor.home.components

import com.zenlelor.home.viewModel.HomeLandingViewModel

internal class DeeplinkHandlerSecond(
    private val viewModel: HomeLandingViewModel,
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.handleDeeplink(it)
    }
}
