/*
 * Routes each emitted favorite view event to one of five callbacks. Navigation and tab events pass
 * their NavSources target along, while back, previous-tab and continue-shopping events call a
 * handler that takes no arguments. Any other event type is consumed without effect.
 */
package com.zenlelor.checkout.favorite

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

/**
 * > This class is a `FlowCollector` that receives `FavoriteViewEvent`s and invokes the corresponding
 * callback
 *
 * @property navigate Invoked with the target of a `NavigateNext` event.
 * @property changeTab Invoked with the target of a `ChangeTab` event.
 * @property navigateBack Invoked on a `NavigateBack` event.
 * @property goPreviousTab Invoked on a `GoPreviousTab` event.
 * @property continueShopping Invoked on a `ContinueShopping` event.
 */
class FavoriteEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val changeTab: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val goPreviousTab: () -> Unit,
    private val continueShopping: () -> Unit
) : FlowCollector<FavoriteViewEvent> {

    override suspend fun emit(value: FavoriteViewEvent) {
        // Dispatch goes by event type, so a ChangeTab reaches only changeTab and never navigate,
        // even though both carry a NavSources.
        when (value) {
            is FavoriteViewEvent.NavigateNext -> {
                navigate.invoke(value.navigation)
            }

            is FavoriteViewEvent.ChangeTab -> {
                changeTab.invoke(value.navigation)
            }

            is FavoriteViewEvent.NavigateBack -> {
                navigateBack.invoke()
            }

            is FavoriteViewEvent.GoPreviousTab -> {
                goPreviousTab.invoke()
            }

            is FavoriteViewEvent.ContinueShopping -> {
                continueShopping.invoke()
            }

            else -> {

            }
        }
    }
}
