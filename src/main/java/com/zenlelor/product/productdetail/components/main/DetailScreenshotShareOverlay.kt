/*
 * Draws a full-screen overlay for sharing a product screenshot. A white card across the top holds
 * the product image, the name, price content supplied by the caller and a share button. Below it
 * are a thin divider and a tap area that fills the rest of the screen. A tap on the share button
 * calls onShareClicked, a tap below the card calls onDismiss, and other taps on the card do
 * nothing. The caller owns all state, and this composable only forwards the two callbacks.
 */
package com.zenlelor.product.productdetail.components.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * The caller's modifier is applied before fillMaxSize, so the overlay fills whatever space that
 * modifier leaves it.
 */
@Composable
fun DetailScreenshotShareOverlay(
    modifier: Modifier = Modifier,
    productImageUrl: String,
    productName: String,
    productPrice: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onShareClicked: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Because the bottom tap area carries a weight, this Column takes all the height the outer
        // Box allows, not just the height of its content.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Swallows clicks so taps on the card do not reach the dismiss area
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.22f)
                    .background(LocalColorsPalette.current.white)
                    .padding(horizontal = 30.dp, vertical = 16.dp)
                    .safeClickable {},
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // With FillHeight the image matches the card's inner height, and its width follows
                // the image's aspect ratio. The Column beside it then gets the remaining width
                // through its weight.
                DefactoAsyncImage(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 24.dp)
                        .background(LocalColorsPalette.current.black100),
                    model = productImageUrl,
                    contentScale = ContentScale.FillHeight
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = productName,
                        color = LocalColorsPalette.current.blackDefault,
                        style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    productPrice()
                    // This weighted spacer takes all the leftover height, which pushes the share
                    // button to the bottom of the card and leaves SpaceBetween nothing to
                    // distribute.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LocalColorsPalette.current.productDetailColorHeaderBlack)
                            .safeClickable { onShareClicked() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label comes from localRemote using the customerCollection.share key.
                        Text(
                            text = localRemote("customerCollection.share"),
                            modifier = Modifier.padding(vertical = 10.dp),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 14.sp,
                            )
                        )
                    }
                }
            }
            HorizontalDivider(
                thickness = 1.dp,
                color = LocalColorsPalette.current.black200,
            )
            // This area covers everything below the divider, so any tap outside the card closes
            // the overlay.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .safeClickable { onDismiss() }
            )
        }
    }
}
