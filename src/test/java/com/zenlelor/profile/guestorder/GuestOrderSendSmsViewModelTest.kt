/*
 * Exercises two routes to a guest's order. The first is order number plus e-mail, which must match
 * the e-mail stored on the order. The second is phone plus SMS code, which grants the guest access
 * to orders placed with that phone. Orders are seeded either through graph.placeOrder or by
 * running the checkout repository's pay-on-delivery calls, SMS codes are read back from
 * ShopServer.state, and each check feeds GuestOrderSendSmsViewModel events in the screen's order.
 */
package com.zenlelor.profile.guestorder

import com.zenlelor.components.input.InputValue
import com.zenlelor.network.checkout.di.CheckoutModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.guestorder.di.GuestOrderModule
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Address
import shopserver.Order
import shopserver.ShopServer

/** Finding a guest order (job E26) by its number and e-mail, through the guest order view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GuestOrderSendSmsViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var order: Order
    /**
     * nanoTime makes the phone differ per run. For a non-negative nanoTime the remainder lies in
     * 0..899999998, which gives ten digits starting with 5; for example, a remainder of 1234 gives
     * "5100001234".
     */
    private val phone = "5" + (100000000 + System.nanoTime() % 899999999).toString()
    private val email = "guestorder${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
        // Placed as a guest on another device.
        order = graph.placeOrder("guest-elsewhere-" + System.nanoTime(), minutesAgo = 2)
        // The map sum keeps the order's existing address entries and adds or overrides "amp" and
        // "email", so the order carries this test's phone and e-mail.
        order.address = order.address + mapOf("amp" to phone, "email" to email)
    }

    private fun viewModel() = with(graph) {
        GuestOrderSendSmsViewModel(
            GuestOrderModule.provideGuestOrderRepo(GuestOrderModule.provideGuestOrderApi(network.client)), remoteConfig,
            settingsPref, OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(network.client)), authPref, firebaseService
        )
    }

    @Test
    fun theOrderNumberWithItsEmailOpensTheOrderAndAnotherEmailDoesNot() {
        val viewModel = viewModel()
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.OnOrderNoChange(InputValue(order.number)))
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.OnEmailChange(InputValue("someone@mail.example")))
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.GuestEmailVerify)
        // Waiting for loading to end before the second attempt keeps the refusal's snackbar ahead
        // of the navigation in events.
        waitUntil { !viewModel.getCurrentState().isLoading }
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.OnEmailChange(InputValue(email)))
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.GuestEmailVerify)
        waitUntil { events.size == 2 }
        collector.cancel()

        assertEquals(listOf(GuestOrderSendSmsViewEvent.ShowSnackBar("No order with this number was placed with this e-mail.", false),
            GuestOrderSendSmsViewEvent.NavigateNext(NavSources.NavOrderDetail(order.id))), events)
    }

    @Test
    fun aGuestsPayOnDeliveryOrderIsListedForItsPhoneOnceTheCodeIsRightAndAWrongCodeIsRefusedInTheDialog() {
        // This guest's basket and address, then pay on delivery confirmed by SMS, with the checkout's calls.
        val guest = graph.authPref.guestId!!
        // Picks the first colour with at least one size in stock; one unit of that size, found by
        // indexOfFirst, is then added to the cart by its matrix id.
        val colour = ShopServer.state.catalogue.colours.values.first { c -> c.stock.any { it >= 1 } }
        ShopServer.state.addressesOf(guest) += Address("a-$guest", mutableMapOf("afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Moda Cd. 12", "amp" to phone))
        val client = graph.network.client
        val checkout = CheckoutModule().run { provideCheckoutRepo(provideCartApi(client), CmsModule.provideLandingPageApi(client)) }
        runBlocking {
            ShoppingCartModule().run { provideCartRepo(provideCartApi(client), CmsModule.provideLandingPageApi(client)) }
                .addToCart(colour.matrixId(colour.stock.indexOfFirst { it >= 1 }), 1)
            // The order of these calls matters. Pay on delivery must be allowed first, then the
            // SMS is sent and confirmed with the code ShopServer.state recorded for the phone, and
            // only then is the order created.
            assertTrue(checkout.checkOnDelivery().result)
            checkout.sendOnDeliveryConfirmationSms(phone)
            checkout.checkCustomerConfirmationSmsCode(ShopServer.state.smsCodes.getValue(phone))
            assertTrue(checkout.createOrderOnDelivery(false).isSuccess)
        }
        val placed = ShopServer.state.orders.last { it.owner == guest }

        val viewModel = viewModel()
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.OnPhoneNumberChange(InputValue(phone)))
        viewModel.onTriggerEvent(GuestOrderSendSmsViewEvent.SendPhoneOTP)
        waitUntil { viewModel.getCurrentState().modalState == GuestOrderSendSmsModalStateEnum.SmsDialog }
        val code = ShopServer.state.smsCodes.getValue(phone)
        // Sends a code that is sure to differ from the real one: "10001" if the code is "10000",
        // otherwise "10000".
        viewModel.onSmsContinueClicked(if (code == "10000") "10001" else "10000")
        waitUntil { viewModel.getCurrentState().otpErrorMessage != null }
        assertEquals("The code is wrong.", viewModel.getCurrentState().otpErrorMessage)

        viewModel.onSmsContinueClicked(code)
        waitUntil { events.isNotEmpty() }
        collector.cancel()
        assertTrue((events.single() as GuestOrderSendSmsViewEvent.NavigateNext).navigation is NavSources.NavOrderListScreen)
        // The access list kept for this guest must now include the order placed at checkout.
        assertTrue(placed.id in ShopServer.state.guestOrderAccess.getValue(guest))
    }
}
