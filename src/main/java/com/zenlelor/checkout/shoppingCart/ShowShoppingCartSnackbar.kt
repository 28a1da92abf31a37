/*
 * Shows a cart message as a long snackbar, first dismissing any bar already on screen and
 * recording in isSuccessSnackbar whether the message reports success.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showShoppingCartSnackbar(
    snackBarHostState: SnackbarHostState,
    event: ShoppingCartEvent,
    isSuccessSnackbar: MutableState<Boolean>
) {
    snackBarHostState.currentSnackbarData?.dismiss()
    // The cast throws for any event other than ShowSnackBar.
    isSuccessSnackbar.value = (event as ShoppingCartEvent.ShowSnackBar).isSuccess
    if (snackBarHostState.currentSnackbarData == null) {
        snackBarHostState.showSnackbar(
            message = event.message,
            duration = SnackbarDuration.Long
        )
    } else {
        // If a bar is still reported as current after dismissal, waiting 500 ms lets it clear
        // before the new one appears.
        delay(500L)
        snackBarHostState.showSnackbar(
            message = event.message,
            duration = SnackbarDuration.Long
        )
    }
}
