/*
 * Immutable view state for an order list screen that holds loading and paging flags, the chosen
 * filter, search text, tab selection and both online and offline order data, and derives display
 * values from them. ordersFromTab narrows allOrders by the search text, while filterTimeSpan and
 * filterDateFromNow turn the selected filter's timeSpan and value into a short code or an ISO date
 * string. The status-based order subsets are computed once, when the state is constructed.
 */
package com.zenlelor.profile.orders.list

import com.zenlelor.base.IViewState
import com.zenlelor.network.orders.responsemodel.OfflineOrderListResponse
import com.zenlelor.network.orders.responsemodel.SaleCustomerLine
import com.zenlelor.profile.orders.model.OrderListFilter
import com.zenlelor.profile.orders.model.OrderListTabsEnum
import com.zenlelor.profile.orders.model.OrderStatusTypeEnum
import com.zenlelor.profile.orders.model.OrderUiModel
import java.time.LocalDate

data class OrderListState(
    val isLoading: Boolean = false,
    val isPaging: Boolean = false,
    val selectedFilter: OrderListFilter? = null,
    val filters: List<OrderListFilter> = emptyList(),
    val searchText: String? = null,
    val orderListTabs: List<OrderListTabsEnum>? = null,
    val selectedOrderListTabIndex: Int = 0,
    val allOrders: List<OrderUiModel>? = emptyList(),
    val offlineOrders: OfflineOrderListResponse? = null,
    val isEndOfTheList: Boolean = false,
    val firstLoad: Boolean = true,
    val isLoadingOfflineOrders: Boolean = false,
    val isPagingOfflineOrders: Boolean = false,
    val allOrderCount: String = "",
    val isFiltering: Boolean = false,
    val isOfflineRefreshing: Boolean = false
) : IViewState {

    /**
     * The status lists must be declared above the filters that read them, because property
     * initializers run in order and a later list would still be null there.
     */
    private val openedOrderStatuses: List<String> = listOf(
        OrderStatusTypeEnum.DELIVERED.type,
        OrderStatusTypeEnum.CANCELLED.type,
        OrderStatusTypeEnum.RETURNED.type,
        OrderStatusTypeEnum.RETURNED_FROM_STORE.type
    )

    /**
     * Keeps orders whose status is none of the four listed, and a null allOrders gives an empty
     * list.
     */
    private val openOrders = allOrders?.filter { it.orderStatusId !in openedOrderStatuses }.orEmpty()

    private val cancelledOrderStatuses: List<String> = listOf(
        OrderStatusTypeEnum.CANCELLED.type
    )

    private val cancelledOrders = allOrders?.filter { it.orderStatusId in cancelledOrderStatuses }.orEmpty()

    private val returnedOrderStatuses: List<String> = listOf(
        OrderStatusTypeEnum.RETURNED.type,
        OrderStatusTypeEnum.RETURNED_FROM_STORE.type
    )
    private val returnedOrders = allOrders?.filter { it.orderStatusId in returnedOrderStatuses }.orEmpty()

    val ordersFromTab: List<OrderUiModel>?
        get() = when (selectedOrderListTabIndex) {
            else -> {
                // The when has only an else branch, so the tab index never changes the result.
                if (searchText.isNullOrBlank().not()) {
                    // This is a case-insensitive substring match on the order number's text, so a
                    // search for "12" matches order 5123.
                    allOrders?.filter { it.orderNo.toString().contains(searchText!!, true) }?.let {
                        // The filtered list is returned even when it is empty, and allOrders is
                        // returned only for a blank search or a null allOrders.
                        return it
                    }
                }
                allOrders
            }
        }

    /**
     * Falls back to an empty list when the offline response or its data is absent.
     */
    val saleCustomerLines: List<SaleCustomerLine>
        get() = offlineOrders?.data?.saleCustomerLineList ?: emptyList()

    fun getOrdersSizeForSelectedTab(size: String): String {
        // A size of "5" gives " (5)", while "0" gives no suffix at all.
        if (size == "0") {
            return ""
        }

        return " (${size})"
    }

    val filterTimeSpan: String
        get() {
            // For example, timeSpan "month" with value 3 gives "3m", and "all" or an unknown
            // timeSpan gives an empty string.
            return when (selectedFilter?.timeSpan) {
                "all" -> ""
                "day" -> {
                    "${selectedFilter?.value?.toLong()}d"
                }
                "year" -> {
                    "${selectedFilter?.value?.toLong()}y"
                }
                "month" -> {
                    "${selectedFilter?.value?.toLong()}m"
                }
                else -> ""
            }
        }

    val filterDateFromNow: String
        get() {
            // Counts back from today's date on the system clock and formats the result as
            // yyyy-MM-dd, where a null value subtracts zero and an unknown timeSpan gives an empty
            // string.
            val date = LocalDate.now()

            return when (selectedFilter?.timeSpan) {
                "day" -> {
                    date.minusDays(selectedFilter?.value?.toLong() ?: 0L)
                }

                "year" -> {
                    date.minusYears(selectedFilter?.value?.toLong() ?: 0L)
                }

                "month" -> {
                    date.minusMonths(selectedFilter?.value?.toLong() ?: 0L)
                }
                else -> null
            }?.toString() ?: ""
        }

}
