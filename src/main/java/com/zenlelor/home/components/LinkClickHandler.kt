/*
 * Turns a tapped link into a home-screen navigation event. A route is resolved from the link and
 * the view model's authentication manager, product-list routes are rewrapped with a home source
 * tag, and other routes are sent unchanged through the supplied callback.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider

/**
 * Whenever a product-list route is resolved, module must be a NewArrivalsModuleModel, because that
 * branch casts it and would otherwise throw ClassCastException.
 */
internal class LinkClickHandler(
    private val viewModel: HomeLandingViewModel,
    private val module: BaseModuleModel,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
) : (LinkModel) -> Unit {

    override fun invoke(link: LinkModel) {
        // When the provider yields no route, run is skipped and no event is sent, so an unroutable
        // link does nothing.
        LinkModelRouteProvider(
            link = link,
            authenticationManager = viewModel.authenticationManager
        ).getRoute()?.run {
            // Product lists opened from home carry the module's creative name as their source
            val modifiedSource = when (this) {
                is NavSources.NavProductListMainScreen -> NavSources.NavProductListMainScreenFromHome(
                    categoryKey = categoryKey,
                    categoryId = categoryId,
                    isComeFromNavigation = isComeFromNavigation,
                    referrerItemListName = "Home Screen-${(module as NewArrivalsModuleModel).creativeName ?: ""}"
                )
                else -> this
            }
            onTriggerEvent.invoke(HomeLandingEvent.NavigateNext(modifiedSource))
        }
    }
}
