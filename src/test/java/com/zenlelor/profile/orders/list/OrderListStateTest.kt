/*
 * Checks the values OrderListState derives without any network: the search filter over allOrders,
 * the time span code and start date built from the selected filter, and the count suffix for a
 * tab. Each case builds a fresh state with only the fields under test set, so every other field
 * keeps its default.
 */
package com.zenlelor.profile.orders.list

import com.zenlelor.profile.orders.model.OrderListFilter
import com.zenlelor.profile.orders.model.OrderUiModel
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderListStateTest {

    /**
     * Builds an order where only the number matters: the id is the number as text, and every other
     * field is empty or zero.
     */
    private fun order(no: Int) = OrderUiModel(
        id = "$no", orderStatusId = "", description = "", progress = 0, orderCreateDate = "",
        orderNo = no, orderTotalPrice = "", currency = "", productList = emptyList()
    )

    private val orders = listOf(order(5123), order(812), order(77))

    @Test
    fun searchKeepsOrdersWhoseNumberContainsTheText() {
        // "12" occurs in 5123 and in 812 but not in 77, so two orders stay, in their list order.
        assertEquals(listOf(5123, 812), OrderListState(allOrders = orders, searchText = "12").ordersFromTab?.map { it.orderNo })
        assertEquals(emptyList<OrderUiModel>(), OrderListState(allOrders = orders, searchText = "999").ordersFromTab)
        // A blank search text keeps the whole list rather than matching nothing.
        assertEquals(orders, OrderListState(allOrders = orders, searchText = "  ").ordersFromTab)
        assertEquals(null, OrderListState(allOrders = null, searchText = "12").ordersFromTab)
    }

    @Test
    fun filterGivesTheTimeSpanCodeAndTheStartDate() {
        val month = OrderListState(selectedFilter = OrderListFilter(timeSpan = "month", value = 3))
        assertEquals("3m", month.filterTimeSpan)
        // The start date is today minus the span, as an ISO date string, so the test computes it
        // from the same clock.
        assertEquals(LocalDate.now().minusMonths(3).toString(), month.filterDateFromNow)

        val days = OrderListState(selectedFilter = OrderListFilter(timeSpan = "day", value = 30))
        assertEquals("30d", days.filterTimeSpan)
        assertEquals(LocalDate.now().minusDays(30).toString(), days.filterDateFromNow)

        val all = OrderListState(selectedFilter = OrderListFilter(timeSpan = "all", value = 0))
        // The "all" span gives no code and no date.
        assertEquals("", all.filterTimeSpan)
        assertEquals("", all.filterDateFromNow)
    }

    @Test
    fun tabCountSuffixIsLeftOutForZero() {
        assertEquals(" (5)", OrderListState().getOrdersSizeForSelectedTab("5"))
        assertEquals("", OrderListState().getOrdersSizeForSelectedTab("0"))
    }
}
