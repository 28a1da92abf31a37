/*
 * Renders the shopping cart screen for when the cart holds no items. It shows a header bar whose
 * back action goes to the previous tab, an icon with localized title and info texts, a button that
 * sends a home-navigation event, and an optional list section below. Every user action leaves the
 * view only as a ShoppingCartEvent through onTriggerEvent. The only state read is
 * emptyCartRowUiModel, which decides whether the list section appears.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClick
import com.zenlelor.theme.LocalColorsPalette

/**
 * The caller's modifier is applied only to the outer column, so whatever size or padding it
 * carries frames the whole screen, while inner elements start from a fresh Modifier.
 */
@Composable
fun EmptyCartView(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    modifier: Modifier
) {

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Back presses are reported as OnPreviousTab, and the event handler decides where
                // that leads. The header title is looked up through localRemote by its key.
                NavHeaderBar(
                    onBackClick = {
                        onTriggerEvent(ShoppingCartEvent.OnPreviousTab)
                    },
                    title = localRemote("cart.header.count"),
                )
            }
        }

        // This column has no size modifier, so it wraps its content. The vertical gaps therefore
        // come only from the fixed spacers (32, 32, 8, 24 and 20 dp), not from the Center
        // arrangement.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(32.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_empty_cart_basket),
                contentDescription = "ic_empty_cart_basket",
                modifier = Modifier
                    .size(
                        32.dp
                    )
            )
            Spacer(Modifier.height(32.dp))
            Text(
                text = localRemote("basket.empty.title"),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                style = DefactoTypography.current.w500
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = localRemote("basket.emty.info"),
                textAlign = TextAlign.Center,
                fontSize = 12.sp,
                style = DefactoTypography.current.w300
            )
            Spacer(Modifier.height(24.dp))

            // The NavToHome dispatch is wrapped by safeClick, and the result is passed to the
            // button as its click handler.
            val onNavToHome = safeClick {
                onTriggerEvent(ShoppingCartEvent.NavToHome)
            }

            // The button is 40 dp high, fills the width minus 16 dp on each side, has square
            // corners and uses the palette's blackDefault as its background.
            Button(
                onClick = onNavToHome,
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = LocalColorsPalette.current.blackDefault),
                content = {

                },
            )
            Spacer(Modifier.height(20.dp))

            // The list section shows when at least one of the two lists is non-null, so an empty
            // but non-null list still passes this check. When both are null, nothing follows the
            // last spacer.
            if (
                state.emptyCartRowUiModel.cartCampaignList != null ||
                state.emptyCartRowUiModel.lastVisitedList != null
            ) {
                // Receives the whole state and the same event callback, so interactions in the
                // lists are reported through the same ShoppingCartEvent channel.
                EmptyCardListContainer(state, onTriggerEvent)

            }
        }
    }
}
