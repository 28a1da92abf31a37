/*
 * Shows the voice search UI as a full-width white dialog. A back press or an outside tap sends
 * ToggleVoiceDialog(false) through onTriggerEvent, so the dialog never closes itself and the
 * caller's SearchState decides whether it stays on screen. Inside the dialog, a pulse value
 * repeats without end. That value goes to VoiceSearchDialogContent together with the state, the
 * event callback, the focus manager and the keyboard controller.
 */
package com.zenlelor.product.search.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zenlelor.product.search.SearchEvent
import com.zenlelor.product.search.SearchState

/**
 * Because usePlatformDefaultWidth is false, the card spans the window width minus 8 dp of padding
 * on each side. onDismiss is remembered with onTriggerEvent as its key, so the same lambda is
 * reused across recompositions until the callback changes.
 */
@Composable
fun VoiceSearchDialog(
    viewState: SearchState,
    onTriggerEvent: (SearchEvent) -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    // triggerEvent callback'lerini remember ile cache'le
    val onDismiss = remember(onTriggerEvent) {
        { onTriggerEvent(SearchEvent.ToggleVoiceDialog(false)) }
    }

    // Dialog'u ekle.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // animasyonun tanımlanması.
        val infinite = rememberInfiniteTransition()
        // Moves between 1 and 1.1. Each leg waits 200 ms and then eases over 400 ms, and Reverse
        // runs it 1→1.1→1, so one full pulse takes about 1200 ms.
        val animOffset by infinite.animateFloat(
            initialValue = 1f,
            targetValue = 1.1f,
            animationSpec = infiniteRepeatable(
                tween(
                    durationMillis = 400,
                    easing = FastOutSlowInEasing,
                    delayMillis = 200,
                ),
                repeatMode = RepeatMode.Reverse,
            ),
        )
        // dialog theme.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            VoiceSearchDialogContent(
                state = viewState,
                triggerEvent = onTriggerEvent,
                animOffset = animOffset,
                focusManager = focusManager,
                keyboardController = keyboardController,
            )
        }
    }
}
