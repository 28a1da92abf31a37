/*
 * Sends a drop banner's navigation request to the home view model as a NavigateNext event. A
 * product-list destination is rewritten into its home variant, which keeps the category key, id
 * and navigation flag and adds a "Home Screen-" label naming the banner.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.DropBannerModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources

class DropBannerNavHandler(
    private val module: BaseModuleModel,
    private val viewModel: HomeLandingViewModel
) :
    Function1<NavSources, Unit> {
    override fun invoke(navSource: NavSources) {
        var modifiedNavSource = navSource
        if (modifiedNavSource is NavSources.NavProductListMainScreen) {
            // The cast needs a DropBannerModel; a creative name of "Summer" gives the label "Home
            // Screen-Summer", and a null one gives "Home Screen-" alone.
            modifiedNavSource = NavSources.NavProductListMainScreenFromHome(
                modifiedNavSource.categoryKey,
                modifiedNavSource.categoryId,
                modifiedNavSource.isComeFromNavigation,
                "Home Screen-" + ((module as DropBannerModel).creativeName ?: "")
            )
        }
        viewModel.onTriggerEvent(HomeLandingEvent.NavigateNext(modifiedNavSource))
    }
}
