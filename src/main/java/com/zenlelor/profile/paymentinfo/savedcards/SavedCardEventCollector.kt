/*
 * Maps saved-card events onto a snackbar host: show and dismiss events act on it, and all other
 * events fall through unhandled.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SavedCardEventCollector(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState
) : FlowCollector<SavedCardsEvent> {
    override suspend fun emit(value: SavedCardsEvent) {
        // Each action is launched in scope so emit returns at once, since showSnackbar suspends
        // until the snackbar is dismissed.
        when (value) {
            is SavedCardsEvent.ShowSnackBar -> scope.launch { snackBarHostState.showSnackbar(value.message) }
            is SavedCardsEvent.DismissSnackBar -> scope.launch {
                snackBarHostState.currentSnackbarData?.dismiss()
            }
            else -> Unit
        }
    }
}
