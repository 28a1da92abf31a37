/*
 * Declares the closed set of order list events, each an IViewEvent; because the interface is
 * sealed, a `when` over OrderListEvent can handle every case without an else branch.
 */
package com.zenlelor.profile.orders.list

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.model.OrderListFilter

sealed interface OrderListEvent : IViewEvent {

    data class SetSelectedTabIndex(val selectedTabIndex: Int) : OrderListEvent

    /**
     * Carries the chosen filter together with the index that was current when it was chosen.
     */
    data class SelectFilter(
        val orderListFilter: OrderListFilter,
        val currentIndex: Int,
    ) : OrderListEvent

    /**
     * The skip value is carried as a String, not a number.
     */
    data class GetOfflineOrders(val skip: String) : OrderListEvent

    data object GetOrders : OrderListEvent

    data class ChangeTab(val navSources: NavSources) : OrderListEvent

    data class NavigateNext(val navSources: NavSources) : OrderListEvent

    data object OnBackPress : OrderListEvent

    data class Search(val text: String) : OrderListEvent
}
