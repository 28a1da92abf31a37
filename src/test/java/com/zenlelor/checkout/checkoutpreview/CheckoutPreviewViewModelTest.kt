/*
 * Sets an address on the customer's server basket and opens the preview view model. It polls until
 * the sale contract has loaded, then checks item count, total, address titles and contract texts.
 * It then shows that ValidateAndContinue only raises a contract error until the contracts are
 * accepted, after which the single event emitted is navigation to payment.
 */
package com.zenlelor.checkout.checkoutpreview

import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The order preview step (basket, address, contracts) through the app's CheckoutPreviewViewModel. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPreviewViewModelTest {
    private val shop = CheckoutShop()

    @Test
    fun thePreviewShowsTheBasketAndContractsAndGoesToPaymentOnlyOnceTheyAreAccepted() {
        // The address is put on the server basket before the view model loads, so the preview
        // picks it up on its first load.
        ShopServer.state.basket(shop.account.id).shippingAddressId = shop.addAddress("Home")
        val viewModel = shop.previewViewModel()
        waitUntil("the preview", { viewModel.currentState }) {
            !viewModel.currentState.isLoadingPreview && viewModel.currentState.saleContract != null
        }
        // Collection starts after the load, so only events caused by the continue actions are
        // seen.
        val events = collect(viewModel.uiEvent)

        val state = viewModel.currentState
        val catalogue = ShopServer.state.catalogue
        assertEquals(1, state.itemQty)
        // One item plus the cargo fee, within 0.005 for double rounding.
        assertEquals(shop.colour.product.unitPrice + catalogue.cargoFee, state.totalPrice!!, 0.005)
        assertEquals(listOf("Home"), state.addressList.map { it.addressTitle })
        // The sale contract text includes the product name and the pre-information text contains
        // its heading.
        assertTrue(state.saleContract!!.contains(shop.colour.product.name))
        assertTrue(state.preInfo!!.contains("Preliminary information"))

        viewModel.onTriggerEvent(CheckoutPreviewEvent.ValidateAndContinue)
        // Without accepted contracts, continuing only sets the contract error, and the empty event
        // list shows no navigation was emitted.
        waitUntil("the contract error", { viewModel.currentState }) { viewModel.currentState.showContractError }
        assertTrue(events.isEmpty())

        viewModel.onTriggerEvent(CheckoutPreviewEvent.SetContractsAccepted(true))
        viewModel.onTriggerEvent(CheckoutPreviewEvent.ValidateAndContinue)
        waitUntil("the payment step", { events.toList() }) { events.isNotEmpty() }
        // After acceptance the only emitted event is NavigateToPayment.
        assertEquals(listOf(CheckoutPreviewEvent.NavigateToPayment), events.toList())
    }
}
