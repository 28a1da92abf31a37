/*
 * Coroutine action that closes whatever snackbar the given host state is currently showing.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

class DismissSnackBarAction(
    private val snackBarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when no snackbar is visible.
        snackBarHostState.currentSnackbarData?.dismiss()
    }
}
