package com.zenlelor.checkout.checkout.orderSuccess

import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.localStorage.getPriceWithCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The order success screen's summary of a placed order, through the app's OrderSuccessViewModel. */
@RunWith(RobolectricTestRunner::class)
class OrderSuccessViewModelTest {
    private val shop = CheckoutShop()

    @Test
    fun theSuccessScreenShowsThePlacedOrdersLinesTotalAndPayment() {
        shop.addAddress("Home")
        val order = ShopServer.state.placeOrder(shop.account.id, shop.account, "Cash on delivery").first!!

        val viewModel = shop.orderSuccessViewModel(order.number.toLong())
        waitUntil("the summary", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && viewModel.currentState.orderId != null
        }

        val state = viewModel.currentState
        assertFalse(state.isOrderSummaryError)
        assertEquals(order.id, state.orderId)
        assertEquals(order.total.getPriceWithCurrency(), state.totalAmountWithCurrency)
        assertEquals("Cash on delivery", state.paymentInfo?.orderPaymentTypeDesc)
        assertEquals(listOf(shop.colour.product.name), state.orderProduct?.map { it.name })
    }
}
