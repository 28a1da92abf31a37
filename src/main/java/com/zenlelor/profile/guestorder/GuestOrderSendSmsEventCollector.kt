/*
 * Routes one-off screen events either to the navigation callbacks or to the snackbar host.
 * Navigation runs directly inside emit, while snackbar work is launched on the supplied scope so
 * that emit returns without waiting.
 */
package com.zenlelor.profile.guestorder

import androidx.compose.material3.SnackbarHostState

import com.zenlelor.navigation.NavSources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class GuestOrderSendSmsEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
) : FlowCollector<GuestOrderSendSmsViewEvent> {

    override suspend fun emit(value: GuestOrderSendSmsViewEvent) {
        when (value) {
            is GuestOrderSendSmsViewEvent.NavigateNext -> {
                navigate(value.navigation)
            }

            is GuestOrderSendSmsViewEvent.NavigateBack -> {
                navigateBack()
            }

            is GuestOrderSendSmsViewEvent.ShowSnackBar -> scope.launch {
                snackBarHostState.showSnackbar(value.message)
            }

            is GuestOrderSendSmsViewEvent.DismissSnackBar -> scope.launch {
                // Does nothing when no snackbar is showing.
                snackBarHostState.currentSnackbarData?.dismiss()
            }
            else -> {}
        }
    }
}
