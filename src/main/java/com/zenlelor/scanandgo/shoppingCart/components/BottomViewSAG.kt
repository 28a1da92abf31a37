/*
 * Draws a checkout bar at the bottom of the cart screen, with a price label and the caller's
 * formatted total on the left and a black "complete order" button on the right. Taps on the bar,
 * the button and the button's text all call the same ctaClick callback. In previews only
 * fillMaxWidth is applied to the caller's modifier.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.safeClick
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * @param ctaClick Click event to handle succes button clicked
 */
@Composable
fun BottomViewSAG(
    modifier: Modifier,
    ctaClick: () -> Unit,
    totalPrice: String,
) {
    // The if/else picks the whole modifier chain, so in inspection mode there is no shadow, white
    // background, fixed 48dp height, padding or whole-bar click. At runtime the click passes a
    // null indication, so tapping the bar shows no ripple.
    Row(
        modifier = if (LocalInspectionMode.current) modifier.fillMaxWidth() else modifier
            .shadow(8.dp, shape = RectangleShape)
            .background(Color.White)
            .height(48.dp)
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth()
            .clickable(remember { MutableInteractionSource() }, null) { ctaClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Its width comes from its text, so a longer totalPrice leaves less room for the button.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = localRemote("payment.price"),
                style = DefactoTypography.current.w300.copy(fontSize = 14.sp),
            )
            // totalPrice is shown exactly as passed, with no formatting here.
            Text(
                text = totalPrice,
                style = DefactoTypography.current.w700
            )
        }
        Spacer(
            modifier = Modifier.width(14.dp)
        )
        // The Row measures its children in order, so fillMaxWidth here takes only the width left
        // after the price column and the 14dp spacer.
        Button(
            onClick = safeClick { ctaClick() },
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.textDefaultBlack
            ),
        ) {
            // This text calls ctaClick through its own safeClickable, separately from the button's
            // onClick.
            Text(
                text = localRemote("completeorder"),
                modifier = Modifier.safeClickable { ctaClick() },
                color = Color.White,
                style = DefactoTypography.current.w700
            )
        }
    }
}


/**
 * Runs in inspection mode, so it shows the reduced modifier branch.
 */
@Preview
@Composable
fun PreviewBottomViewSAG() {
    BottomViewSAG(modifier = Modifier, ctaClick = {}, totalPrice = "123.00 TL")
}
