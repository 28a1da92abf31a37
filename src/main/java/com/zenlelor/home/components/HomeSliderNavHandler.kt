/*
 * Routes a home slider's navigation request to the view model as a NavigateNext event, first
 * turning a product-list destination into its home variant tagged with the slider's creative name.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.HomeSliderModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources

class HomeSliderNavHandler(private val module: BaseModuleModel, private val viewModel: HomeLandingViewModel) :
    Function1<NavSources, Unit> {
    override fun invoke(navSource: NavSources) {
        var modifiedNavSource = navSource
        // Other sources pass through unchanged; the module must be a HomeSliderModel, and a null
        // creativeName leaves the label as "Home Screen-".
        if (modifiedNavSource is NavSources.NavProductListMainScreen){
            modifiedNavSource = NavSources.NavProductListMainScreenFromHome(modifiedNavSource.categoryKey,modifiedNavSource.categoryId,modifiedNavSource.isComeFromNavigation, "Home Screen-" + ((module as HomeSliderModel).creativeName ?: ""))
        }
        viewModel.onTriggerEvent(HomeLandingEvent.NavigateNext(modifiedNavSource))
    }
}
