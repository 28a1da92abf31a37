package com.zenlelor.checkout.checkoutpreview

import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The order preview step (address, totals, contracts) through the app's CheckoutPreviewViewModel. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPreviewViewModelTest {
    private val shop = CheckoutShop()

    private fun loaded(): CheckoutPreviewViewModel {
        val viewModel = shop.previewViewModel()
        waitUntil("the preview to load", { viewModel.currentState }) {
            !viewModel.currentState.isLoadingPreview && viewModel.currentState.saleContract != null
        }
        return viewModel
    }

    @Test
    fun thePreviewShowsTheBasketsShippingAddressTotalsAndContracts() {
        val home = shop.addAddress("Home")
        val office = shop.addAddress("Office")
        ShopServer.state.basket(shop.account.id).shippingAddressId = office

        val state = loaded().currentState

        assertEquals("Office", state.previewAddress?.addressTitle)
        assertEquals(listOf(home, office).sorted(), state.addressList.map { it.id }.sorted())
        val catalogue = ShopServer.state.catalogue
        assertEquals(1, state.itemQty)
        assertEquals(catalogue.cargoFee, state.cargoPrice!!, 0.005)
        assertEquals(shop.colour.product.unitPrice + catalogue.cargoFee, state.totalPrice!!, 0.005)
        assertTrue(state.saleContract!!.contains(shop.colour.product.name))
        assertTrue(state.preInfo!!.contains("Preliminary information"))
    }

    @Test
    fun paymentOpensOnlyOnceTheContractsAreAccepted() {
        val viewModel = loaded()
        assertTrue(viewModel.currentState.isContractCheckboxVisible)
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(CheckoutPreviewEvent.ValidateAndContinue)
        waitUntil("the contract error") { viewModel.currentState.showContractError }
        assertTrue(events.isEmpty())

        viewModel.onTriggerEvent(CheckoutPreviewEvent.SetContractsAccepted(true))
        waitUntil("the acceptance") { viewModel.currentState.isContractsAccepted }
        assertFalse(viewModel.currentState.showContractError)
        viewModel.onTriggerEvent(CheckoutPreviewEvent.ValidateAndContinue)
        waitUntil("the payment step") { events.isNotEmpty() }
        assertEquals(listOf(CheckoutPreviewEvent.NavigateToPayment), events.toList())
    }
}
