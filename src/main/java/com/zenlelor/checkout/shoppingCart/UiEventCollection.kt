/*
 * Routes one-shot cart UI events from the view model to navigation callbacks, keyboard and focus,
 * snackbar and size-sheet controls, or back to the view model for basket updates. It suspends for
 * as long as the event flow is collected and handles events one at a time in arrival order; any
 * event type not matched below is ignored.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel
import com.zenlelor.checkout.shoppingCart.viewmodel.updateBasket
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
suspend fun collectUiEvents(
    viewModel: ShoppingCartViewModel,
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    changeTab: (NavSources) -> Unit,
    navToCouponProducts: (NavSources) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    scope: CoroutineScope,
    editSizeSheetState: SheetState,
    stateDelegate: State<ShoppingCartState>,
    snackBarHostState: SnackbarHostState,
    isSuccessSnackbarState: MutableState<Boolean>
) {
    // Collection does not return on its own while the flow stays active, and a handler that
    // suspends delays every later event until it finishes.
    viewModel.uiEvent.collect { event: ShoppingCartEvent ->
        when (event) {
            is ShoppingCartEvent.NavigateNext -> {
                navigate(event.navigation)
            }

            is ShoppingCartEvent.OnPreviousTab -> {
                // When the cart was opened through quick add to basket, navigateBack runs before
                // the tab switch, so both happen in that case; otherwise only the tab changes.
                if (stateDelegate.value.isFromQuickAddToBasket) navigateBack()
                goPreviousTab.invoke()
            }

            is ShoppingCartEvent.NavToHome -> {
                changeTab(NavSources.NavHomeLandingScreen)
            }

            is ShoppingCartEvent.NavToCouponProducts -> {
                navToCouponProducts(event.navigation)
            }


            is ShoppingCartEvent.HideKeyboard -> {
                keyboardController?.hide()
                focusManager.clearFocus()
            }

            is ShoppingCartEvent.ShowSnackBar -> {
                // Launched on the scope so the collector moves on to the next event without
                // waiting for the snackbar to finish.
                scope.launch {
                    showShoppingCartSnackbar(snackBarHostState, event, isSuccessSnackbarState)
                }
            }

            is ShoppingCartEvent.DismissSnackBar -> {
                scope.launch {
                    snackBarHostState.currentSnackbarData?.dismiss()
                }
            }

            is ShoppingCartEvent.CloseSizeEditModal -> {
                editSizeSheetState.hide()
            }

            is ShoppingCartEvent.UpdateBasket -> {
                viewModel.updateBasket(
                    event.shoppingCartItemId,
                    event.productVariantMatrixId
                )
            }

            else -> {}
        }
    }
}
