package com.zenlelor

import androidx.compose.material3.SnackbarHostState
import com.zenlelor.util.managers.SnackBarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchSnackBarCollection(snackBarScope: CoroutineScope, snackBarHostState: SnackbarHostState) {
    // Handle snack bar show logic
    snackBarScope.launch(Dispatchers.IO) {
        SnackBarManager.snackBarData.collect { snackBarData ->
            if (snackBarData != null) {
                // showSnackbar suspends until the snack bar is dismissed or times out, so this
                // collector handles the next value only after that.
                snackBarHostState.showSnackbar(snackBarData.message)
            } else {
                // A null value dismisses the current snack bar, if there is one.
                snackBarHostState.currentSnackbarData?.dismiss()
            }
        }
    }
}
