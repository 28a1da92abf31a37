/*
 * A close button for the detail sheet, written as a class that implements the composable function
 * type, so it fits any @Composable () -> Unit slot. It keeps the scope, sheet state and view model
 * it needs, and a tap first animates the sheet closed and only then tells the view model to close
 * the detail dialog.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.R
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class DetailDialogCloseButton constructor(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: ShoppingCartViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A full-width white strip with end alignment puts the icon at the top end of the sheet.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            IconButton(
                onClick = {
                    scope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog)
                    }
                },
                content = {
                    Icon(
                        modifier = Modifier.size(18.dp),
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            )
        }
    }
}
