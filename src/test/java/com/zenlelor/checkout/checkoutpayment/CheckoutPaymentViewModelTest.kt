/*
 * Builds CheckoutPaymentViewModel by hand from the app's provider modules on one network client,
 * after putting one cheap in-stock item into a fresh guest basket. awaitState pumps the
 * Robolectric main looper until a state predicate holds. The tests cover the default card
 * selection and its write to the server basket, switching to cash on delivery, the installment
 * check and the provider refusal of card payment, and a logged-in customer's SMS-verified
 * pay-on-delivery that ends in a placed order and a navigation event.
 */
package com.zenlelor.checkout.checkoutpayment

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.di.CheckoutFeatureModule
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.checkout.di.CheckoutModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The payment step's payment-type rules as the app builds them: CheckoutPaymentViewModel with the
 * app's checkout, saved-card and basket repositories, against the shop server stand-in, as a guest.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentViewModelTest {
    /**
     * nanoTime gives each test instance its own guest id, so its basket in the shared server state
     * starts empty.
     */
    private val guestId = "guest-" + System.nanoTime()
    private val network = AppNetwork(guestId)
    private val cms = CmsModule.provideLandingPageApi(network.client)
    private val catalogue = ShopServer.state.catalogue
    /**
     * Takes the first colour with any size in stock whose price is under the free-cargo limit, so
     * one unit is charged the cargo fee, as the total checks expect.
     */
    private val colour = catalogue.products.flatMap { it.colours }
        .first { c -> c.stock.any { it >= 1 } && c.product.unitPrice < catalogue.cargoFreeLimit }

    private fun paymentStep(): CheckoutPaymentViewModel {
        // The cart repository shares the CMS API and network client with the checkout repository
        // built below.
        val cart = ShoppingCartModule().let { m -> m.provideCartRepo(m.provideCartApi(network.client), cms) }
        // One unit of the first stocked size is added before the view model exists, so its first
        // load already sees a non-empty basket.
        runBlocking { cart.addToCart(colour.matrixId(colour.stock.indexOfFirst { it >= 1 }), 1) }
        val checkout = CheckoutModule()
        return CheckoutPaymentViewModel(
            savedStateHandle = SavedStateHandle(),
            checkoutRepository = checkout.provideCheckoutRepo(checkout.provideCartApi(network.client), cms),
            savedCardsRepository = checkout.provideSavedCardRepo(checkout.provideSavedCardsApi(network.client)),
            shoppingCartRepository = cart,
            authManager = network.authPref,
            settingsPref = network.settingsPref,
            firebaseService = FirebaseService(),
            adjustService = AdjustService(),
            amplitudeService = AmplitudeService(
                network.settingsPref, network.remoteConfig, network.authPref,
                network.context as Application, CampaignAttributionManager()
            ),
            trackingHelper = network.trackingHelper,
            creditCardValidator = CheckoutFeatureModule.provideCreditCardValidator()
        )
    }

    /**
     * Polls for up to 15 seconds. Each round tests the rule, fails with the current state once the
     * deadline passes, runs pending main-looper tasks (Robolectric holds them until idled), then
     * sleeps 20 ms so background work can progress.
     */
    private fun awaitState(vm: CheckoutPaymentViewModel, rule: (CheckoutPaymentState) -> Boolean): CheckoutPaymentState {
        val end = System.currentTimeMillis() + 15_000
        while (!rule(vm.currentState)) {
            check(System.currentTimeMillis() < end) { "state never matched: ${vm.currentState}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.currentState
    }

    @Test
    fun theStepSortsTheServersTypesPicksTheCardAndSendsItToTheBasket() {
        val vm = paymentStep()

        // totalPrice being set marks the end of the first load.
        val state = awaitState(vm) { !it.isLoading && it.totalPrice != null }
        assertEquals(PaymentTypesEnum.CREDIT_CARD, state.creditCardPaymentType?.paymentType)
        assertEquals(PaymentTypesEnum.ON_DELIVERY, state.onDeliveryPaymentType?.paymentType)
        // The server offers only card and on-delivery, and both are kept in their own fields, so
        // nothing is left over for other types.
        assertTrue(state.otherPaymentTypes.isNullOrEmpty())
        assertEquals(PaymentMethodType.CREDIT_CARD, state.selectedPaymentMethod)
        assertEquals(state.creditCardPaymentType, state.selectedPaymentType)
        // The default card choice is written to the server basket as well as kept in the state.
        assertEquals(PaymentTypesEnum.CREDIT_CARD.value, ShopServer.state.basket(guestId).paymentTypeId)
        // Expected total is unit price plus cargo fee because the chosen colour is under the
        // free-cargo limit; 0.005 absorbs double rounding.
        assertEquals(colour.product.unitPrice + catalogue.cargoFee, state.totalPrice!!, 0.005)
    }

    @Test
    fun cashOnDeliveryIsSentToTheBasketAndOfferedToAGuest() {
        val vm = paymentStep()
        // The switch below is made only after the initial card selection has settled.
        awaitState(vm) { !it.isLoading && it.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD && it.totalPrice != null }

        vm.onTriggerEvent(CheckoutPaymentEvent.SelectPaymentMethod(PaymentMethodType.CASH_ON_DELIVERY))
        val state = awaitState(vm) {
            // The wait is on the server basket, so the change must have been sent, not just shown.
            !it.isLoading && ShopServer.state.basket(guestId).paymentTypeId == PaymentTypesEnum.ON_DELIVERY.value
        }
        assertEquals(PaymentMethodType.CASH_ON_DELIVERY, state.selectedPaymentMethod)
        assertEquals(state.onDeliveryPaymentType, state.selectedPaymentType)
        // Cash is the COD sub-type chosen when switching to on-delivery.
        assertEquals(CodPaymentType.CASH, state.selectedCodPaymentType)
        assertTrue(state.isOnDeliveryAvailable)
        assertEquals(null, state.onDeliveryError)
    }

    @Test
    fun aCardPaymentTakesTheShopsInstallmentsAndTheProvidersRefusalIsShownWithoutAnOrderOr3dStep() {
        val vm = paymentStep()
        awaitState(vm) { !it.isLoading && it.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD && it.totalPrice != null }
        val ordersBefore = ShopServer.state.orders.size

        // Entering card number, expiry and CVV makes the step ask the shop for installment options
        // for that card.
        vm.onTriggerEvent(CheckoutPaymentEvent.UpdateCardNumber(InputValue("4111 1111 1111 1111")))
        vm.onTriggerEvent(CheckoutPaymentEvent.UpdateExpiryDate(InputValue("1230")))
        vm.onTriggerEvent(CheckoutPaymentEvent.UpdateCvv(InputValue("123")))
        val options = awaitState(vm) { !it.isLoading && it.installmentOptions != null }.installmentOptions!!
        // The shop offers single payment and 3 installments, in that order.
        assertEquals(listOf(1, 3), options.map { it.installmentCount })
        // Paying without choosing how many installments marks the choice and sends nothing.
        vm.onTriggerEvent(CheckoutPaymentEvent.OnPayClick)
        // Paying with no installment chosen raises the installment validation error and leaves the
        // selection empty.
        assertTrue(awaitState(vm) { it.isInstallmentValidationError }.selectedInstallment == null)

        vm.onTriggerEvent(CheckoutPaymentEvent.SelectInstallment(options.first()))
        // Waits until the selection is in the state before paying.
        awaitState(vm) { !it.isLoading && it.selectedInstallment?.id == options.first().id }
        vm.onTriggerEvent(CheckoutPaymentEvent.OnPayClick)

        // The provider's refusal arrives as a payment error message.
        val state = awaitState(vm) { !it.isLoading && it.showPaymentError }
        assertEquals("Card payments are not available here. Please choose pay on delivery.", state.paymentErrorMessage)
        // No 3D form data and an unchanged order count show that neither a 3D step nor an order
        // came from the refused payment.
        assertEquals(null, state.threeDFormData)
        assertEquals(ordersBefore, ShopServer.state.orders.size)
    }

    @Test
    fun aCustomersPayOnDeliveryAsksForTheSmsCodeInItsDialogThenPlacesTheOrder() {
        // Uses a logged-in customer rather than the guest, with an address set on its server
        // basket so an order can be placed.
        val shop = CheckoutShop()
        ShopServer.state.basket(shop.account.id).shippingAddressId = shop.addAddress("Home")
        val vm = shop.paymentViewModel()
        awaitState(vm) { !it.isLoading && it.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD && it.totalPrice != null }
        // Events are collected before any action so the navigation event cannot be missed.
        val events = CheckoutShop.collect(vm.uiEvent)
        val ordersBefore = ShopServer.state.orders.size

        vm.onTriggerEvent(CheckoutPaymentEvent.SelectPaymentMethod(PaymentMethodType.CASH_ON_DELIVERY))
        // The region sends a confirmation code, so the step asks for the phone and refuses to pay before the code.
        assertTrue(awaitState(vm) { !it.isLoading && it.selectedPaymentMethod == PaymentMethodType.CASH_ON_DELIVERY }.shouldShowCodPhoneNumber)
        vm.onTriggerEvent(CheckoutPaymentEvent.OnPayClick)
        // Paying before the phone is verified only raises a payment error.
        awaitState(vm) { it.showPaymentError }

        val phone = "5321234567"
        vm.onTriggerEvent(CheckoutPaymentEvent.UpdatePhoneNumber(InputValue(phone)))
        vm.onTriggerEvent(CheckoutPaymentEvent.SendVerificationCode)
        awaitState(vm) { it.showCodSmsVerification }
        // The code is read from what the server recorded for this phone, so verification uses the
        // code actually sent.
        vm.onTriggerEvent(CheckoutPaymentEvent.VerifyCodSms(ShopServer.state.smsCodes.getValue(phone)))
        assertFalse(awaitState(vm) { it.isCodSmsValidated }.showCodSmsVerification)
        // Verification closes the dialog but does not place an order yet.
        assertEquals(ordersBefore, ShopServer.state.orders.size)

        vm.onTriggerEvent(CheckoutPaymentEvent.OnPayClick)
        // Paying after verification places the order and emits NavigateToSuccess.
        awaitState(vm) { events.any { it is CheckoutPaymentEvent.NavigateToSuccess } }
        val order = ShopServer.state.orders.last()
        assertEquals(shop.account.id, order.owner)
        // The last server order must belong to this customer, and its number must be the one
        // handed to navigation.
        assertEquals(order.number.toLong(), events.filterIsInstance<CheckoutPaymentEvent.NavigateToSuccess>().single().orderNumber)
    }
}
