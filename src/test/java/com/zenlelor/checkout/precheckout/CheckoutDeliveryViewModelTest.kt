/*
 * Tests the delivery step of checkout against ShopServer through CheckoutShop's deliveryViewModel.
 * Addresses added to the account and the basket's shippingAddressId decide which address loads as
 * selected and first. ContinueToPreview either emits FocusAddress with a validation error, when no
 * address is selected, or NavigateNext to the preview for home delivery. Events are collected only
 * after the step has loaded, and each test waits on the state before asserting.
 */
package com.zenlelor.checkout.precheckout

import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.navigation.NavSources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The delivery step of checkout, through the app's CheckoutDeliveryViewModel and repositories. */
@RunWith(RobolectricTestRunner::class)
class CheckoutDeliveryViewModelTest {
    /**
     * A new shop per test, so every test starts with the addresses it adds and no others.
     */
    private val shop = CheckoutShop()

    @Test
    fun theLastShippingAddressIsChosenAndSentWithTheCargoOptionsAndTheDeliveryPrice() {
        // Two addresses are needed so that choosing the second one actually shows which address
        // the basket points to.
        shop.addAddress("Home")
        val office = shop.addAddress("Office")
        // The basket on the server now points to office, the later of the two.
        ShopServer.state.basket(shop.account.id).shippingAddressId = office

        val viewModel = shop.deliveryViewModel()
        // The wait needs the cargo list too, since the address can load before the cargo options
        // do.
        waitUntil("the delivery step to load", { viewModel.currentState.checkoutAddress }) {
            viewModel.currentState.isLoading == false && viewModel.currentState.checkoutAddress.cargoList != null
        }

        val state = viewModel.currentState
        assertEquals(office, state.checkoutAddress.selectedAddress?.id)
        // The selected address moves to the front of the list, although it was added last.
        assertEquals(office, state.checkoutAddress.addressList?.first()?.id)
        // Loading the step leaves the basket's shipping address as it was.
        assertEquals(office, ShopServer.state.basket(shop.account.id).shippingAddressId)
        // The shop's cargo firm first, click and collect added last; the first firm carries the order.
        assertEquals(listOf("cargo-1", DeliveryTypeEnum.Store.guid), state.checkoutAddress.cargoList?.map { it.id })
        // firstCargoId is taken from the first firm, "cargo-1", not from click and collect.
        assertEquals("cargo-1", state.checkoutAddress.firstCargoId)
        val cargoFee = ShopServer.state.catalogue.cargoFee
        // The prices are doubles, compared with a tolerance of 0.005; the non-null assertion fails
        // if no price was set.
        assertEquals(cargoFee, state.addressDeliveryOption?.cargoPrice!!, 0.005)
        assertEquals(cargoFee, state.deliveryAddressCargoPrice!!, 0.005)
    }

    @Test
    fun continuingWithoutAnAddressShowsTheErrorAndFocusesTheAddressInsteadOfMovingOn() {
        // No address is added, so nothing can be selected.
        val viewModel = shop.deliveryViewModel()
        waitUntil("the delivery step to load") { viewModel.currentState.isLoading == false }
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(CheckoutDeliveryEvent.ContinueToPreview)

        waitUntil("the address error") { viewModel.currentState.showValidationError && events.isNotEmpty() }
        // Exactly one event, FocusAddress, and no NavigateNext: the step stays where it is.
        assertEquals(listOf(CheckoutDeliveryEvent.FocusAddress), events.toList())
    }

    @Test
    fun continuingWithAnAddressOpensThePreviewForHomeDelivery() {
        // One address is enough for it to load as selected.
        shop.addAddress()
        val viewModel = shop.deliveryViewModel()
        // The wait also needs a selected address, since ContinueToPreview without one would take
        // the error path instead.
        waitUntil("the delivery step to load") {
            viewModel.currentState.isLoading == false && viewModel.currentState.checkoutAddress.selectedAddress != null
        }
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(CheckoutDeliveryEvent.ContinueToPreview)

        waitUntil("the preview") { events.isNotEmpty() }
        // Both casts throw if the single event is anything other than navigation to the preview.
        val preview = (events.single() as CheckoutDeliveryEvent.NavigateNext).nav as NavSources.NavCheckoutPreviewScreen
        assertEquals(DeliveryTypeEnum.Address.guid, preview.selectedDeliveryTypeGuid)
        assertTrue(!viewModel.currentState.showValidationError)
    }

    @Test
    fun gettingTheAddressesAgainOnResumeWithNoneSavedEndsTheLoading() {
        // No addresses are saved for this account.
        val viewModel = shop.deliveryViewModel()
        waitUntil("the delivery step to load") { viewModel.currentState.isLoading == false }

        viewModel.onTriggerEvent(CheckoutDeliveryEvent.GetAddressList(isComeFromOnResume = true))

        // Both flags are checked, since the resume reload has a loading flag of its own besides
        // isLoading.
        waitUntil("the reload to end", { viewModel.currentState }) {
            viewModel.currentState.isLoading == false &&
                !viewModel.currentState.loadingStates.isAddressListOnResumeLoading
        }
        // With nothing saved, the reload ends without selecting an address.
        assertEquals(null, viewModel.currentState.checkoutAddress.selectedAddress)
    }
}
