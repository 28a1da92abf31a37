/*
 * Forwards an Instagram influencer module's navigation request to the home view model as a
 * NavigateNext event. A plain product-list destination is first turned into its home variant,
 * which keeps the category key, id and navigation flag and adds a "Home Screen-" label with the
 * module's creative name.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.AppInstagramInfluencerModel
import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources

class InstagramInfluencerNavHandler(
    private val module: BaseModuleModel,
    private val viewModel: HomeLandingViewModel
) :
    Function1<NavSources, Unit> {
    override fun invoke(navSource: NavSources) {
        var modifiedNavSource = navSource
        // Only product-list destinations are rewritten and every other source passes through
        // unchanged; the module must be an AppInstagramInfluencerModel or the cast throws, and a
        // null creative name leaves just "Home Screen-".
        if (modifiedNavSource is NavSources.NavProductListMainScreen) {
            modifiedNavSource = NavSources.NavProductListMainScreenFromHome(
                modifiedNavSource.categoryKey,
                modifiedNavSource.categoryId,
                modifiedNavSource.isComeFromNavigation,
                "Home Screen-" + ((module as AppInstagramInfluencerModel).creativeName
                    ?: "")
            )
        }
        viewModel.onTriggerEvent(HomeLandingEvent.NavigateNext(modifiedNavSource))
    }
}
