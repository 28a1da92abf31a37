/*
 * Turns each order-success event from the view model into a UI action: navigation, switching to
 * the profile tab, or showing or hiding a snackbar. Snackbar work runs in the given scope, because
 * showSnackbar suspends until the message is gone and would otherwise stall event handling.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun collectOrderSuccessEvents(
    viewModel: OrderSuccessViewModel,
    navigateBack: () -> Unit,
    onContinueShopping: () -> Unit,
    navigate: (NavSources) -> Unit,
    scope: CoroutineScope,
    changeTab: (NavSources) -> Unit,
    snackBarHostState: SnackbarHostState,
    isSuccessSnackbar: MutableState<Boolean>
) {
    // Events are handled one at a time in the order the view model emits them.
    viewModel.uiEvent.collect { event ->
        when (event) {
            is OrderSuccessEvent.NavigateBack -> {
                navigateBack()
            }

            is OrderSuccessEvent.OnContinueShopping -> onContinueShopping()
            is OrderSuccessEvent.OnGoToOrderDetail -> {
                val detail = NavSources.NavOrderDetail(
                    event.orderId,
                    0,
                    true
                )
                // Set after construction, so the order-detail screen opens full screen.
                detail.isFullScreen(true)
                navigate(detail)
            }

            is OrderSuccessEvent.ShowSnackBar -> {
                scope.launch {
                    // Dismissing the current snackbar first makes the new message show at once
                    // instead of waiting behind it.
                    snackBarHostState.currentSnackbarData?.dismiss()
                    // The flag is set before showing, so whatever reads it matches the message
                    // about to appear.
                    isSuccessSnackbar.value = event.isSuccess
                    snackBarHostState.showSnackbar(message = event.message)
                }
            }

            is OrderSuccessEvent.DismissSnackBar -> {
                scope.launch {
                    snackBarHostState.currentSnackbarData?.dismiss()
                }
            }

            is OrderSuccessEvent.NavigateToGiftClub -> {
                navigate(event.navSources)
            }

            is OrderSuccessEvent.NavigateToProfile -> {
                // Goes to the profile tab through changeTab rather than pushing a destination with
                // navigate.
                changeTab(BottomBarItemsEnum.PROFILE.navigation)
            }
            // The user's own input events come back here too; there is nothing to do for them.
            else -> Unit
        }
    }
}
