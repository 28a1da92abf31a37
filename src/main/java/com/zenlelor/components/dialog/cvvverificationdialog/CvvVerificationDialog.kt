/*
 * Shows a CVV entry dialog backed by a Hilt-provided CvvVerificationViewModel. Caller parameters
 * are pushed into the view model as events. Its collected state is rendered by
 * CvvVerificationContainer. Its event stream is relayed back to the caller's onDismiss and
 * onVerify. User input flows back only through onTriggerEvent, so the view model alone holds the
 * code, title, description and size limit.
 */
package com.zenlelor.components.dialog.cvvverificationdialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.constants.CommonConstants

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CvvVerificationDialog(
    onDismiss: () -> Unit,
    onVerify: (code: String) -> Unit,
    maxCvvSize: Int = CommonConstants.CREDIT_CARD_CVV_MAX_LEN,
    cvvDescription: String? = null,
    cvvTitle: String? = null,
    hasFocusOnStart: Boolean = true,
    dismissOnBackPress: Boolean = false
) {
    val viewModel = hiltViewModel<CvvVerificationViewModel>()
    val state by viewModel.uiState.collectAsState()
    val imeVisible = WindowInsets.isImeVisible
    val context = LocalContext.current

    // The effect restarts when the size, description or title changes. The size event is sent only
    // when it differs from the current state. Null title or description values are skipped, so
    // earlier values stay. The collect call suspends for as long as the effect runs, so it must
    // come last.
    LaunchedEffect(maxCvvSize, cvvDescription, cvvTitle, viewModel.uiEvent) {
        if (state.maxCvvSize != maxCvvSize) {
            viewModel.onTriggerEvent(CvvVerificationViewEvent.OnMaxCvvSizeSet(maxCvvSize))
        }

        if (cvvDescription != null) {
            viewModel.onTriggerEvent(CvvVerificationViewEvent.OnCvvDescriptionSet(cvvDescription))
        }

        if (cvvTitle != null) {
            viewModel.onTriggerEvent(CvvVerificationViewEvent.OnCvvTitleSet(cvvTitle))
        }

        viewModel.uiEvent.collect { event ->
            when (event) {
                is CvvVerificationViewEvent.OnDismiss -> onDismiss()
                is CvvVerificationViewEvent.OnVerify -> onVerify(state.cvvCode)
                else -> {}
            }
        }
    }

    // Runs once, on first composition, clearing any code already held in the view model's state.
    LaunchedEffect(Unit) {
        viewModel.onTriggerEvent(CvvVerificationViewEvent.OnCvvCodeChanged(""))
    }

    // Taps outside never dismiss. Back press dismisses only when dismissOnBackPress is true.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // imePadding keeps the content above the on-screen keyboard.
        Box(
            modifier = Modifier.imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            CvvVerificationContainer(
                viewState = state,
                onTriggerEvent = viewModel::onTriggerEvent,
                hasFocusOnStart = hasFocusOnStart,
                showCursor = imeVisible,
            )
        }
    }
}
