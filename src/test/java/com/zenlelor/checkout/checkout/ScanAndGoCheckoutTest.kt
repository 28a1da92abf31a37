/*
 * Opens the checkout as if it came from the scan-and-go cart by handing the view model a saved
 * state with the scan-and-go flag and an already formatted total. It then polls until the store's
 * payment types have arrived and the payment-info loading flag is off. The checks expect
 * scan-and-go mode with no delivery section, the passed total echoed unchanged, credit card as the
 * only type, and completion still disabled because no type has been chosen.
 */
package com.zenlelor.checkout.checkout

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.localStorage.ContentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-store (scan-and-go) checkout, through the app's CheckoutViewModel opened from the scan-and-go cart. */
@RunWith(RobolectricTestRunner::class)
class ScanAndGoCheckoutTest {
    private val shop = CheckoutShop()

    /**
     * ContentManager keeps the region settings in a shared static field, so they are cleared after
     * each test to stop them leaking into the next one.
     */
    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    @Test
    fun theStoreCheckoutTakesTheCartsTotalAndTheStoresPaymentTypesAndCompletesOnlyWithOneChosen() {
        val viewModel = shop.checkoutViewModel(SavedStateHandle(mapOf("isComeFromSAG" to true, "totalPriceSAG" to "459,90 TL")))
        // The view model loads in the background, so the state is polled until the types are set
        // and the payment-info flag is false rather than null or true.
        waitUntil("the store's payment types", { viewModel.currentState.paymentTypes }) {
            viewModel.currentState.paymentTypes != null && viewModel.currentState.loadingStates.isPaymentInfo == false
        }
        val state = viewModel.currentState
        assertTrue(state.isScanAndGoPage)
        assertFalse(state.isDeliveryVisible())
        assertEquals("459,90 TL", state.totalPrice)
        // Maps each server id through PaymentTypesEnum so that the comparison is made on enum
        // values and not on raw ids.
        assertEquals(listOf(PaymentTypesEnum.CREDIT_CARD), state.paymentTypes!!.map { PaymentTypesEnum.fromValue(it.id) })
        assertFalse(state.isOrderCompleteButtonEnabled())
    }
}
