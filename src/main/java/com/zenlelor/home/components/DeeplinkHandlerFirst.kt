/*
 * Hands a deeplink string straight to the view model's handleDeeplink, adding nothing else.
 */
package com.zenlelor.home.components

import com.zenlelor.home.viewModel.HomeLandingViewModel

internal class DeeplinkHandlerFirst(
    private val viewModel: HomeLandingViewModel,
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.handleDeeplink(it)
    }
}
