/*
 * The bar under the scan-and-go cart's header: a short line about shopping in the store and a
 * link that goes back to scanning to add another product.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.mulish300
import com.zenlelor.scanandgo.shoppingCart.ShoppingCartSAGEvent

/**
 * The bar emits one event only, NavigateToAddProductPage.
 */
@Composable
fun TopInfoSAGView(onTriggerEvent: (ShoppingCartSAGEvent) -> Unit) {
    // SpaceBetween and the weighted first text together keep the link at the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weighted text is measured after the link, so a long line wraps in the space left and
        // never pushes the link off screen.
        Text(
            text = localRemote("welcomescreen.shopping"),
            modifier = Modifier.weight(1f),
            style = mulish300.copy(fontSize = 12.sp)
        )
        // The label is the localized text prefixed with "+ ". The padding comes before clickable,
        // so the 8 dp gap before the link does not take taps. Plain clickable does not debounce,
        // so each tap emits the event again.
        Text(
            text = "+ " + localRemote("cart.product.selection"),
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable { onTriggerEvent(ShoppingCartSAGEvent.NavigateToAddProductPage) },
            style = mulish300.copy(fontSize = 12.sp, textDecoration = TextDecoration.Underline)
        )
    }
}
