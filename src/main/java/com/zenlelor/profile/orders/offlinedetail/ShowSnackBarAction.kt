/*
 * Coroutine action that shows a ShowSnackBar event's message. It first closes any visible snackbar
 * and records whether the event reports success.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class ShowSnackBarAction(
    private val snackBarHostState: SnackbarHostState,
    private val event: OfflineOrderDetailEvent,
    private val isSuccessSnackBar: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Closing the current snackbar first lets the new message replace it instead of waiting
        // behind it.
        snackBarHostState.currentSnackbarData?.dismiss()
        // The flag is set before showing, so it already matches while the message is on screen.
        // Any other event type fails this cast.
        isSuccessSnackBar.value = (event as OfflineOrderDetailEvent.ShowSnackBar).isSuccess
        snackBarHostState.showSnackbar(event.message)
    }
}
