/*
 * Checks that safeClick's lambda, captured from composition, counts calls within 200 ms of an
 * accepted call only once, and counts again once that interval has passed.
 */
package com.zenlelor

import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeClickTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tapsInsideTheIntervalAreDroppedAndALaterTapRuns() {
        var clicks = 0
        lateinit var click: () -> Unit
        compose.setContent { click = safeClick(clickIntervalMillis = 200) { clicks++ } }
        compose.waitForIdle()

        click()
        click()
        click()
        assertEquals(1, clicks)

        // 250 ms is past the 200 ms interval, so this call counts.
        Thread.sleep(250)
        click()
        assertEquals(2, clicks)
    }
}
