/*
 * Hides the snackbar that is currently showing; does nothing when none is shown.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.material3.SnackbarHostState

internal suspend fun dismissCurrentSnackbar(snackBarHostState: SnackbarHostState) {
    snackBarHostState.currentSnackbarData?.dismiss()
}
