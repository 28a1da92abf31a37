/*
 * Renders the cash-on-delivery form from a default CheckoutPaymentState, where no code has been
 * sent. It checks that the confirm-number button shows its remote label and that no progress
 * indicator exists anywhere in the tree.
 */
package com.zenlelor.checkout.checkoutpayment.components.cashondelivery

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentState
import com.zenlelor.localStorage.localRemote
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cash-on-delivery form of the payment step, before the phone number is verified.
 */
@RunWith(RobolectricTestRunner::class)
class CodAvailableViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theVerifyButtonShowsItsLabelAndNoSpinnerWhileNoCodeIsSent() {
        // A default state with a no-op callback puts the form in its idle, nothing-sent state.
        compose.setContent { CodAvailableView(CheckoutPaymentState()) {} }

        compose.onNodeWithText(localRemote("ondelivery.btn.confirm.number")).assertExists()
        // The unmerged tree is searched so that a spinner inside the button would count as its own
        // node; a count of zero means none is drawn.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo), useUnmergedTree = true)
            .assertCountEquals(0)
    }
}
