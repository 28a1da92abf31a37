/*
 * Opens orders through OrderDetailViewModel and checks the detail it shows and the two navigation
 * events it emits. It also checks that another customer's order yields no detail. Each order comes
 * from graph.placeOrder, owned by the signed-in account or by another owner. viewModel() puts the
 * order id in SavedStateHandle, loads the order and waits, so every check reads a finished state.
 */
package com.zenlelor.profile.orders.detail

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Order

/** The detail of one of my orders (job E20) through the order detail view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel(order: Order) = with(graph) {
        OrderDetailViewModel(
            SavedStateHandle(mapOf("orderId" to order.id)), remoteConfig,
            OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(network.client)), authPref,
            OrdersDi.provideFormOkHttpClient(), settingsPref, firebaseService
        ).apply {
            // getOrderDetail() is called explicitly here, and the wait treats both a false and a
            // null isLoading as done.
            getOrderDetail()
            waitUntil { getCurrentState().isLoading != true }
        }
    }

    @Test
    fun theOrderShowsItsNumberAddressAndTotalAndItsCancelButtonOpensTheCancelForm() {
        val order = graph.placeOrder(graph.signIn().id, minutesAgo = 2)
        val viewModel = viewModel(order)
        val detail = viewModel.getCurrentState().orderDetail!!
        // The order number is a string on the server and an Int in the detail, hence toInt().
        assertEquals(order.number.toInt(), detail.orderNo)
        assertEquals("Ayşe Yılmaz", detail.shipmentAddress?.title)
        assertEquals("40.0", detail.orderTotalPrice)
        // Its lines (two distinct items).
        assertEquals(2, detail.productCount)
        assertEquals(order.lines.map { it.colour.product.name }, detail.shipmentList.single().products.map { it.title })
        // Each line: the price paid in bold, the list price struck through (as the basket shows them).
        assertEquals(order.lines.map { "${it.unitPrice} / ${it.colour.product.price}" }, detail.shipmentList.single().products.map { "${it.price} / ${it.discountPrice}" })

        val (events, collector) = viewModel.collectEvents()
        // The shipment id and order number passed in come back unchanged in NavOrderCancel, along
        // with the order id.
        viewModel.onTriggerEvent(OrderDetailEvent.OnClickOrderCancel("${order.id}-1", order.number))
        waitUntil { events.isNotEmpty() }
        collector.cancel()
        assertEquals(
            listOf(OrderDetailEvent.Navigate(NavSources.NavOrderCancel(order.id, "${order.id}-1", order.number))),
            events
        )
    }

    @Test
    fun eachLineHandsTheReviewFormItsListPriceAndThePricePaid() {
        val order = graph.placeOrder(graph.signIn().id, minutesAgo = 2)
        // Here the pair runs the opposite way from the detail's price and discountPrice:
        // productPriceDouble is the list price and productDiscountPriceDouble is the unit price
        // paid.
        val products = viewModel(order).getCurrentState().orderDetail!!.shipmentList.single().products
        // The rating link sends productPriceDouble as the product's price and productDiscountPriceDouble as its discounted price.
        assertEquals(order.lines.map { "${it.colour.product.price} / ${it.unitPrice}" }, products.map { "${it.productPriceDouble} / ${it.productDiscountPriceDouble}" })
    }

    @Test
    fun theSalesContractLinkOpensTheOrdersPdf() {
        val order = graph.placeOrder(graph.signIn().id, minutesAgo = 2)
        val viewModel = viewModel(order)
        val (events, collector) = viewModel.collectEvents()
        // The link taken from the loaded detail must become a NavOrderFormScreen pointing at the
        // order's sales contract PDF, with the event's second argument false.
        viewModel.onTriggerEvent(OrderDetailEvent.GetPdfUrl(viewModel.getCurrentState().orderDetail!!.salesFormLink))
        waitUntil { events.isNotEmpty() }
        collector.cancel()
        assertEquals(
            listOf(OrderDetailEvent.Navigate(NavSources.NavOrderFormScreen("https://cdn.shop.example/orderforms/${order.id}/sales-contract.pdf"), false)),
            events
        )
    }

    @Test
    fun anotherCustomersOrderShowsNoDetail() {
        graph.signIn()
        // The customer is signed in, but the order belongs to "someone-else", so the loaded state
        // must hold no detail.
        val order = graph.placeOrder("someone-else", minutesAgo = 2)
        assertNull(viewModel(order).getCurrentState().orderDetail)
    }
}
