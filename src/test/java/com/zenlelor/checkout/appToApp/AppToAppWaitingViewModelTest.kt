/*
 * Builds AppToAppWaitingViewModel on a signed-in CheckoutShop's checkout repository. Its
 * SavedStateHandle either holds or lacks the return link, and each test waits for the payment
 * error to open. One test follows the error through its dismissal to the back event and checks
 * that the server took no order. The other checks the message shown when no link is given.
 */
package com.zenlelor.checkout.appToApp

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/**
 * Coming back from a bank or wallet app (app-to-app payment), through the app's
 * AppToAppWaitingViewModel and checkout repository: the shop's payment callback decides.
 */
@RunWith(RobolectricTestRunner::class)
class AppToAppWaitingViewModelTest {
    /**
     * Created per test, each with its own newly registered customer and basket.
     */
    private val shop = CheckoutShop()

    /**
     * CheckoutShop sets the shared regional settings, and clearing them after each test keeps them
     * out of later tests.
     */
    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    /**
     * Waits until the error modal is open, printing the error state on timeout.
     */
    private fun waitForError(viewModel: AppToAppWaitingViewModel) =
        waitUntil("the payment error", { viewModel.currentState.paymentError }) {
            viewModel.currentState.paymentError.modalState == ModalStateEnum.OPEN
        }

    @Test
    fun anUnpaidReturnShowsTheShopsMessageAndClosingItGoesBackWithoutAnOrder() {
        // Counted first, so the last assertion shows the return added no order.
        val ordersBefore = ShopServer.state.orders.size
        val viewModel = AppToAppWaitingViewModel(
            shop.checkoutRepo,
            SavedStateHandle(mapOf("url" to "https://www.shop.example/shopping/microservicecallbackpayment?orderId=42"))
        )
        waitForError(viewModel)
        assertEquals("The payment was not completed. Nothing has been charged.", viewModel.currentState.paymentError.message)

        // Subscribed before the dismissal, so the back event, sent once, is caught.
        val events = collect(viewModel.uiEvent)
        viewModel.dismissPaymentError()
        waitUntil("going back") { events.isNotEmpty() }
        assertEquals(listOf(AppToAppWaitingEvent.OnBackPress), events.toList())
        assertEquals(ModalStateEnum.CLOSE, viewModel.currentState.paymentError.modalState)
        assertEquals(ordersBefore, ShopServer.state.orders.size)
    }

    @Test
    fun aReturnWithoutItsLinkShowsTheEmptyOrderMessageAndAsksNothing() {
        val viewModel = AppToAppWaitingViewModel(shop.checkoutRepo, SavedStateHandle())
        waitForError(viewModel)
        // The message is the app's remote text for the key empty.order.id, not a server reply.
        assertEquals(localRemote("empty.order.id"), viewModel.currentState.paymentError.message)
    }
}
