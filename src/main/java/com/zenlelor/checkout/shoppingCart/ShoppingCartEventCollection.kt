/*
 * Turns the shopping cart view model's one-shot UI events into navigation, keyboard and focus
 * changes, snackbar calls, sheet hiding, basket updates and list scrolling. It suspends for as
 * long as uiEvent keeps emitting, so the caller must run it in a coroutine tied to the screen's
 * lifetime. Events are handled one at a time, and the suspending sheet hide holds up the next
 * event until it finishes.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel
import com.zenlelor.checkout.shoppingCart.viewmodel.updateBasket
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun collectShoppingCartEvents(
    viewModel: ShoppingCartViewModel,
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    changeTab: (NavSources) -> Unit,
    navToCouponProducts: (NavSources) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onShowSnackBar: (String, Boolean) -> Unit,
    onDismissSnackBar: () -> Unit,
    editSizeSheetState: SheetState,
    scope: CoroutineScope,
    state: State<ShoppingCartState>,
    lazyListState: LazyListState
) {
    viewModel.uiEvent.collect { event ->
        when (event) {
            is ShoppingCartEvent.NavigateNext -> navigate(event.navigation)
            is ShoppingCartEvent.OnPreviousTab -> {
                // When the cart was opened through quick add to basket, the extra screen is popped
                // first; switching to the previous tab still happens in both cases.
                if (state.value.isFromQuickAddToBasket) navigateBack()
                goPreviousTab()
            }
            is ShoppingCartEvent.NavToHome -> changeTab(NavSources.NavHomeLandingScreen)
            is ShoppingCartEvent.NavToCouponProducts -> navToCouponProducts(event.navigation)
            is ShoppingCartEvent.HideKeyboard -> {
                // The keyboard controller may be null, in which case only focus is cleared.
                keyboardController?.hide()
                focusManager.clearFocus()
            }
            is ShoppingCartEvent.ShowSnackBar -> onShowSnackBar(event.message, event.isSuccess)
            is ShoppingCartEvent.DismissSnackBar -> onDismissSnackBar()
            is ShoppingCartEvent.CloseSizeEditModal -> editSizeSheetState.hide()
            is ShoppingCartEvent.UpdateBasket ->
                viewModel.updateBasket(event.shoppingCartItemId, event.productVariantMatrixId)
            is ShoppingCartEvent.OnTotalPriceClick -> {
                // The scroll runs in the given scope so that the animation does not block
                // collection of later events. Example: 3 items, validation error shown and gift
                // package shown first gives target index 3 + 1 + 1 = 5; a null
                // showGiftPackageFirst counts as not first.
                scope.launch {
                    // Scroll past the cart items, the validation error row and a leading gift package row
                    lazyListState.animateScrollToItem(
                        (state.value.items?.size ?: 0) +
                            (if (state.value.showEmptyValidationError) 1 else 0) +
                            (if (state.value.isGiftPackageVisible && state.value.showGiftPackageFirst == true) 1 else 0)
                    )
                }
            }
            else -> Unit
        }
    }
}
