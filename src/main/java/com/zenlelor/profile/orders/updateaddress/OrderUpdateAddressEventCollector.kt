/*
 * Handles one-off screen events collected from a flow. Back and navigate events call the given
 * navigation lambdas directly, while snackbar events launch in the given scope and record in
 * shared state whether the message reports success.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class OrderUpdateAddressEventCollector<T>(
    private val navigateBack: () -> Unit,
    private val navigate: (NavSources) -> Unit,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val isSuccessSnackBar: MutableState<Boolean>
) : FlowCollector<OrderUpdateAddressEvent> {
    override suspend fun emit(value: OrderUpdateAddressEvent) {
        when (value) {
            is OrderUpdateAddressEvent.OnBackPress -> navigateBack()
            is OrderUpdateAddressEvent.Navigate -> navigate(value.navSources)
            is OrderUpdateAddressEvent.ShowSnackBar -> scope.launch {
                // Replace any snackbar that is still showing.
                snackBarHostState.currentSnackbarData?.dismiss()
                // The flag is set before the snackbar is shown, so it already matches this message
                // while the snackbar is visible.
                isSuccessSnackBar.value = value.isSuccess
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine and emit returns without waiting.
                snackBarHostState.showSnackbar(value.message)
            }
            else -> {}
        }
    }
}
