/*
 * Turns refund-screen events into UI actions. Back and next navigation call the supplied lambdas
 * directly. Snackbar events launch coroutines on the given scope and drive one of two snackbar
 * hosts: one for the screen and one for a dialog. Each host has its own success and warning flags,
 * which the display code can read to style whichever snackbar is showing.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OrderRefundEventCollector(
    private val navigateBack: () -> Unit,
    private val navigate: (NavSources) -> Unit,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val isSuccessSnackBar: MutableState<Boolean>,
    private val isWarningSnackbar: MutableState<Boolean>,
    private val dialogSnackBarHostState: SnackbarHostState,
    private val isDialogSuccessSnackBar: MutableState<Boolean>,
    private val isDialogWarningSnackbar: MutableState<Boolean>,
) : FlowCollector<OrderRefundEvent> {
    /**
     * Navigation runs inline on the collecting coroutine. Snackbar work is launched instead, so
     * emit returns at once rather than suspending until showSnackbar completes.
     */
    override suspend fun emit(value: OrderRefundEvent) {
        when (value) {
            is OrderRefundEvent.OnBackPress -> navigateBack()
            is OrderRefundEvent.NavigateNext -> navigate(value.navSources)
            is OrderRefundEvent.DismissSnackBar -> {
                scope.launch {
                    snackBarHostState.currentSnackbarData?.dismiss()
                }
            }

            is OrderRefundEvent.ShowSnackBar -> {
                scope.launch {
                    // Dismissing the current snackbar first lets the new message replace it
                    // instead of waiting its turn in the host. The flags are set before showing so
                    // the new snackbar gets matching styling.
                    snackBarHostState.currentSnackbarData?.dismiss()
                    isSuccessSnackBar.value = value.isSuccess
                    isWarningSnackbar.value = value.isWarning
                    snackBarHostState.showSnackbar(value.message)
                }
            }

            is OrderRefundEvent.ShowDialogSnackBar -> {
                scope.launch {
                    dialogSnackBarHostState.currentSnackbarData?.dismiss()
                    isDialogSuccessSnackBar.value = value.isSuccess
                    isDialogWarningSnackbar.value = value.isWarning
                    dialogSnackBarHostState.showSnackbar(value.message)
                }
            }

            is OrderRefundEvent.DismissDialogSnackBar -> {
                scope.launch {
                    dialogSnackBarHostState.currentSnackbarData?.dismiss()
                }
            }

            else -> Unit
        }
    }
}
