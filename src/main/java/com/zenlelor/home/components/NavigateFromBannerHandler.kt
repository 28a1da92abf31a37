/*
 * Sends a banner's navigation target to the view model as a NavigateNext event. A product-list
 * screen is first turned into its from-home variant, tagged with the banner's creative name.
 */
package com.zenlelor.home.components

import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.ImageOrVideoBannerModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources

internal class NavigateFromBannerHandler(
    private val module: BaseModuleModel,
    private val viewModel: HomeLandingViewModel,
) : (NavSources) -> Unit {

    override fun invoke(it: NavSources) {
        // Only the product-list branch casts module to ImageOrVideoBannerModel. Other module types
        // work for other routes but throw ClassCastException on a product-list route.
        val modifiedSource = when (it) {
            is NavSources.NavProductListMainScreen -> NavSources.NavProductListMainScreenFromHome(
                categoryKey = it.categoryKey,
                categoryId = it.categoryId,
                isComeFromNavigation = it.isComeFromNavigation,
                referrerItemListName = "Home Screen-${(module as ImageOrVideoBannerModel).creativeName ?: ""}"
            )

            else -> it
        }

        viewModel.onTriggerEvent(
            HomeLandingEvent.NavigateNext(
                navigation = modifiedSource
            )
        )
    }
}
