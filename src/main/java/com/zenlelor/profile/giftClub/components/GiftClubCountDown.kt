/*
 * Shows a localized seconds countdown that starts at seconds, drops by one each second, and calls
 * onEnd when it reaches zero.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote

import kotlinx.coroutines.delay

@Composable
fun GiftClubCountDown(seconds: Long, onEnd: () -> Unit) {
    // Remembered with seconds as the key, so the value survives recomposition and a new
    // seconds value starts the count again.
    val coundDown = remember(seconds) { mutableLongStateOf(seconds) }
    // Ticks once per second and calls onEnd when the counter reaches zero
    LaunchedEffect(seconds) {
        if (coundDown.longValue > 0) {
            delay(1_000L)
            while (true) {
                coundDown.longValue -= 1
                // With seconds = 3, the text shows 3, then 2, 1 and 0, with onEnd after three
                // seconds. A start of zero or less never enters the loop.
                if (coundDown.longValue == 0L) {
                    onEnd()
                }
                if (coundDown.longValue <= 0) break
                delay(1_000L)
            }
        }
    }
    // The {0} placeholder in the localized text is replaced with the current count.
    Text(localRemote("giftclub.qr.second").replace("{0}", "${coundDown.longValue}"), style = DefactoTypography.current.w700.copy(fontSize = 14.sp))
}
