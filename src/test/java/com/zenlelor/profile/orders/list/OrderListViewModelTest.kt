/*
 * Drives the order list view model end to end. Each test seeds orders for an owner, builds the
 * model from the graph's settings, client and preferences, and waits for its first load to settle
 * before reading state. Orders belong either to a signed-in account or to the guest id. Orders of
 * another owner are placed alongside to show they are left out. Paging is checked by sending
 * GetOrders after the first page.
 */
package com.zenlelor.profile.orders.list

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My orders (job E19) through the order list view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderListViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        // A new graph for each test, so the sign-in and guest id of one test do not carry into the
        // next.
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        // Loading starts when the model is built. The wait covers the first load, the order page
        // and the in-store sales, since all three flags must be down before the state is complete.
        OrderListViewModel(
            SavedStateHandle(), remoteConfig, OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(network.client)),
            authPref, insiderService, firebaseService
        ).also { vm -> waitUntil { vm.getCurrentState().let { !it.firstLoad && !it.isLoading && !it.isLoadingOfflineOrders } } }
    }

    @Test
    fun aCustomerSeesTheirOwnOrdersNewestFirst() {
        val account = graph.signIn()
        val older = graph.placeOrder(account.id, minutesAgo = 60)
        val newer = graph.placeOrder(account.id, minutesAgo = 2)
        // One minute ago makes this the newest of the three, yet it must not appear because it
        // belongs to another owner.
        graph.placeOrder("someone-else", minutesAgo = 1)

        val state = viewModel().getCurrentState()
        assertEquals(listOf(newer.id, older.id), state.allOrders?.map { it.id })
        // The count is held as text, here "2" for the account's two orders.
        assertEquals("2", state.allOrderCount)
        assertTrue(state.isEndOfTheList)
    }

    @Test
    fun aGuestSeesTheOrdersOfTheirGuestIdOnly() {
        val order = graph.placeOrder(graph.authPref.guestId!!, minutesAgo = 2)
        graph.placeOrder("someone-else", minutesAgo = 1)

        val state = viewModel().getCurrentState()
        assertEquals(listOf(order.id), state.allOrders?.map { it.id })
        assertEquals("1", state.allOrderCount)
        // A guest has no store purchases to load: the in-store tab does not wait for any.
        assertFalse(state.isLoadingOfflineOrders)
    }

    @Test
    fun aLongListComesInPagesWithoutRepeats() {
        val account = graph.signIn()
        // Order i is placed i minutes ago, so the list runs from newest to oldest, the order the
        // last assertion compares.
        val orders = (1..25L).map { graph.placeOrder(account.id, minutesAgo = it) }
        val viewModel = viewModel()
        // The first page holds 20 of the 25 orders, so the end of the list is not yet reached.
        assertEquals(20, viewModel.getCurrentState().allOrders?.size)
        assertEquals(false, viewModel.getCurrentState().isEndOfTheList)

        // The second load appends the other 5 with no order repeated. The wait lasts until the end
        // flag is set and loading has stopped.
        viewModel.onTriggerEvent(OrderListEvent.GetOrders)
        waitUntil { viewModel.getCurrentState().isEndOfTheList && !viewModel.getCurrentState().isLoading }
        assertEquals(orders.map { it.id }, viewModel.getCurrentState().allOrders?.map { it.id })
    }
}
