/*
 * Collects the view model's uiEvent flow through a SizeEditModalV2EventHandler built from these
 * callbacks and viewState. Each emitted event becomes a call to one of those callbacks.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.runtime.State

import com.zenlelor.editsize.EditSizeState
import com.zenlelor.editsize.EditSizeViewModel

class SizeEditModalV2EventCollector(
    private val viewModel: EditSizeViewModel,
    private val onClose: () -> Unit,
    private val onUpdateBasket: (String, String) -> Unit,
    private val onError: (String) -> Unit,
    private val showLoading: () -> Unit,
    private val dismissLoading: () -> Unit,
    private val viewState: State<EditSizeState>
) {
    suspend operator fun invoke() {
        // collect returns only when the flow completes or the calling coroutine is cancelled.
        viewModel.uiEvent.collect(
            SizeEditModalV2EventHandler(
                onClose,
                onUpdateBasket,
                onError,
                showLoading,
                dismissLoading,
                viewState
            )
        )
    }
}
