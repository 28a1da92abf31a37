/*
 * On a deeplink tap, reports the promotion selection and then lets the view model handle the link.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeeplinkAndPromotionHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: HomeLandingViewModel,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val module: BaseModuleModel,
) : (String) -> Unit {
    override fun invoke(deepLink: String) {
        // The select event is sent from a coroutine on Dispatchers.IO. handleDeeplink below does
        // not wait for it, so the two may happen in either order.
        coroutineScope.launch(Dispatchers.IO) {
            SendSelectPromotionAction(
                onTriggerEvent = onTriggerEvent,
                module = module,
            ).invoke()
        }
        viewModel.handleDeeplink(deepLink)
    }
}
