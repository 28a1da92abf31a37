package com.zenlelor.checkout.checkout

import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.localStorage.getPriceWithCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The one-page checkout (address, summary, validation) through the app's CheckoutViewModel. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {
    private val shop = CheckoutShop()

    private fun loaded(): CheckoutViewModel {
        val viewModel = shop.checkoutViewModel()
        waitUntil("the checkout to load", { viewModel.currentState.checkoutAddress }) {
            viewModel.currentState.initRequestCounter == 3 && viewModel.currentState.orderSummary != null
        }
        return viewModel
    }

    @Test
    fun theFirstLoadChoosesTheLastShippingAddressAndSummsTheBasketWithItsCargo() {
        shop.addAddress("Home")
        val office = shop.addAddress("Office")
        ShopServer.state.basket(shop.account.id).shippingAddressId = office

        val state = loaded().currentState

        assertEquals(office, state.checkoutAddress.selectedAddress?.id)
        val catalogue = ShopServer.state.catalogue
        assertEquals((shop.colour.product.unitPrice + catalogue.cargoFee).getPriceWithCurrency(), state.totalPrice)
        assertTrue(state.orderSummary!!.isNotEmpty())
        assertFalse(state.paymentTypes.isNullOrEmpty())
    }

    @Test
    fun anOrderIsNotPlacedUntilTheContractIsAcceptedAndAnAddressChosen() {
        val viewModel = loaded()
        val ordersBefore = ShopServer.state.orders.size

        viewModel.onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)

        waitUntil("the validation", { viewModel.currentState.checkoutValidationStateByOrder }) {
            viewModel.currentState.checkoutValidationStateByOrder.isContractsOk != null
        }
        val validation = viewModel.currentState.checkoutValidationStateByOrder
        assertEquals(false, validation.isAddressOk)
        assertEquals(false, validation.isContractsOk)
        assertEquals(ordersBefore, ShopServer.state.orders.size)
    }
}
