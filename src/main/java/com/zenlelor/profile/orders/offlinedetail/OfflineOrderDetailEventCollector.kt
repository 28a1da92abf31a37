/*
 * Turns each one-shot screen event from a flow into a UI action: it calls the navigation
 * callbacks, shows a long toast, shows or dismisses a snackbar, or shows or hides the bottom
 * sheet. It serves as the collector of an event flow, and the suspending snackbar and sheet calls
 * run in the given scope.
 */
package com.zenlelor.profile.orders.offlinedetail

import android.content.Context
import android.widget.Toast

import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.zenlelor.navigation.NavSources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Holds only the callbacks and UI handles that the caller supplies, and keeps no state of its own
 * beyond them.
 */
internal class OfflineOrderDetailEventCollector(
    private val navigateBack: () -> Unit,
    private val navigate: (NavSources) -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val isSuccessSnackBarDelegate: MutableState<Boolean>,
    private val sheetState: SheetState
) : FlowCollector<OfflineOrderDetailEvent> {

    /**
     * Called once per event, in emission order. Snackbar and sheet work is launched rather than
     * awaited, so emit returns at once and a visible snackbar or a sheet animation never holds up
     * the next event.
     */
    override suspend fun emit(value: OfflineOrderDetailEvent) {
        // Event types not matched here reach the empty else branch and are dropped silently.
        when (value) {
            is OfflineOrderDetailEvent.Navigate -> navigate(value.navSources)
            is OfflineOrderDetailEvent.OnBackPress -> navigateBack()
            is OfflineOrderDetailEvent.ShowToast -> value.message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            is OfflineOrderDetailEvent.DismissSnackbar -> scope.launch(block = DismissSnackBarAction(snackBarHostState))
            is OfflineOrderDetailEvent.ShowSnackBar ->
                scope.launch(
                    block = ShowSnackBarAction(
                        snackBarHostState,
                        value,
                        isSuccessSnackBarDelegate
                    )
                )
            is OfflineOrderDetailEvent.CloseBottomSheet -> scope.launch { sheetState.hide() }
            is OfflineOrderDetailEvent.ShowBottomSheet -> scope.launch { sheetState.show() }
            else -> {}
        }
    }
}
