/*
 * Cancels seeded orders through OrderCancelViewModel as a signed-in customer. setUp registers an
 * account in ShopServer.state and stores its token in authPref. order() adds a backdated order for
 * that account to ShopServer.state.orders. The checks rely on a 2-minute-old order still loading
 * its cancel form, and on a 10-minute-old one getting CANCEL_ERROR instead.
 */
package com.zenlelor.profile.orders.cancel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.orders.model.OrderCancelDialogStateEnum
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.Account
import shopserver.Order
import shopserver.OrderLine
import shopserver.OrderRoutes
import shopserver.ShopServer

/** Cancelling an order (job E21) through the cancel view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderCancelViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var account: Account
    /**
     * lazy defers reading graph until first use. graph is lateinit and set only in setUp, so a
     * plain initializer would fail when the class is built.
     */
    private val ordersRepository by lazy { OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(graph.network.client)) }

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        val email = "cancel${System.nanoTime()}@mail.example"
        account = ShopServer.state.register(email, "secret12", "Ayşe", "Yılmaz", "5321234567", null, null)
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "secret12").toAuthModel()
    }

    /**
     * Two lines from the first two catalogue colours, both at size index 0, cost 2 × 10.0 and 1 ×
     * 20.0 and so sum to the 40.0 subtotal and total. createdMillis goes back minutesAgo × 60_000
     * ms, for example 600_000 ms for 10 minutes.
     */
    private fun order(minutesAgo: Long): Order {
        val colours = ShopServer.state.catalogue.colours.values.take(2)
        return Order(
            id = "cancel-" + System.nanoTime(), number = (700000 + System.nanoTime() % 100000).toString(), owner = account.id,
            lines = listOf(OrderLine(colours[0], 0, 2, 10.0), OrderLine(colours[1], 0, 1, 20.0)),
            subtotal = 40.0, discount = 0.0, cargo = 0.0, total = 40.0, address = emptyMap(),
            paymentType = OrderRoutes.PAY_ON_DELIVERY, createdMillis = System.currentTimeMillis() - minutesAgo * 60_000
        ).also { ShopServer.state.orders += it }
    }

    /**
     * The shipment id is the order id plus "-1", and the external shipment id is the order number.
     */
    private fun viewModel(order: Order) = OrderCancelViewModel(
        SavedStateHandle(mapOf("orderId" to order.id, "shipmentId" to "${order.id}-1", "externalShipmentId" to order.number)),
        ordersRepository, graph.firebaseService
    )

    /**
     * Polls every 20 ms and idles the main looper so that work posted there runs. After 10 seconds
     * it returns without failing, leaving the next assertion to report.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPreparingOrderShowsItsLinesAndIsCancelledWithTheChosenReason() {
        val order = order(minutesAgo = 2)
        val viewModel = viewModel(order)
        // Waiting for either field ends the wait early if loading fails with a dialog, instead of
        // running out the 10 seconds.
        waitUntil { viewModel.getCurrentState().orderCancelUiModel != null || viewModel.getCurrentState().dialogState != null }
        val form = viewModel.getCurrentState().orderCancelUiModel!!
        val items = form.shipmentCancelItems!!.shipmentItems!!
        assertEquals(2, items.size)
        assertFalse(viewModel.getCurrentState().isCancelEnabled())

        // Checks the first item and gives it the first cancel reason; after both steps, cancel is
        // enabled.
        viewModel.onTriggerEvent(OrderCancelEvent.ClickProduct(items[0], true))
        viewModel.onTriggerEvent(OrderCancelEvent.SelectCancelReason(items[0], form.cancelTypes!![0]))
        assertTrue(viewModel.getCurrentState().isCancelEnabled())
        viewModel.onTriggerEvent(OrderCancelEvent.CreateCancel)

        waitUntil { viewModel.getCurrentState().dialogState != null }
        assertEquals(OrderCancelDialogStateEnum.CANCEL_SUCCESS, viewModel.getCurrentState().dialogState)
        // order is the same object held in ShopServer.state.orders, so its cancelled flag shows
        // the server's result.
        assertTrue(order.cancelled)
    }

    @Test
    fun aCancelWithoutAReasonShowsTheServersRefusalAndTheOrderStands() {
        val order = order(minutesAgo = 2)
        val viewModel = viewModel(order)
        waitUntil { viewModel.getCurrentState().orderCancelUiModel != null || viewModel.getCurrentState().dialogState != null }
        val item = viewModel.getCurrentState().orderCancelUiModel!!.shipmentCancelItems!!.shipmentItems!![0]
        viewModel.onTriggerEvent(OrderCancelEvent.ClickProduct(item, true))
        // The item is checked but given no reason; CANCEL_ERROR and the message asserted below
        // follow from that.
        viewModel.onTriggerEvent(OrderCancelEvent.CreateCancel)

        waitUntil { viewModel.getCurrentState().dialogState != null }
        assertEquals(OrderCancelDialogStateEnum.CANCEL_ERROR, viewModel.getCurrentState().dialogState)
        assertEquals("Please choose a reason for each item you cancel.", viewModel.getCurrentState().cancelErrorPopupMessage)
        assertFalse(order.cancelled)
    }

    @Test
    fun aShippedOrderOpensTheCancelErrorInsteadOfTheForm() {
        val order = order(minutesAgo = 10)
        val viewModel = viewModel(order)
        // Only the dialog is awaited, since the form is never expected to load for this order.
        waitUntil { viewModel.getCurrentState().dialogState != null }
        assertEquals(OrderCancelDialogStateEnum.CANCEL_ERROR, viewModel.getCurrentState().dialogState)
        assertNull(viewModel.getCurrentState().orderCancelUiModel)
        assertFalse(order.cancelled)
    }

    @Test
    fun theCancelErrorOfAShippedOrderLeavesNoLoadingIndicatorBehind() {
        val viewModel = viewModel(order(minutesAgo = 10))
        waitUntil { viewModel.getCurrentState().dialogState != null }
        assertEquals(false, viewModel.getCurrentState().isLoading)
    }
}
