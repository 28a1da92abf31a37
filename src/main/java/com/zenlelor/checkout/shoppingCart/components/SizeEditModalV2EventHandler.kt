/*
 * Routes each edit-size event to a caller callback: basket updates, errors, and showing or hiding
 * the root loading indicator. Any other event is ignored.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.runtime.State

import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.editsize.EditSizeState

import kotlinx.coroutines.flow.FlowCollector

class SizeEditModalV2EventHandler(
    private val onClose: () -> Unit,
    private val onUpdateBasket: (String, String) -> Unit,
    private val onError: (String) -> Unit,
    private val showLoading: () -> Unit,
    private val dismissLoading: () -> Unit,
    private val viewState: State<EditSizeState>
) : FlowCollector<EditSizeEvent> {
    override suspend fun emit(value: EditSizeEvent) {
        when (value) {
            is EditSizeEvent.UpdateBasket -> {
                // viewState is read when the event arrives, so the latest state decides the
                // branch. If the matrix id in the arguments equals the one now in state, the size
                // is unchanged and the modal only closes. Otherwise the cart item id and the new
                // matrix id are passed on, with nulls turned into empty strings.
                if (viewState.value.editSizeArguments?.productVariantMatrixId == viewState.value.productVariantMatrixId) {
                    onClose()
                } else {
                    onUpdateBasket(
                        viewState.value.editSizeArguments?.shoppingCartItemId.orEmpty(),
                        viewState.value.productVariantMatrixId.orEmpty()
                    )
                }
            }
            is EditSizeEvent.OnError -> {
                onError(value.errorMessage)
            }

            is EditSizeEvent.ShowRootLoading -> {
                showLoading()
            }

            is EditSizeEvent.DismissRootLoading -> {
                dismissLoading()
            }

            else -> {}
        }
    }
}
