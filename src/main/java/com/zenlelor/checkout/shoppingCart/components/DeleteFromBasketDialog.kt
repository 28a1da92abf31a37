/*
 * Shows a modal confirmation before removing an item from the shopping cart. It reads the queued
 * item from the given cart state and reports every user choice through the supplied event
 * callback, holding no state of its own. Confirming sends a dismiss event and then a delete event
 * carrying the queued item. Cancelling or dismissing the dialog sends only the dismiss event,
 * leaving the cart unchanged. All visible text comes from `localRemote` lookups by key.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun DeleteFromBasketDialog(state: ShoppingCartState, onTriggerEvent: (ShoppingCartEvent) -> Unit) {
    // Back press or an outside tap sends only the dismiss event, so the queued item is not
    // deleted. Turning off the platform default width lets the Surface padding below set the
    // dialog's side margins.
    Dialog(
        onDismissRequest = { onTriggerEvent.invoke(ShoppingCartEvent.DismissDeleteDialog) },
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The 46dp horizontal padding keeps the dialog's edges away from the screen edges, since
        // its width is no longer fixed by the platform.
        Surface(
            modifier = Modifier.padding(horizontal = 46.dp),
            color = localColorsPalette.current.gray50New
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = localRemote("delete.product"),
                    style = DefactoTypography.current.w800.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                    ),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The text is not stretched to fill the column, so centering applies within its
                // own width and shows only when the message wraps.
                Text(
                    text = localRemote("remove.item.info"),
                    textAlign = TextAlign.Center,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 13.sp
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))

                // This is the primary action: a dark fill with light text and no border, in
                // contrast to the outlined cancel button below.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(38.dp),
                    onClick = {
                        // Only confirm the deletion when an item is queued for removal
                        state.deleteQueueCartItem?.let {
                            // Dismissal is sent before the deletion, so the callback's handler
                            // receives the two events in that order. If nothing is queued, neither
                            // event is sent and the dialog stays open.
                            onTriggerEvent.invoke(ShoppingCartEvent.DismissDeleteDialog)
                            onTriggerEvent.invoke(ShoppingCartEvent.OnQuantityDeleteItem(it))
                        }
                    },
                    text = localRemote("delete"),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                        contentColor = localColorsPalette.current.gray50New
                    ),
                    border = null
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Cancel uses the inverted colours plus a 1dp dark border. Like an outside
                // dismissal, it only closes the dialog.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(38.dp),
                    onClick = { onTriggerEvent.invoke(ShoppingCartEvent.DismissDeleteDialog) },
                    text = localRemote("cancel"),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = localColorsPalette.current.white,
                        contentColor =  localColorsPalette.current.productDetailColorHeaderBlack
                    ),
                    border = BorderStroke(1.dp, localColorsPalette.current.productDetailColorHeaderBlack)
                )
                // The bottom gap is twice the top 8dp spacer.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
