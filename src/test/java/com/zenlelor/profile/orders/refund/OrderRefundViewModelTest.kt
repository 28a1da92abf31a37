/*
 * Exercises the return flow of the refund view model on a delivered order that each test writes
 * straight into the shared server state. Setup registers a fresh account and stores its token in
 * the graph's auth preference, so the app calls as that account; it also adds one address for
 * pick-ups. Tests send events in the order the screen would: line, quantity, reason, conditions,
 * method, then the button. They then check the dialog state, the rows and the server's order
 * object, which changes in place when a return is filed.
 */
package com.zenlelor.profile.orders.refund

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.profile.orders.model.OrderRefundDialogTypesEnum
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
import shopserver.Address
import shopserver.Order
import shopserver.OrderLine
import shopserver.OrderRoutes
import shopserver.ShopServer

/** Returning a delivered order (refund quantities) through the refund view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderRefundViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var order: Order
    /**
     * Unique through nanoTime, so the address found later is known to be this test's.
     */
    private val addressId = "address-" + System.nanoTime()
    /**
     * Lazy, so it is built after setUp has created the graph whose client it uses.
     */
    private val ordersRepository by lazy { OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(graph.network.client)) }

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        // A new email on each run keeps register from meeting an account made earlier in the same
        // server state.
        val email = "refund${System.nanoTime()}@mail.example"
        val account = ShopServer.state.register(email, "secret12", "Ayşe", "Yılmaz", "5321234567", null, null)
        // The token fetched for the new account goes into the auth preference, so the view models'
        // requests carry it.
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "secret12").toAuthModel()
        // An order delivered (older than half an hour) with three pieces of one line and two of another.
        val colours = ShopServer.state.catalogue.colours.values.take(2)
        // The lines are 3 × 10.0 and 2 × 20.0, giving the 70.0 subtotal and total. The order was
        // created 31 minutes back.
        order = Order(
            id = "refund-" + System.nanoTime(), number = (800000 + System.nanoTime() % 100000).toString(),
            owner = account.id,
            lines = listOf(OrderLine(colours[0], 0, 3, 10.0), OrderLine(colours[1], 0, 2, 20.0)),
            subtotal = 70.0, discount = 0.0, cargo = 0.0, total = 70.0, address = emptyMap(),
            paymentType = OrderRoutes.PAY_ON_DELIVERY, createdMillis = System.currentTimeMillis() - 31 * 60_000
        )
        // Added to the server's list directly. This is the same object whose refundRequested the
        // assertions later read.
        ShopServer.state.orders += order
        ShopServer.state.addressesOf(account.id) += Address(
            addressId, mutableMapOf("afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Main street 1", "amp" to "5321234567")
        )
    }

    private fun viewModel() = with(graph) {
        // The shipment is addressed as the order id with "-1" appended. The model loads both ids
        // from its saved state.
        OrderRefundViewModel(
            SavedStateHandle(mapOf("orderId" to order.id, "shipmentId" to "${order.id}-1")),
            ordersRepository, settingsPref, authPref, insiderService, firebaseService
        )
    }

    /**
     * Polls for up to 10 seconds, running pending main looper tasks on each round so posted state
     * updates land. On timeout it returns silently, and the assertion after it reports the
     * failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Gives an empty list before the model loads, since any missing level falls back to empty.
     */
    private fun OrderRefundViewModel.rows() = getCurrentState().orderRefundUiModel?.shipmentRefundInfo?.refundableProducts.orEmpty()

    /**
     * Throws if no method has the given value, which fails the test at that point.
     */
    private fun OrderRefundViewModel.method(value: String) =
        getCurrentState().orderRefundUiModel!!.refundMethods.first { it.value == value }

    /**
     * isLoading is compared with false, so a null flag is not taken as done.
     */
    private fun OrderRefundViewModel.loaded(): OrderRefundViewModel = apply {
        waitUntil { getCurrentState().orderRefundUiModel != null && getCurrentState().isLoading == false }
    }

    @Test
    fun eachLineOffersItsRefundableQuantityAndAFullReturnLeavesNothingToReturn() {
        val viewModel = viewModel().loaded()
        // Each row offers what its line still allows back: 3 pieces and 2 pieces.
        assertEquals(listOf(3, 2), viewModel.rows().map { it.quantity })
        assertEquals(listOf(1, 1), viewModel.rows().map { it.selectedQuantity })

        // Choosing a quantity changes only the chosen line.
        viewModel.onTriggerEvent(OrderRefundEvent.SelectQuantity(viewModel.rows()[0], 3))
        // The quantity is set before the line is ticked. Only the first row changes, to 3.
        viewModel.onTriggerEvent(OrderRefundEvent.SelectProduct(viewModel.rows()[0], true))
        assertEquals(listOf(3, 1), viewModel.rows().map { it.selectedQuantity })

        viewModel.onTriggerEvent(OrderRefundEvent.SelectRefundMethod(viewModel.method("refundCargo")))
        // With the cargo method chosen, this button files the return and ends in the success
        // dialog.
        viewModel.onTriggerEvent(OrderRefundEvent.ClickPaymentMethodsButton)
        waitUntil { viewModel.getCurrentState().dialogState == OrderRefundDialogTypesEnum.REFUND_SUCCESS }
        assertEquals(OrderRefundDialogTypesEnum.REFUND_SUCCESS, viewModel.getCurrentState().dialogState)

        // Once the return is requested, the shipment lists no line left to return.
        val again = viewModel().loaded()
        // A fresh model reloads from the server: after the return, the shipment has nothing left
        // to return.
        assertTrue(again.rows().isEmpty())
    }

    @Test
    fun aQuantityForALineOutsideTheShipmentChangesNoLine() {
        val viewModel = viewModel().loaded()
        val first = viewModel.rows()[0]
        // A copy with a changed orderItemId matches no row, so every selection stays at 1.
        viewModel.onTriggerEvent(OrderRefundEvent.SelectQuantity(first.copy(orderItemId = "elsewhere"), 2))
        assertEquals(listOf(1, 1), viewModel.rows().map { it.selectedQuantity })
    }

    @Test
    fun eachMethodLeadsToItsOwnStepAndAnAddressPickUpTakesTheCarriersDate() {
        val viewModel = viewModel().loaded()
        val row = viewModel.rows()[0]
        viewModel.onTriggerEvent(OrderRefundEvent.SelectProduct(row, true))
        viewModel.onTriggerEvent(OrderRefundEvent.SelectRefundReason(row, viewModel.getCurrentState().orderRefundUiModel!!.productRefundReasons[0]))
        viewModel.onTriggerEvent(OrderRefundEvent.ChangeAgreeRefundCondition(true))

        // Without a method the return button goes nowhere.
        viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButton)
        // No method is chosen yet, so no dialog opens.
        assertNull(viewModel.getCurrentState().dialogState)

        // A return at a store first asks for the store's order number; the details show once it is closed.
        viewModel.onTriggerEvent(OrderRefundEvent.SelectRefundMethod(viewModel.method("refundStore")))
        // Selecting the store method opens its dialog at once, without pressing the return button.
        assertEquals(OrderRefundDialogTypesEnum.STORE_ORDER_NO, viewModel.getCurrentState().dialogState)
        viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
        // showBottomInfo is compared with true, since it may be null.
        assertTrue(viewModel.getCurrentState().showBottomInfo == true)

        // A pick-up from an address asks for the address, then the carrier's date for it.
        viewModel.onTriggerEvent(OrderRefundEvent.SelectRefundMethod(viewModel.method("refundAddress")))
        viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButton)
        assertEquals(OrderRefundDialogTypesEnum.ADDRESS_SELECTION, viewModel.getCurrentState().dialogState)
        viewModel.onTriggerEvent(OrderRefundEvent.GetAddressList)
        waitUntil { viewModel.getCurrentState().selectedAddress != null }
        // The fresh account has only the address added in setUp, so that address is the one
        // selected.
        assertEquals(addressId, viewModel.getCurrentState().selectedAddress?.id)
        // The carrier dates are asked for only after an address has been selected.
        viewModel.onTriggerEvent(OrderRefundEvent.GetAppointmentAvailableDates)
        waitUntil { viewModel.getCurrentState().availableDatesUiModel != null }
        assertTrue(viewModel.getCurrentState().availableDatesUiModel!!.date.isNotEmpty())

        // The popup's own terms must be ticked before the pick-up is booked.
        viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButtonOnAddressPopup)
        // The first press only raises the popup's error flag, and the order on the server is
        // untouched.
        assertTrue(viewModel.getCurrentState().isRefundConditionsErrorOnAddressPopup == true)
        assertFalse(order.refundRequested)
        viewModel.onTriggerEvent(OrderRefundEvent.ChangeAgreeRefundConditionOnAddressPopup(true))
        viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButtonOnAddressPopup)
        waitUntil { viewModel.getCurrentState().dialogState == OrderRefundDialogTypesEnum.REFUND_SUCCESS }
        assertEquals(OrderRefundDialogTypesEnum.REFUND_SUCCESS, viewModel.getCurrentState().dialogState)
        // The server marked the same order object as returned.
        assertTrue(order.refundRequested)
    }

    @Test
    fun aOneLineOrderGoesBackByCargoCodeOnceTheConditionsAreAcceptedAndItsDetailShowsTheReturn() {
        // Replaces the order with a one-line copy of the first line (3 × 10.0 = 30.0), with the
        // same owner and age, and adds it to the server. viewModel() then loads it by its new id.
        order = Order(
            id = "one-" + System.nanoTime(), number = (900000 + System.nanoTime() % 100000).toString(), owner = order.owner,
            lines = order.lines.take(1), subtotal = 30.0, discount = 0.0, cargo = 0.0, total = 30.0, address = emptyMap(),
            paymentType = OrderRoutes.PAY_ON_DELIVERY, createdMillis = order.createdMillis
        ).also { ShopServer.state.orders += it }
        val viewModel = viewModel().loaded()
        // The only line has no checkbox: it is the one returned.
        assertTrue(viewModel.rows().single().isSelected)

        // Without the conditions and a reason the app says what is missing and sends nothing.
        viewModel.onTriggerEvent(OrderRefundEvent.SelectRefundMethod(viewModel.method("refundCargo")))
        // Collection starts before the button is pressed, so the snackbar event is caught.
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButton)
        waitUntil { events.any { it is OrderRefundEvent.ShowSnackBar } }
        collector.cancel()
        // The single message has two lines, matching the two things left undone: the conditions
        // and the reason.
        assertEquals(2, events.filterIsInstance<OrderRefundEvent.ShowSnackBar>().single().message.lines().size)
        assertTrue(viewModel.getCurrentState().isRefundConditionsError == true)
        // No dialog opens while anything is missing.
        assertNull(viewModel.getCurrentState().dialogState)

        viewModel.onTriggerEvent(OrderRefundEvent.SelectRefundReason(viewModel.rows()[0], viewModel.getCurrentState().orderRefundUiModel!!.productRefundReasons[0]))
        viewModel.onTriggerEvent(OrderRefundEvent.ChangeAgreeRefundCondition(true))
        viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButton)
        // With reason, conditions and cargo method set, the button first opens the payment refund
        // options. Dismissing them and pressing the payment methods button files the return.
        assertEquals(OrderRefundDialogTypesEnum.PAYMENT_REFUND_OPTIONS, viewModel.getCurrentState().dialogState)
        viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
        viewModel.onTriggerEvent(OrderRefundEvent.ClickPaymentMethodsButton)
        waitUntil { viewModel.getCurrentState().dialogState == OrderRefundDialogTypesEnum.REFUND_SUCCESS }
        // The success code is "R-" followed by the order number.
        assertEquals("R-${order.number}", viewModel.getCurrentState().successRefundCode)

        // The order's detail shows the return (new, its code and carrier, cancellable) and offers no second one.
        val detail = runBlocking {
            // The detail is fetched through the repository directly, outside any view model, then
            // mapped with toUiModel.
            ordersRepository.getOrderShipmentDetail(OrderRequestBody(listOf(OrderRequestParameter("oid", order.id))))
        }.data!!.toUiModel().shipmentList.single()
        val product = detail.products.single()
        assertTrue(product.refundTrackingData!!.isProductRefundCancellable)
        assertEquals("R-${order.number}", product.shipmentRefundCargoTracking?.shipmentRefundTrackingNumber)
        // Compared with true, so a null flag also counts as not refundable.
        assertFalse(detail.isShipmentRefundable == true)
    }
}
