/*
 * Asks the user how to remove a cart item, offering either delete-and-add-to-favorites or a plain
 * delete. The composable keeps no state of its own: it reads the queued item from
 * state.deleteQueueCartItem and reports every choice through onTriggerEvent. Each way out (back
 * press, outside tap, the close icon or either action button) sends
 * DismissDeleteAndFavoriteDialog, so the caller is expected to hide the dialog on that event. When
 * no item is queued, both action buttons do nothing and the dialog stays open.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun DeleteAndAddFavoriteDialog(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // With usePlatformDefaultWidth off, the platform's default dialog width no longer applies, so
    // the 42dp horizontal padding on the Surface sets the side margins. The other DialogProperties
    // defaults still apply, so back press and outside taps both reach onDismissRequest.
    Dialog(
        onDismissRequest = {
            onTriggerEvent(ShoppingCartEvent.DismissDeleteAndFavoriteDialog)
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier
                .padding(
                    horizontal = 42.dp
                ),
            color = localColorsPalette.current.gray50New
        ) {
            Column(modifier = Modifier.padding(
                horizontal = 32.dp,
                vertical = 42.dp
            )) {
                // SpaceBetween pushes the title to the start edge and the close icon to the end
                // edge, and CenterVertically lines up the 24dp icon with the 22sp title.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = localRemote("delete.product"),
                        style = DefactoTypography.current.w600.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 22.sp
                        )
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Close Icon",
                        modifier = Modifier
                            .size(24.dp)
                            .safeClickable {
                                // The close icon only dismisses the dialog; it sends no removal
                                // event, so the queued item is left as it is.
                                onTriggerEvent(ShoppingCartEvent.DismissDeleteAndFavoriteDialog)
                            },
                        contentScale = ContentScale.FillBounds
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Explanatory body text in a lighter 14sp weight, sitting between the title row
                // and the two action buttons.
                Text(
                    text = localRemote("remove.item.info"),
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Primary action, drawn filled: its container uses the title's dark colour and its
                // content uses the dialog background colour, with no border.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp),
                    onClick = {
                        state.deleteQueueCartItem?.let { item ->
                            onTriggerEvent(ShoppingCartEvent.DismissDeleteAndFavoriteDialog)
                            // The dismiss event is sent before the removal event. The item is read
                            // from state once, before either event is sent, so the removal event
                            // still carries it whatever dismissal does to the state.
                            onTriggerEvent(ShoppingCartEvent.OnQuantityDeleteAndFavoriteItem(item))
                        }
                    },
                    text = localRemote("delete.favorite"),
                    textStyle = DefactoTypography.current.w500.copy(fontSize = 13.sp),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                        contentColor = localColorsPalette.current.gray50New
                    ),
                    border = null
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Secondary action, drawn as the inverse of the first button: a white container
                // with a 1dp black500 outline.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp),
                    onClick = {
                        state.deleteQueueCartItem?.let { item ->
                            onTriggerEvent(ShoppingCartEvent.DismissDeleteAndFavoriteDialog)
                            // This follows the same dismiss-then-act order as the favorite button,
                            // but it sends OnQuantityDeleteItem, so the item is removed without
                            // being favorited.
                            onTriggerEvent(ShoppingCartEvent.OnQuantityDeleteItem(item))
                        }
                    },
                    text = localRemote("delete"),
                    textStyle = DefactoTypography.current.w500.copy(fontSize = 13.sp),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = Color.White,
                        contentColor = localColorsPalette.current.blackDefault
                    ),
                    border = BorderStroke(1.dp, localColorsPalette.current.black500)
                )
            }
        }
    }
}
