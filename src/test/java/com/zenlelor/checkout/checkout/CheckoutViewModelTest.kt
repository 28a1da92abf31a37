/*
 * Runs CheckoutViewModel from CheckoutShop against the shop server. Tests cover the first load's
 * address and total, validation before an order, the pay-on-delivery SMS flow, a card payment the
 * server refuses, a card number that fails the check, and a saved card's 3-D page in the composed
 * modal. Each test waits through loaded() for the first load, then triggers CheckoutEvents and
 * polls the view model's state with waitUntil. Whether an order was placed is judged by the size
 * of the server's order list.
 */
package com.zenlelor.checkout.checkout

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.viewmodel.open3dSavedCardHepsiModal
import com.zenlelor.checkout.checkout.viewmodel.verifyPayOnDeliverySms
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.getPriceWithCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The one-page checkout (address, summary, validation) through the app's CheckoutViewModel. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * A new shop, customer and basket for each test.
     */
    private val shop = CheckoutShop()

    /**
     * Finds the first WebView in a view tree, searching children depth first.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /**
     * Loaded means initRequestCounter has reached 3 and a summary exists; on timeout the address
     * state is printed.
     */
    private fun loaded(): CheckoutViewModel {
        val viewModel = shop.checkoutViewModel()
        waitUntil("the checkout to load", { viewModel.currentState.checkoutAddress }) {
            viewModel.currentState.initRequestCounter == 3 && viewModel.currentState.orderSummary != null
        }
        return viewModel
    }

    @Test
    fun theFirstLoadChoosesTheLastShippingAddressAndSummsTheBasketWithItsCargo() {
        // Two addresses are added, and the later one is set as the basket's shipping address.
        shop.addAddress("Home")
        val office = shop.addAddress("Office")
        ShopServer.state.basket(shop.account.id).shippingAddressId = office

        val state = loaded().currentState

        // The selected address is the one the basket names, the office, not the first one added.
        assertEquals(office, state.checkoutAddress.selectedAddress?.id)
        val catalogue = ShopServer.state.catalogue
        // The total is one piece's unitPrice plus cargoFee, because colour is priced below
        // cargoFreeLimit. For example, a price of 100 and a fee of 10 would give 110, formatted
        // with the currency.
        assertEquals((shop.colour.product.unitPrice + catalogue.cargoFee).getPriceWithCurrency(), state.totalPrice)
        assertTrue(state.orderSummary!!.isNotEmpty())
        assertFalse(state.paymentTypes.isNullOrEmpty())
    }

    @Test
    fun anOrderIsNotPlacedUntilTheContractIsAcceptedAndAnAddressChosen() {
        // No address is added and the contract is not accepted.
        val viewModel = loaded()
        val ordersBefore = ShopServer.state.orders.size

        viewModel.onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)

        // isContractsOk stays null until validation has run.
        waitUntil("the validation", { viewModel.currentState.checkoutValidationStateByOrder }) {
            viewModel.currentState.checkoutValidationStateByOrder.isContractsOk != null
        }
        val validation = viewModel.currentState.checkoutValidationStateByOrder
        assertEquals(false, validation.isAddressOk)
        assertEquals(false, validation.isContractsOk)
        assertEquals(ordersBefore, ShopServer.state.orders.size)
    }

    @Test
    fun payOnDeliveryPlacesTheOrderOnlyAfterTheSmsCodeIsConfirmed() {
        // An address is set before loading, so only the payment step can block the order.
        ShopServer.state.basket(shop.account.id).shippingAddressId = shop.addAddress("Home")
        val viewModel = loaded()
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(CheckoutEvent.OnPayOnDeliveryHeaderClick)
        // Waits for pay on delivery to be selected and for its check to come back true.
        waitUntil("pay on delivery", { viewModel.currentState.payOnDelivery }) {
            viewModel.currentState.selectedPaymentTypesEnum == PaymentTypesEnum.ON_DELIVERY &&
                viewModel.currentState.payOnDelivery.checkOnDeliveryResult == true
        }
        assertTrue(viewModel.currentState.payOnDelivery.isPayOnDeliverySelected)
        // With the contract accepted, ordering without a verified code is refused on the payment
        // type.
        viewModel.onTriggerEvent(CheckoutEvent.OnClickContract)
        viewModel.onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)
        waitUntil("the refusal", { viewModel.currentState.checkoutValidationStateByOrder }) {
            viewModel.currentState.checkoutValidationStateByOrder.isPaymentTypeOk == false
        }
        // Counted after the refusal, so the later assertion shows that neither sending nor
        // verifying a code placed an order.
        val ordersBefore = ShopServer.state.orders.size

        val phone = "5321234567"
        viewModel.onTriggerEvent(CheckoutEvent.OnPayOnDeliveryPhoneNumberChange(InputValue(phone)))
        // The sent code is read back below from the server's smsCodes under this phone number.
        viewModel.onTriggerEvent(CheckoutEvent.OnSendOTPForPayOnDelivery)
        waitUntil("the code dialog", { viewModel.currentState.payOnDelivery }) {
            viewModel.currentState.payOnDelivery.smsVerificationState == ModalStateEnum.OPEN
        }
        // A code sure to be wrong: 000000, or 111111 if 000000 happens to be the real code.
        viewModel.verifyPayOnDeliverySms("000000".takeIf { it != ShopServer.state.smsCodes[phone] } ?: "111111")
        waitUntil("the wrong code's refusal", { viewModel.currentState.payOnDelivery }) {
            viewModel.currentState.payOnDelivery.smsVerificationErrorMessage == "The code is wrong."
        }
        // After a wrong code, the dialog stays open for another try.
        assertEquals(ModalStateEnum.OPEN, viewModel.currentState.payOnDelivery.smsVerificationState)
        viewModel.verifyPayOnDeliverySms(ShopServer.state.smsCodes.getValue(phone))
        waitUntil("the code check", { viewModel.currentState.payOnDelivery }) {
            viewModel.currentState.payOnDelivery.isSmsValidated
        }
        assertEquals(ordersBefore, ShopServer.state.orders.size)

        // Only this second completion, after the code is validated, places the order.
        viewModel.onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)
        waitUntil("the order", { events.toList() }) { events.any { it is CheckoutEvent.OnNavigateCheckoutSuccess } }
        // The newest order must belong to this customer and be paid in cash on delivery, and the
        // success event must carry its number as orderIndex.
        val order = ShopServer.state.orders.last()
        assertEquals(shop.account.id, order.owner)
        assertEquals("Cash on delivery", order.paymentType)
        assertEquals(order.number.toLong(), events.filterIsInstance<CheckoutEvent.OnNavigateCheckoutSuccess>().single().orderIndex)
    }

    @Test
    fun aCardOrderEndsInTheServersRefusalShownToTheCustomer() {
        ShopServer.state.basket(shop.account.id).shippingAddressId = shop.addAddress("Home")
        val viewModel = loaded()
        val ordersBefore = ShopServer.state.orders.size

        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardHeaderClick)
        // A 16-digit Visa test number that passes the checksum.
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardNumberChange(InputValue("4111111111111111")))
        // Entering the number loads installment options, and the test waits until one of them is
        // selected.
        waitUntil("the installments", { viewModel.currentState.creditCardModel }) {
            viewModel.currentState.creditCardModel.creditCardInstallments?.any { it.isSelected } == true
        }
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardExpireMonthChange("12"))
        // The expiry is two years ahead, so the date is valid whenever the test runs.
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardExpireYearChange("${java.time.LocalDate.now().year + 2}"))
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardCvvChange(InputValue("123")))
        viewModel.onTriggerEvent(CheckoutEvent.OnClickContract)
        viewModel.onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)

        // The server's refusal of card payments must reach the customer in the payment error
        // modal, and no order is taken.
        waitUntil("the refusal", { viewModel.currentState.paymentError }) {
            viewModel.currentState.paymentError.modalState == ModalStateEnum.OPEN
        }
        assertEquals("Card payments are not available here. Please choose pay on delivery.", viewModel.currentState.paymentError.message)
        assertEquals(ordersBefore, ShopServer.state.orders.size)
    }

    @Test
    fun aCardNumberThatFailsTheCardCheckStopsTheOrderAtValidation() {
        ShopServer.state.basket(shop.account.id).shippingAddressId = shop.addAddress("Home")
        val viewModel = loaded()
        val ordersBefore = ShopServer.state.orders.size

        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardHeaderClick)
        // A Visa number of the right length whose last digit breaks the checksum.
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardNumberChange(InputValue("4111111111111112")))
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardExpireMonthChange("12"))
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardExpireYearChange("${java.time.LocalDate.now().year + 2}"))
        viewModel.onTriggerEvent(CheckoutEvent.OnCreditCardCvvChange(InputValue("123")))
        viewModel.onTriggerEvent(CheckoutEvent.OnClickContract)
        viewModel.onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)

        waitUntil("the validation", { viewModel.currentState.checkoutValidationStateByOrder }) {
            viewModel.currentState.checkoutValidationStateByOrder.isContractsOk != null
        }
        // Validation ran, and the payment type fails while the order count stays the same.
        assertEquals(false, viewModel.currentState.checkoutValidationStateByOrder.isPaymentTypeOk)
        assertEquals(ordersBefore, ShopServer.state.orders.size)
    }

    @Test
    fun aSavedHepsiPayCardsSecurePageOpensOnTheSavedCardsForm() {
        val viewModel = loaded()
        // As the saved-card order's answer does when HepsiPay sends back its 3-D page.
        viewModel.open3dSavedCardHepsiModal("https://pay.example/hepsipay/3d?order=7", 7L)
        // The composition reads currentState once, after the modal was opened, so the modal is
        // already open in what it draws.
        compose.setContent { CheckoutModalAndDialogs(viewModel.currentState, viewModel) }

        // The WebView exists only after composition, so the test waits up to five seconds for it
        // to appear in the decor view.
        compose.waitUntil(5_000) { compose.activity.window.decorView.webView() != null }
        compose.waitForIdle()
        // The WebView must have loaded exactly the address passed in.
        assertEquals(
            "https://pay.example/hepsipay/3d?order=7",
            shadowOf(compose.activity.window.decorView.webView()!!).lastLoadedUrl
        )
    }
}
