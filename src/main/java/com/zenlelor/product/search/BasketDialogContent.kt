/*
 * Shows the add-to-basket confirmation bar on the search screen, filled from the current
 * basketDialogMessage.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.navigation.NavSources
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar

internal class BasketDialogContent(
    private val viewState: State<SearchState>,
    private val changeTab: (NavSources) -> Unit,
    private val viewModel: SearchViewModel
) {
    @Composable
    operator fun invoke() {
        // Reading viewState.value inside the composable makes this recompose whenever the search
        // state changes.
        val basketDialog = viewState.value.basketDialogMessage
        val modifier = Modifier.padding(horizontal = 16.dp)
        // On the go-to-cart action, the tab first switches to the shopping cart. Next, a
        // go-to-cart click is reported with a fixed label and the screen class from the bar. Last,
        // CloseBasketDialog is sent so the dialog is dismissed.
        CartConfirmationBar(
            onGoToCart = { screenClass ->
                changeTab(NavSources.NavShoppingCartScreen)
                viewModel.sendGoToCartClick("sepete_git_pop_up", screenClass)
                viewModel.onTriggerEvent(SearchEvent.CloseBasketDialog)
            },
            message = basketDialog,
            modifier = modifier
        )
    }
}
