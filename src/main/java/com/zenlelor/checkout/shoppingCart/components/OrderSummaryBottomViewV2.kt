/*
 * Renders the shopping cart's bottom bar: a tappable total price on the left and a black
 * "continue" button filling the rest of the row, on a white surface with a soft shadow cast
 * upward. Taps are reported only through the two callbacks. The total goes to onTotalPriceClick,
 * and the button sends ShoppingCartEvent.OnCtaButtonClick to onTriggerEvent. The shadow comes from
 * a private modifier that paints an invisible rectangle carrying a framework shadow layer behind
 * the surface.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderSummaryBottomViewV2(
    modifier: Modifier,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    totalPrice: String,
    onTotalPriceClick: () -> Unit
) {
    // In inspection mode the caller's modifier gets fillMaxWidth. At runtime it gets a white
    // background instead, before the shadow is added.
    val previewMode = LocalInspectionMode.current
    val shadowModifier = if (previewMode) {
        modifier
            .fillMaxWidth()
    } else {
        modifier
            .background(Color.White)
    }
    // The negative offsetY moves the shadow upward, so it shows along the bar's top edge above the
    // content it sits under.
    Surface(
        modifier = shadowModifier.customShadow(
            color = Color(0x08000000),
            blurRadius = 4.5.dp,
            offsetY = (-4).dp
        ), color = Color.White
    ) {
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                // Without weights, the Row measures children in order. For a 312dp inner width
                // (360dp minus 2×24dp padding), this box takes 140.4dp and the button gets the
                // remaining 171.6dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.45f)
                        .safeClickable { onTotalPriceClick.invoke() },
                ) {
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = totalPrice,
                        style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.blackDefault, fontSize = 12.sp)
                    )
                }
                Box(
                    modifier = Modifier
                        .height(38.dp)
                        .fillMaxWidth()
                        .safeClickable {
                            onTriggerEvent(ShoppingCartEvent.OnCtaButtonClick)
                        }
                        .clip(RectangleShape)
                        .background(LocalColorsPalette.current.blackDefault),
                    contentAlignment = Alignment.Center,
                ) {
                    // Taps on the label are consumed by the label's own clickable, and taps
                    // elsewhere in the box by the box. Both send the same event.
                    Text(
                        text = localRemote("continue"),
                        modifier = Modifier.safeClickable {
                            onTriggerEvent(ShoppingCartEvent.OnCtaButtonClick)
                        },
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.white,
                            fontSize = 14.sp
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Draws within the element's own bounds, behind its content. The defaults equal the values passed
 * by the caller above.
 */
private fun Modifier.customShadow(
    color: Color = Color(0x08000000),
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 4.5.dp,
    offsetY: Dp = (-4).dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp
) = this.drawBehind {
    val shadowSize = Size(this.size.width, this.size.height)
    val shadowColor = color.toArgb()
    // The rectangle is painted in the shadow colour at zero alpha, so only its shadow layer is
    // visible.
    val transparentColor = color.copy(alpha = 0.0f).toArgb()

    this.drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = transparentColor

        // Dp values become pixels at the current density. At density 2, blurRadius 4.5dp is 9px
        // and offsetY -4dp is -8px.
        frameworkPaint.setShadowLayer(
            blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor
        )

        // spread insets all four sides. With spread and borderRadius at 0, this is a plain
        // rectangle covering the full bounds.
        it.drawRoundRect(
            left = spread.toPx(),
            top = spread.toPx(),
            right = shadowSize.width - spread.toPx(),
            bottom = shadowSize.height - spread.toPx(),
            radiusX = borderRadius.toPx(),
            radiusY = borderRadius.toPx(),
            paint = paint
        )
    }
}
