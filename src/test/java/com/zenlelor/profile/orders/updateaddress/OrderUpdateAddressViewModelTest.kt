/*
 * Moves a not-yet-shipped order to another of the customer's addresses through the update address
 * view model. Setup registers an account under a fresh phone, signs it in and adds a home address,
 * then a work address. It then writes an order to the home address into server state. Each test
 * loads the address list, selects by index, continues to the SMS step and reads the code the
 * server stored for the phone. It then checks the order object's address, which the server changes
 * in place.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.Account
import shopserver.Address
import shopserver.Order
import shopserver.OrderLine
import shopserver.OrderRoutes
import shopserver.ShopServer

/** Sending an order to another address, confirmed by SMS (job E23), through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderUpdateAddressViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var account: Account
    private lateinit var order: Order
    /**
     * "54" plus the last eight digits of nanoTime, zero-padded, gives a ten-digit number unique to
     * the run. The SMS code lookup therefore finds this test's entry.
     */
    private val phone = "54" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
    /**
     * Lazy, so it uses the graph that setUp creates.
     */
    private val ordersRepository by lazy { OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(graph.network.client)) }

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        val email = "move${System.nanoTime()}@mail.example"
        account = ShopServer.state.register(email, "secret12", "Ayşe", "Yılmaz", phone, null, null)
        // The token goes into the auth preference, so the view model's calls act for this account.
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "secret12").toAuthModel()
        // Home is added first and work second, so in the list they sit at index 0 and index 1.
        ShopServer.state.addressesOf(account.id) += Address("home-" + System.nanoTime(), mutableMapOf("afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Home street 1", "amp" to phone))
        ShopServer.state.addressesOf(account.id) += Address("work-" + System.nanoTime(), mutableMapOf("afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Work street 2", "amp" to phone))
        // An order placed just now (not yet shipped) to the home address.
        order = Order(
            id = "move-" + System.nanoTime(), number = (600000 + System.nanoTime() % 100000).toString(), owner = account.id,
            lines = listOf(OrderLine(ShopServer.state.catalogue.colours.values.first(), 0, 1, 10.0)),
            subtotal = 10.0, discount = 0.0, cargo = 0.0, total = 10.0, address = ShopServer.state.addressesOf(account.id)[0].fields,
            paymentType = OrderRoutes.PAY_ON_DELIVERY, createdMillis = System.currentTimeMillis()
        )
        // The same object the tests read the address from after the server updates it.
        ShopServer.state.orders += order
    }

    private fun viewModel() = with(graph) {
        // The saved state carries the order number twice, as an Int under "orderNo" and as text
        // under "eon", plus the phone the code is sent to.
        OrderUpdateAddressViewModel(
            SavedStateHandle(mapOf("orderNo" to order.number.toInt(), "eon" to order.number, "phoneNumber" to phone)),
            ordersRepository, addressRepository, settingsPref, authPref
        )
    }

    /**
     * Polls for up to 10 seconds, running the main looper on each round. It returns without
     * failing on timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOrderMovesToTheChosenAddressOnlyWithTheRightSmsCode() {
        val viewModel = viewModel()
        // The list must be loaded before any selection, since SelectAddress takes an index into
        // it.
        viewModel.fetchAddressList()
        waitUntil { viewModel.getCurrentState().addressList != null }
        assertEquals(listOf("Home street 1", "Work street 2"), viewModel.getCurrentState().addressList!!.map { it.addressText })

        // Index 1 is the work address.
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.SelectAddress(1))
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.ContinueButtonClicked)
        waitUntil { viewModel.getCurrentState().modalState == OrderUpdateAddressModalStateEnum.SmsOtp }
        assertEquals(OrderUpdateAddressModalStateEnum.SmsOtp, viewModel.getCurrentState().modalState)
        // The code the server keeps for the normalised phone. The non-null assertion fails the
        // test if no code was sent.
        val code = ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)]!!

        // A wrong code keeps the code window open with its message, and the order where it was.
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.VerifyOtp("000000"))
        waitUntil { viewModel.getCurrentState().otpErrorMessage != null }
        assertNotNull(viewModel.getCurrentState().otpErrorMessage)
        // The order's "at" field still holds the home address text.
        assertEquals("Home street 1", order.address["at"])

        // The error dialog is closed before the second try.
        viewModel.onDismissDialog()
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.VerifyOtp(code))
        // Waits for both the server change and the end of loading, so the model has settled before
        // the check.
        waitUntil { order.address["at"] == "Work street 2" && viewModel.getCurrentState().isLoading == false }
        assertEquals("Work street 2", order.address["at"])
    }

    @Test
    fun deletingAnAddressListedAboveTheChosenOneStillMovesTheOrderToTheChosenOne() {
        val viewModel = viewModel()
        viewModel.fetchAddressList()
        waitUntil { viewModel.getCurrentState().addressList != null }
        // Work, at index 1, is chosen before the deletion.
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.SelectAddress(1))

        // The home address, listed above the chosen work address, is deleted and the list reloads.
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.ShowDeleteAddressDialog(0))
        // Deletion acts on the address picked for the dialog, index 0, which is home.
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.DeleteAddress)
        // After the reload only work remains, now at index 0. The selection must therefore follow
        // the address rather than stay at index 1.
        waitUntil { viewModel.getCurrentState().addressList?.size == 1 }

        viewModel.onTriggerEvent(OrderUpdateAddressEvent.ContinueButtonClicked)
        waitUntil { viewModel.getCurrentState().modalState == OrderUpdateAddressModalStateEnum.SmsOtp }
        viewModel.onTriggerEvent(OrderUpdateAddressEvent.VerifyOtp(ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)]!!))
        waitUntil { order.address["at"] == "Work street 2" && viewModel.getCurrentState().isLoading == false }
        // The order goes to the work address, even though index 1 no longer exists in the list.
        assertEquals("Work street 2", order.address["at"])
    }
}
