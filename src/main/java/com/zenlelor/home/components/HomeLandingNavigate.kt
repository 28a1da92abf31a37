/*
 * Starts navigation to the stored redirect link once, first sending any pending promotion event to
 * the view model. It then resolves the link to a route and passes it on as a NavigateNext event.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableState
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider

fun homeLandingNavigate(
    viewModel: HomeLandingViewModel,
    isNavigating: MutableState<Boolean>,
    selectPromotionEventRedirect: MutableState<HomeLandingEvent?>,
    redirectLinkModel: MutableState<LinkModel?>,
    onTriggerEvent: (HomeLandingEvent) -> Unit,
    redirectCreativeName: MutableState<String>
) {
    // The guard is set here and never cleared, so repeated calls do nothing until the caller
    // resets isNavigating.
    if (!isNavigating.value) {
        selectPromotionEventRedirect.value?.let {
            viewModel.onTriggerEvent(it)
        }
        isNavigating.value = true
        // If no route is found, nothing is sent, but isNavigating stays true.
        LinkModelRouteProvider(redirectLinkModel.value, authenticationManager = viewModel.authenticationManager).getRoute()
            ?.also { navSource ->
                onTriggerEvent(
                    HomeLandingEvent.NavigateNext(
                        if (navSource is NavSources.NavProductListMainScreen) NavSources.NavProductListMainScreenFromHome(
                            categoryKey = navSource.categoryKey,
                            categoryId = navSource.categoryId,
                            isComeFromNavigation = navSource.isComeFromNavigation,
                            referrerItemListName = "Home Screen-" + redirectCreativeName.value
                        ) else navSource
                    )
                )
            }
    }
}
