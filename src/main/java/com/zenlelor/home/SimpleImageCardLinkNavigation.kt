/*
 * Resolves a tapped link from the simple image card to a destination, then navigates there with
 * the module's creative and promotion names as referrer data.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider

class SimpleImageCardLinkNavigation(
    private val viewModel: LandingPageViewModel,
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: SimpleImageCardModuleModel
) : (LinkModel) -> Unit {
    override fun invoke(link: LinkModel) {
        // The route provider gets the view model's authentication manager, so how a link resolves
        // can depend on it.
        val context = LinkModelRouteProvider(link, authenticationManager = viewModel.authenticationManager)
        // When no route is found, the tap does nothing and no navigation or referrer call is made.
        context.getRoute()?.let { destination ->
            navigateWithReferrer(destination, moduleItem.creativeName ?: "", moduleItem.promotionName ?: "")
        }
    }
}
