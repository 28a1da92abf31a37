/*
 * Dismisses the snackbar currently shown, and does nothing when none is showing.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.material3.SnackbarHostState

internal fun dismissCurrentSnackbar(snackBarHostState: SnackbarHostState) {
  snackBarHostState.currentSnackbarData?.dismiss()
}
