/*
 * Tests the choice of another delivery address, using the delivery step's view model and
 * SelectAddressViewModel together. The delivery step loads the basket's address list; that list,
 * as JSON in the saved state, becomes the picker's argument. RefreshAddressList fetches the list
 * again, and a selection comes back on uiEvent as the chosen Address. Passing it to
 * onSelectedAddressChangeJson moves the basket's shipping address on ShopServer.
 */
package com.zenlelor.checkout.precheckout.selectaddress

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.localStorage.ContentManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** Picking another delivery address in checkout, through the app's SelectAddressViewModel and the delivery step. */
@RunWith(RobolectricTestRunner::class)
class SelectAddressViewModelTest {
    /**
     * A new shop per test supplies the account, the basket and checkoutRepo.
     */
    private val shop = CheckoutShop()

    /**
     * Region settings set on ContentManager outlive the test instance, so they are cleared after
     * each test.
     */
    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    @Test
    fun theCheckoutsAddressesAreOfferedANewOneAppearsOnRefreshAndTheChosenOneCarriesTheOrder() {
        val home = shop.addAddress("Home")
        val office = shop.addAddress("Office")
        // The basket starts on office, so choosing home later is a visible change.
        ShopServer.state.basket(shop.account.id).shippingAddressId = office
        val delivery = shop.deliveryViewModel()
        // The wait also needs office to be selected, so the list handed over below is the loaded
        // one.
        waitUntil("the delivery step to load") {
            delivery.currentState.isLoading == false && delivery.currentState.checkoutAddress.selectedAddress?.id == office
        }

        // The delivery step hands its list over as the screen's argument.
        val viewModel = SelectAddressViewModel(
            SavedStateHandle(mapOf("addressListJson" to Json.encodeToString(delivery.currentState.checkoutAddress.addressList))),
            shop.checkoutRepo
        )
        // Checked without waiting: the list from the handle is in the state as soon as the view
        // model is built.
        assertEquals(setOf(home, office), viewModel.currentState.addressList.map { it.id }.toSet())

        // This address is added on the server after the handover, so only a refresh can show it.
        val summer = shop.addAddress("Summer house")
        viewModel.onTriggerEvent(SelectAddressEvent.RefreshAddressList)
        waitUntil("the new address", { viewModel.currentState.addressList }) {
            !viewModel.currentState.isLoading && viewModel.currentState.addressList.any { it.id == summer }
        }

        // Collection starts before the selection that emits the event.
        val events = collect(viewModel.uiEvent)
        viewModel.onTriggerEvent(SelectAddressEvent.OnSelectAddress(viewModel.currentState.addressList.first { it.id == home }))
        waitUntil("the choice") { events.isNotEmpty() }
        // The cast fails if the event is anything other than a selection.
        val chosen = (events.single() as SelectAddressEvent.OnSelectAddress).address

        // The screen hands the address back to the delivery step as JSON.
        delivery.onSelectedAddressChangeJson(Json.encodeToString<Address>(chosen))
        // The wait ends only once the server's basket points to home, not just the local state.
        waitUntil("the address on the basket", { delivery.currentState.checkoutAddress.selectedAddress }) {
            delivery.currentState.isLoading == false && ShopServer.state.basket(shop.account.id).shippingAddressId == home
        }
        assertEquals(home, delivery.currentState.checkoutAddress.selectedAddress?.id)
        // As on the first load, the selected address is moved to the front of the list.
        assertEquals(home, delivery.currentState.checkoutAddress.addressList?.first()?.id)
    }
}
