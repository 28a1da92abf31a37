/*
 * Turns a tapped LinkModel into a route through LinkModelRouteProvider, which is also given the
 * view model's authentication manager. The resulting route is sent as a NavigateNext event through
 * the supplied callback rather than through the view model itself.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider

class LinkModelNavHandler(
    private val viewModel: HomeLandingViewModel,
    private val module: BaseModuleModel,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit
) :
    Function1<LinkModel, Unit> {
    override fun invoke(link: LinkModel) {
        // When getRoute returns null, nothing is sent, so links that resolve to no route are
        // dropped without any event.
        LinkModelRouteProvider(
            link,
            authenticationManager = viewModel.authenticationManager
        ).getRoute()?.let {
            var modifiedNavSource: NavSources = it
            // Product-list routes become the home variant labelled "Home Screen-" plus the
            // SimpleImageCardModuleModel's creative name, or an empty suffix when that name is
            // null; other routes pass through unchanged.
            if (modifiedNavSource is NavSources.NavProductListMainScreen) {
                modifiedNavSource = NavSources.NavProductListMainScreenFromHome(
                    modifiedNavSource.categoryKey,
                    modifiedNavSource.categoryId,
                    modifiedNavSource.isComeFromNavigation,
                    "Home Screen-" + ((module as SimpleImageCardModuleModel).creativeName
                        ?: "")
                )
            }
            onTriggerEvent(HomeLandingEvent.NavigateNext(modifiedNavSource))
        }
    }
}
