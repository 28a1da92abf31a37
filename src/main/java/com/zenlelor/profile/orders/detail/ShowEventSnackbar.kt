/*
 * Replaces any visible snackbar with the message of a ShowSnackBar event.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun showEventSnackbar(
    snackBarHostState: SnackbarHostState,
    event: OrderDetailEvent,
    isSuccessSnackBar: MutableState<Boolean>,
) {
    snackBarHostState.currentSnackbarData?.dismiss()
    // Any event other than ShowSnackBar makes this cast throw; the flag is set before the message
    // appears.
    isSuccessSnackBar.value = (event as OrderDetailEvent.ShowSnackBar).isSuccess
    snackBarHostState.showSnackbar(event.message)
}
