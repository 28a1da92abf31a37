/*
 * Sends a module's navigation target to the view model. A product-list screen is first turned into
 * its from-home variant, tagged with the module's creative name, for example "Home Screen-Sale".
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources

internal class NavigateFromModuleHandler(
    private val module: BaseModuleModel,
    private val viewModel: HomeLandingViewModel,
) : (NavSources) -> Unit {

    override fun invoke(it: NavSources) {
        val modifiedSource = when (it) {
            is NavSources.NavProductListMainScreen -> NavSources.NavProductListMainScreenFromHome(
                categoryKey = it.categoryKey,
                categoryId = it.categoryId,
                isComeFromNavigation = it.isComeFromNavigation,
                referrerItemListName = "Home Screen-${module.creativeName ?: ""}"
            )

            else -> it
        }

        // This handler takes no event callback and calls the view model's onTriggerEvent directly,
        // so the event always reaches that view model.
        viewModel.onTriggerEvent(
            HomeLandingEvent.NavigateNext(
                navigation = modifiedSource
            )
        )
    }
}
