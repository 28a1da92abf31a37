/*
 * Places an order directly in the server state and then opens OrderSuccessViewModel for that
 * order's number. It polls until loading ends and an order id is set. The first test compares the
 * summary with the placed order: id, formatted total, payment description and product names. The
 * second tries to save the card with an OTP, which the provider refuses, and checks the failure
 * snackbar, the closed SMS modal and that the save-card offer can still open.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.ModalStateEnum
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
        // The order needs a delivery address on the account, so one named Home is added first.
        shop.addAddress("Home")
        // placeOrder returns a pair; first!! takes the order and fails the test if it is null.
        val order = ShopServer.state.placeOrder(shop.account.id, shop.account, "Cash on delivery").first!!

        // The view model is opened with the order number as a Long, while the state reports the
        // order id, which is checked separately.
        val viewModel = shop.orderSuccessViewModel(order.number.toLong())
        waitUntil("the summary", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && viewModel.currentState.orderId != null
        }

        val state = viewModel.currentState
        assertFalse(state.isOrderSummaryError)
        assertEquals(order.id, state.orderId)
        // The expected total goes through the same getPriceWithCurrency formatting the app uses,
        // so formatting differences cannot fail the check.
        assertEquals(order.total.getPriceWithCurrency(), state.totalAmountWithCurrency)
        assertEquals("Cash on delivery", state.paymentInfo?.orderPaymentTypeDesc)
        assertEquals(listOf(shop.colour.product.name), state.orderProduct?.map { it.name })
    }

    @Test
    fun savingTheCardWithItsCodeIsRefusedByTheProviderSoTheFailureShowsAndTheOfferStays() {
        shop.addAddress("Home")
        val order = ShopServer.state.placeOrder(shop.account.id, shop.account, "Cash on delivery").first!!
        val viewModel = shop.orderSuccessViewModel(order.number.toLong())
        waitUntil("the summary", { viewModel.currentState }) { !viewModel.currentState.isLoading && viewModel.currentState.orderId != null }
        // Collection starts before the OTP call so the snackbar emitted in response is not missed.
        val events = collect(viewModel.uiEvent)

        viewModel.verifySaveLidioCardOtp("123456")

        waitUntil("the answer", { events.toList() }) { events.any { it is OrderSuccessEvent.ShowSnackBar } }
        // single() also asserts that exactly one snackbar was emitted.
        val shown = events.filterIsInstance<OrderSuccessEvent.ShowSnackBar>().single()
        assertEquals(OrderSuccessEvent.ShowSnackBar("Cards cannot be saved here.", isSuccess = false), shown)
        // After the refusal the SMS verification modal is closed and the card is not marked as
        // saved.
        assertEquals(ModalStateEnum.CLOSE, viewModel.currentState.lidioSaveCardSmsVerificationState)
        assertFalse(viewModel.currentState.isCardSaved)
        // So the offer to save the card can still open.
        viewModel.showSaveCardOfferPopUp()
        assertEquals(ModalStateEnum.OPEN, viewModel.currentState.showSaveCardOfferPopUp)
    }
}
