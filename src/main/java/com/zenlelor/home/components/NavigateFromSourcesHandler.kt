/*
 * Forwards a home module's navigation source as a NavigateNext event through the callback. A
 * product-list screen is first replaced by its from-home variant, so the module's creative name
 * travels with it.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.navigation.NavSources

internal class NavigateFromSourcesHandler(
    private val module: BaseModuleModel,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
) : (NavSources) -> Unit {

    override fun invoke(it: NavSources) {
        // For creativeName "Sale" the source becomes "Home Screen-Sale"; a null name leaves "Home
        // Screen-".
        val modifiedSource = when (it) {
            is NavSources.NavProductListMainScreen -> NavSources.NavProductListMainScreenFromHome(
                categoryKey = it.categoryKey,
                categoryId = it.categoryId,
                isComeFromNavigation = it.isComeFromNavigation,
                referrerItemListName = "Home Screen-${module.creativeName ?: ""}"
            )

            else -> it
        }
        onTriggerEvent(HomeLandingEvent.NavigateNext(modifiedSource))
    }
}
