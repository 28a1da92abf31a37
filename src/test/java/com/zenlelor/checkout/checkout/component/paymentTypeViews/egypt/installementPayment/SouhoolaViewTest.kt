/*
 * Replaces the global string list with a single entry for the Souhoola info key and renders the
 * view's content. It then checks that the text stored for that key appears on screen, and restores
 * the original list even if the assertion fails.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.installementPayment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.ApiParameter
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The info message under the Souhoola payment type shows the shop's text for its key.
 */
@RunWith(RobolectricTestRunner::class)
class SouhoolaViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theInfoMessageShowsTheShopsText() {
        // The original list is kept because ContentManager is process-wide and other tests read
        // it; the finally block puts it back.
        val texts = ContentManager.stringResources
        ContentManager.stringResources =
            listOf(ApiParameter(CheckoutStaticStringKeys.souhoolaPaymentTypeInfoSubMessage, "Pay in instalments"))
        try {
            // `lambda-1` is hosted inside AnimatedVisibility because that content type needs an
            // AnimatedVisibilityScope receiver; visible is true so it renders at once.
            compose.setContent { AnimatedVisibility(visible = true, content = `lambda-1`) }
            compose.onNodeWithText("Pay in instalments").assertExists()
        } finally {
            ContentManager.stringResources = texts
        }
    }
}
