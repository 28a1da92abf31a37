/*
 * Shows caller content in a full-width dialog pinned to the bottom or top of the screen, then
 * hides it and calls onDismiss after a timeout. The timer and user dismissal (back press or
 * outside tap) both clear one visibility flag. That flag drives the slide-and-fade exit animation.
 */
package com.zenlelor.components.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import kotlinx.coroutines.delay

@Composable
fun CustomTimedDismissDialog(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
    timeoutMillis: Long = 3000L, // 3 saniye
    isBottom: Boolean = true,
    isHaveTransparentBackground: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    var isVisible by remember { mutableStateOf(true) }

    // Timer
    LaunchedEffect(key1 = Unit) {
        kotlinx.coroutines.delay(timeoutMillis)
        isVisible = false
        // The 100 ms gap lets the exit animation start before the caller is told to remove the
        // dialog.
        kotlinx.coroutines.delay(100)
        onDismiss()
    }

    // User dismissal calls onDismiss at once, with no 100 ms gap.
    val onDismissDialog = {
        isVisible = false
        onDismiss()
    }

    Dialog(
        onDismissRequest = onDismissDialog,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        ),
    ) {
        val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
        dialogWindowProvider.window.setGravity(if (isBottom) Gravity.BOTTOM else Gravity.TOP)
        // Only when this flag is true does the window get a transparent background and no
        // dimming.
        if (isHaveTransparentBackground) {
            SideEffect {
                dialogWindowProvider.window.setBackgroundDrawableResource(android.R.color.transparent)
                dialogWindowProvider.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(
                initialOffsetY = { it } // Aşağıdan yukarı
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = { it } // Yukarıdan aşağı
            ) + fadeOut(),
        ) {
            content()
        }
    }
}
