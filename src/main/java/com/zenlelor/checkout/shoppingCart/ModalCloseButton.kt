/*
 * Draws a full-width white row with a close icon aligned to the end, which hides the given bottom
 * sheet and then tells the view model to close the detail dialog.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ModalCloseButton(
    scope: CoroutineScope,
    modalSheetState: SheetState,
    viewModel: ShoppingCartViewModel
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        IconButton(
            onClick = {
                scope.launch {
                    modalSheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion fires after hide() finishes, fails or is cancelled, so
                    // the close event is still sent even if the hide animation is interrupted.
                    viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog)
                }
            },
            content = {
                DetailCloseButtonIcon()
            }
        )
    }
}
