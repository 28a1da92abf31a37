/*
 * Lays out a spacer and the search bar, and wires its camera, voice and barcode buttons to
 * SearchEvents. The camera and barcode clicks hide the keyboard and clear focus before navigating.
 * The voice click only asks to show the voice dialog.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenlelor.extensions.safeGet
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.search.components.SearchWithIcons
import timber.log.Timber

internal class SearchBarContent(
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val viewState: SearchState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(18.dp))

        // The camera analytics event is sent first, then the keyboard and focus are cleared, and
        // the NavigateNext event comes last.
        val onCameraClick = {
            onTriggerEvent(SearchEvent.CameraButtonEvent("fe_camera_button_click", "Search AppBar"))
            keyboardController?.hide()
            focusManager.clearFocus()
            onTriggerEvent(SearchEvent.NavigateNext(NavSources.NavSearchUploadImageScreen))
        }

        // This lambda is remembered with onTriggerEvent as its key, so it keeps the same identity
        // across recompositions until that callback changes. The camera and barcode lambdas are
        // rebuilt on every recomposition.
        val onVoiceClick: () -> Unit = remember(onTriggerEvent) {
            {
                onTriggerEvent(SearchEvent.ToggleVoiceDialog(true))
            }
        }

        // The matching frame's file name has its ".kt" suffix removed, and "Unknown" is used when
        // that name is null or no frame matches. The
        // resulting name goes out as analytics before the barcode navigation event.
        val onBarcodeClick = {
            keyboardController?.hide()
            focusManager.clearFocus()
            // first Kotlin source file on the current stack
            val className = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            onTriggerEvent(SearchEvent.SendSearchClickAnalytics(className))
            onTriggerEvent(SearchEvent.NavigateNext(NavSources.NavSearchBarcodeScreen(viewState.barcodeScreenSourcePageType.safeGet())))
        }

        SearchWithIcons(
            onUploadClicked = onCameraClick,
            onVoiceClicked = onVoiceClick,
            onScanClicked = onBarcodeClick,
            viewState = viewState
        )
    }
}
