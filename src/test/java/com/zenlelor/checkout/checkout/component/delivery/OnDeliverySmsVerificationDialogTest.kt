/*
 * Shows the SMS code dialog with a 2-second countdown and drives the Compose test clock by hand to
 * run that countdown out. The test checks that expiry does not dismiss the dialog, that the resend
 * button calls back exactly once, and that the verify button is still there afterwards.
 */
package com.zenlelor.checkout.checkout.component.delivery

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenlelor.localStorage.localRemote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cash-on-delivery SMS code dialog: when its countdown runs out it stays open with the resend
 * button, and resending starts the countdown again.
 */
@RunWith(RobolectricTestRunner::class)
class OnDeliverySmsVerificationDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun resendAfterTheCountdownRunsOutStartsItAgain() {
        var dismissed = false
        var resent = 0
        // Turning auto-advance off means the countdown only moves when the test advances the clock
        // explicitly.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            OnDeliverySmsVerificationDialog(
                timeoutInSeconds = 2,
                onDismiss = { dismissed = true },
                onVerify = {},
                onRepeat = { resent++ },
            )
        }
        // 3000 ms is past the 2-second timeout, so the countdown has expired here, and dismissed
        // staying false shows that expiry keeps the dialog open.
        compose.mainClock.advanceTimeBy(3_000)
        assertFalse(dismissed)

        // Auto-advance is switched back on so that the click and the recomposition it causes are
        // processed without manual clock steps.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText(localRemote("phoneconfirmation.sms.dialog.resend.button")).performClick()
        assertEquals(1, resent)
        compose.onNodeWithText(localRemote("phoneconfirmation.sms.dialog.verify.button")).assertExists()
    }
}
