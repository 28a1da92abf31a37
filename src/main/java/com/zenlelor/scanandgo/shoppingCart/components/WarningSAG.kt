/*
 * Shows a shopping-cart notice banner on a pale accent background, with an info icon followed by a
 * remotely localized text. The layout uses a fixed 30dp bar height, and the text fills whatever
 * width the icon and spacer leave.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.mulish300
import com.zenlelor.theme.localColorsPalette

@Composable
fun WarningSAG() {
    // Padding comes before height, so the 30dp height and the background set below apply only
    // inside the 16/20/16dp margins, and the 20dp top gap stays uncoloured.
    val modifier = Modifier
        .padding(start = 16.dp, top = 20.dp, end = 16.dp)
        .height(30.dp)

    Row(
        modifier = modifier
            .background(color = localColorsPalette.current.canvasAccentPale)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_info_checkout),
            contentDescription = "ic_info_checkout",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = localRemote("quickshopping.basket.attention"),
            modifier = Modifier.weight(1f),
            style = mulish300.copy(fontSize = 10.sp)
        )
    }
}

/**
 * Preview only, rendering the banner with a background so the pale colour is visible.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSAGWarning() {
    WarningSAG()
}
